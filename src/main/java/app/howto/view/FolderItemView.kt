/*
 * Builds a fixed-height grid cell in code: a folder graphic with a small badge in its bottom-right
 * corner, and a caption of up to two lines below it. Every size is given in dp and turned into
 * pixels once, at construction, from the current display density. The three views are public so
 * the code that fills the cell can set the badge image and the caption text; only the folder
 * graphic is set here.
 */
package app.howto.view

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.ui.component.AppTextView
import app.base.FontWeight

class FolderItemView(context: Context) : LinearLayout(context) {

    val icon = ImageView(context)
    val miniIcon = ImageView(context)
    val name = AppTextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // The 100dp height equals the 60dp image holder plus the 40dp caption, so with centred
        // gravity the two children fill the cell exactly. On a 2.0-density screen this is 200px,
        // and toInt truncates the float that applyDimension returns.
        var height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, context.resources.displayMetrics).toInt()
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, height)

        val imageHolder = FrameLayout(context)
        val rWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, context.resources.displayMetrics).toInt()
        val rHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, context.resources.displayMetrics).toInt()
        imageHolder.layoutParams = LayoutParams(rWidth, rHeight)
        addView(imageHolder)

        icon.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        icon.setImageResource(R.drawable.ic_folder)

        // The 8dp top padding leaves 52dp of height for drawing the folder drawable, which shifts
        // it down, while the badge stays pinned to the holder's bottom edge.
        val top = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
        icon.setPadding(0, top, 0, 0)

        imageHolder.addView(icon)

        var miniIconW = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, context.resources.displayMetrics).toInt()
        var miniIconH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, context.resources.displayMetrics).toInt()
        // The badge is added to the FrameLayout after the folder icon, so it draws on top;
        // bottom|right gravity with 2dp right and bottom margins keeps it just inside the corner.
        miniIcon.layoutParams = FrameLayout.LayoutParams(miniIconW, miniIconH)
        (miniIcon.layoutParams as FrameLayout.LayoutParams).setMargins(
            0,
            0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt(),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt()
        )
        (miniIcon.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.BOTTOM or Gravity.RIGHT
        imageHolder.addView(miniIcon)

        name.setFontStyle(FontWeight.LIGHT)
        name.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        name.ellipsize = TextUtils.TruncateAt.END
        name.maxLines = 2
        // 40dp leaves room for two lines of 12dp text; longer names are cut with an ellipsis at
        // the end of the second line.
        var txtHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, context.resources.displayMetrics).toInt()
        name.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, txtHeight)

        val side = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt()
        name.setPadding(side, 0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics).toInt(), 0)
        addView(name)
    }
}
