/*
 * Base activity that applies the app locale on creation and offers helpers for hiding the soft
 * keyboard and toggling dark status bar icons.
 */
package app.ui.nav

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.dalnera.saver.pro.app.App

open class BaseActivity : AppCompatActivity() {
    /**
     * Does nothing when no view has focus; any exception is printed and swallowed.
     */
    fun hideKeyboard() {
        try {
            val view = this.currentFocus
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (view != null) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate in every activity that extends this class.
        App.applyLocale(this)
    }

    fun setLightStatusBar() {
        // The light status bar flag exists only from API 23, so older versions leave the bar
        // unchanged. The flag is OR-ed in, so other UI flags are kept.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val decorView = window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun clearLightStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            val decorView = window.decorView
            decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
