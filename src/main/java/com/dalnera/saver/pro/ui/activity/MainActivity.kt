/*
 * Hosts a four-tab bottom-navigation shell in which each tab keeps its own fragment back stack
 * inside a FragNavController. onCreate reads preferences and theme colors from the application
 * component, initializes and restores the navigator, builds the bar, routes taps through
 * TabSelectListener and asks for storage permissions. Screens are pushed with showFragment and
 * popped by the back button, while switchTab changes stacks. A denied permission opens a dialog
 * that offers app settings or a retry, and loadFullAd loads an interstitial only when isUpToDate
 * holds.
 */
package com.dalnera.saver.pro.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import app.base.Preferences
import app.base.ThemeColors
import app.downloads.model.MediaItem
import com.dalnera.saver.pro.ui.component.AppTextView
import app.ui.dialog.StoragePermissionDialog
import app.saver.share.HomeFragment
import app.saver.share.SettingsFragment
import app.saver.share.AbstractSaveFragment
import app.downloads.ui.DetailFragment
import app.downloads.ui.DownloadsFragment
import app.ui.search.SearchFragment
import app.ui.nav.BaseActivity
import app.ui.nav.MainActivityCallback
import app.ui.nav.TabSelectListener
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity() {

    lateinit var fullAd : InterstitialAd

    // Created with the field initializers, so it is bound to this activity's fragment manager
    // before onCreate runs, and it holds one stack per entry of tabFragments.
    private val navigator: FragNavController = FragNavController(supportFragmentManager,R.id.container)


    // The order is the tab index: it must match the order of the bar items added in onCreate and
    // the indices 0 and 2 used elsewhere in this class.
    private val tabFragments = listOf(HomeFragment.newInstance(),SearchFragment.newInstance(),DownloadsFragment.newInstance(),SettingsFragment.newInstance())

    private lateinit var theme : ThemeColors
    private lateinit var setting : Preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val comp = (application as App).component
        setting = comp.getPreferences()
        theme = comp.getThemeColors()
        setContentView(R.layout.activity_main)

        fullAd = InterstitialAd(this)
        fullAd.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

        // initialize has to run before restore, so that saved stacks are rebuilt on top of these
        // four root fragments.
        navigator.initialize(tabFragments)
        navigator.restore(savedInstanceState)
        navigator.fragmentHideStrategy = 1
        bottomNavigation.addItem(AHBottomNavigationItem( getString(R.string.home), R.drawable.ic_home))
        bottomNavigation.addItem(AHBottomNavigationItem( getString(R.string.search), R.drawable.ic_search))
        bottomNavigation.addItem(AHBottomNavigationItem( getString(R.string.downloads), R.drawable.ic_downloads))
        bottomNavigation.addItem(AHBottomNavigationItem( getString(R.string.settings), R.drawable.ic_settings))
        bottomNavigation.setBehaviorTranslationEnabled(false)
        // The first size is for the active title and the second for inactive ones, converted from
        // dp to pixels; at a density of 2.0, 13dp gives 26px and 12dp gives 24px.
        bottomNavigation.setTitleTextSize(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13f, resources.displayMetrics),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics))
        bottomNavigation.setTitleTypeface(Typeface.createFromAsset(assets, "fonts/bold.ttf"))
        bottomNavigation.setInactiveColor(Color.parseColor("#576574"))
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
        bottomNavigation.setForceTint(true)
        bottomNavigation.setOnTabSelectedListener(TabSelectListener(this))






        // Runs on every creation, including recreation after a rotation, so the prompt can
        // reappear until both permissions are granted.
        requestStoragePermissions()
        // When started with a "media" extra, the Downloads tab (index 2) is selected and the save
        // screen opens on a one-item list at position 0; a recreated activity restores it instead.
        if (savedInstanceState == null) intent.getParcelableExtra<MediaItem>("media")?.let {
            bottomNavigation.currentItem = 2
            val l = ArrayList<MediaItem>()
            l.add(it)
            showFragment(DetailFragment.newInstance(l,0))
        }
        applyTheme()

    }



    // The status bar color is set only on API 21 and later, and its icons are switched to the
    // light-background style unless the theme is dark.
    private fun applyTheme(){
        parentLayout.setBackgroundColor(theme.primaryColor)
        bottomNavigation.defaultBackgroundColor = theme.primaryColor
        bottomNavigation.accentColor = theme.accentColor
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            window.statusBarColor = theme.primaryColor
        }

        if (theme.darkTheme){
            clearLightStatusBar()
        }else {
            setLightStatusBar()
        }
    }
    // The keyboard is hidden before the push, and the fragment is added on top of the current
    // tab's stack rather than replacing its root.
    fun showFragment(fragment: Fragment){
        hideKeyboard()

        val ft = FragNavTransactionOptions.newBuilder()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        navigator.pushFragment(fragment,ft.build())
    }


    override fun onBackPressed() {
        // The cast assumes every stacked fragment is an AbstractSaveFragment. While a selection mode
        // is active, back is swallowed here and nothing else happens.
        if (!(navigator.currentFragment as AbstractSaveFragment).isSelectionMode()) {
            // There are three outcomes: inside a tab's stack, the top fragment is popped; at the
            // root of any tab other than the first, the bar jumps back to tab 0; only at the root
            // of tab 0 does the activity finish through super.
            if (!navigator.isRootFragment) {
                val ft = FragNavTransactionOptions.newBuilder()
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                navigator.popFragment(ft.build())
            }else if (navigator.currentStackIndex!=0){
                bottomNavigation.currentItem = 0
                bottomNavigation.restoreBottomNavigation()
            }else super.onBackPressed()
        }
    }

    fun switchTab(index: Int) {
        val ft = FragNavTransactionOptions.newBuilder()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // Only indices below the number of stacks are accepted, so with four tabs, index 4 throws
        // instead of switching.
        if (index < navigator.stackCount) {
            navigator.switchTab(index,ft.build())
        } else {
            throw IndexOutOfBoundsException(
                "Can't switch to a tab that hasn't been initialized, " +
                "Index : $index" + ", current stack size : " + navigator.stackCount +
                ". Make sure to create all of the tabs you need in the " +
                "Constructor or provide a way for them to be " +
                "created via RootFragmentListener."
            )
        }
    }



    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigator.onSaveInstanceState(outState!!)
    }

    fun getCurrentFragment(): Fragment? {
        return navigator.currentFragment
    }


    // Request code that lets onRequestPermissionsResult recognize its own result and hand any
    // other code to super.
    private val REQUEST_PERMISSIONS = 1234

    // Below API 23, nothing is requested. Otherwise only the permissions not yet granted are asked
    // for, and if both are already held, no prompt is shown.
    fun requestStoragePermissions() {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            val read = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            val write = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val l = ArrayList<String>()
            if (read!=PackageManager.PERMISSION_GRANTED)l.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            if (write!=PackageManager.PERMISSION_GRANTED)l.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (l.isNotEmpty()){
                requestPermissions(l.toTypedArray(),REQUEST_PERMISSIONS)

            }
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_PERMISSIONS){
            // Denying either permission is enough to show the dialog, even if the other one was
            // granted.
            if (grantResults.any { it == PackageManager.PERMISSION_DENIED }){
                val dialog = StoragePermissionDialog(this)
                // Opens this package's system app-details page, where the user can grant storage
                // access by hand, then dismisses the dialog.
                dialog.findViewById<AppTextView>(R.id.settings)!!.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        val intent1 = Intent()
                        intent1.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent1.addCategory(Intent.CATEGORY_DEFAULT)
                        intent1.data = Uri.parse("package:${packageName}")
                        startActivity(intent1)
                        dialog.cancel()
                    }

                })
                // Retry starts the same request again, which leads back into this method with new
                // results.
                dialog.findViewById<AppTextView>(R.id.retry)!!.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        requestStoragePermissions()
                        dialog.cancel()
                    }

                })
                dialog.show()

            }
        }else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun loadFullAd() {
        // When isUpToDate is false, nothing is loaded and fullAd keeps no listener.
        if (!setting.isUpToDate()) return
        val adRequest = AdRequest.Builder().build()
        fullAd.loadAd(adRequest)
        // The listener is attached after loadAd is called. MainActivityCallback gets this activity
        // and handles the ad's events, since nothing here shows the ad.
        fullAd.adListener = MainActivityCallback(this)
    }
}
