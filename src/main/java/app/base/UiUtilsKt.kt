/*
 * Small UI helpers: saving a Glide-loaded image to the cache as a JPEG, copying text to the
 * clipboard with a confirmation toast, showing a themed custom toast, converting dp to pixels and
 * formatting byte counts. showToast reads the "isDarkTheme" flag from the "app" shared preferences
 * to swap the primary and accent colours between card and text, and it sizes its card through
 * dpToPx.
 */
@file:JvmName("UiUtilsKt")

package app.base

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import android.view.Gravity
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.ui.component.AppTextView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat

/**
 * Returns the absolute path of a new cache file named with the current time in milliseconds, or an
 * empty string if writing fails.
 */
fun saveBitmapToCache(context: Context, url: String): String {
    // bitmap request for the url, loaded synchronously
    val requestBuilder = Glide.with(context).asBitmap()
    requestBuilder.load(url)
    // submit().get() blocks the calling thread until Glide has loaded and decoded the image.
    val bitmap: Bitmap = requestBuilder.submit().get() as Bitmap

    val file = File(context.cacheDir, "CACHE_${System.currentTimeMillis()}")

    var path = ""

    try {
        val fos = FileOutputStream(file)
        // Quality 100 is the highest JPEG quality.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.flush()
        fos.close()

        path = file.absolutePath
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return path
}

/**
 * The context must not be null, because of the non-null assertion on it.
 */
fun copyToClipboard(context: Context?, text: String) {
    val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip is given an empty label and holds only the plain text.
    val clip = ClipData.newPlainText("", text)
    clipboard.setPrimaryClip(clip)
    showToast(context, context.getString(R.string.copied))
}

fun showToast(context: Context?, msg: String) {
    // A null context makes the call a no-op instead of throwing.
    if (context == null) return

    val isDarkTheme = context.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("isDarkTheme", false)

    val cardView = CardView(context)
    cardView.setCardBackgroundColor(ContextCompat.getColor(context, if (isDarkTheme) R.color.colorAccent else R.color.colorPrimary))
    cardView.radius = dpToPx(context, 6)
    cardView.useCompatPadding = true
    cardView.preventCornerOverlap = false
    cardView.cardElevation = dpToPx(context, 8)

    val textView = AppTextView(context)
    cardView.addView(textView)

    textView.gravity = Gravity.CENTER
    textView.setTextColor(ContextCompat.getColor(context, if (isDarkTheme) R.color.colorPrimary else R.color.colorAccent))
    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
    textView.includeFontPadding = false
    textView.setPadding(dpToPx(context, 12).toInt(), dpToPx(context, 8).toInt(), dpToPx(context, 12).toInt(), dpToPx(context, 8).toInt())
    textView.text = msg

    val toast = Toast(context)
    // The 100 dp lift above the bottom edge is converted to pixels for the current screen density.
    toast.setGravity(Gravity.BOTTOM, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, context.resources.displayMetrics).toInt()) //xOffset , yOffset
    toast.duration = Toast.LENGTH_SHORT
    toast.view = cardView
    toast.show()
}

fun dpToPx(context: Context?, value: Int): Float {
    // For example, 8 dp on a screen with density 2.0 gives 16.0 px; the context must not be null.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context!!.resources.displayMetrics)
}

fun formatFileSize(context: Context?, size: Long): String {
    // Zero and negative sizes give "0" with no unit.
    if (size <= 0) return "0"

    val suffix = arrayOf(
        context!!.getString(R.string.B),
        context.getString(R.string.KB),
        context.getString(R.string.MB),
        context.getString(R.string.GB),
        context.getString(R.string.TB)
    )

    // power is the whole number of 1024 steps in size; for 1,572,864 bytes, 6.197 / 3.010 gives 2,
    // and 1,572,864 / 1024² = 1.5, so the result is "1.5" plus the MB string.
    val power = (Math.log10(size.toDouble()) / Math.log10(1024.toDouble())).toInt()
    val result = DecimalFormat("#,##0.#").format(
        size / Math.pow(1024.toDouble(), power.toDouble())
    ) + " " + suffix[power]

    return result
}
