/*
 * Shows a preview of one user's profile, keyed by the username that newInstance puts in the
 * arguments. onCreate pulls shared services and the username from the application component, and
 * onViewCreated builds the layout, applies theme colours and starts the profile request through
 * Api. The result and any error go to ProfileLoadConsumer and ProfileErrorConsumer, both given
 * this fragment. While the fragment is started it hides the activity's bottom navigation and
 * restores it on stop. The app-bar offset listener is given this fragment, and hideToolbarControls
 * and showToolbarControls fade the toolbar buttons out or back in.
 */
package app.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.api.Api
import app.downloads.ViewIds
import app.base.AppComponentImpl
import app.saver.share.AbstractSaveFragment
import app.util.ViewHelpers
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dalnera.saver.pro.R
import com.dalnera.saver.pro.app.App
import com.dalnera.saver.pro.ui.component.AppProgressView
import com.dalnera.saver.pro.ui.component.AppTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import net.lucode.hackware.magicindicator.MagicIndicator

class PreviewProfileFragment : AbstractSaveFragment() {

    /**
     * Set in onCreate from the "username" argument; reading it before that, or with no arguments,
     * throws because it is lateinit.
     */
    private lateinit var username: String
    /**
     * Stays null until onViewCreated subscribes, so onDestroy uses a null-safe dispose.
     */
    private var disposable: Disposable? = null
    private lateinit var api: Api

    override fun clearCache() {}

    override fun isSelectionMode(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        // Hidden while this screen is visible; onStop shows it again, so the two must stay paired.
        activity!!.findViewById<AHBottomNavigation>(ViewIds.bottomNavigation).visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        activity!!.findViewById<AHBottomNavigation>(ViewIds.bottomNavigation).visibility = View.VISIBLE
    }

    /**
     * Public accessor for the username; it throws the same way as the field if that was never set.
     */
    fun getUsername(): String {
        return username
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_preview_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AppTextView>(ViewIds.title).text = username

        val display = context!!.resources
        val dm = display.displayMetrics
        // Sets the image height to the screen width, so it is square; on a 1080 px wide screen the
        // frame is 1080 by 1080.
        view.findViewById<PhotoView>(ViewIds.profile).layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dm.widthPixels)

        view.findViewById<View>(ViewIds.icBack).setOnClickListener { requireActivity().onBackPressed() }

        view.findViewById<AppBarLayout>(ViewIds.app_bar).addOnOffsetChangedListener(ProfileAppBarListener(this))

        view.findViewById<PhotoView>(ViewIds.profile)
                .setOnClickListener {
                    // Opens the profile image in StoryPreviewFragment with a path built from the
                    // username, such as "user1/profile", and adds it to the back stack so Back
                    // returns here.
                    requireFragmentManager().beginTransaction()
                            .replace(R.id.container, StoryPreviewFragment.newInstance(-1, "profile", username, username, username + "/profile", false))
                            .addToBackStack(null)
                            .commit()
                }

        // The profile request runs off the main thread and delivers to the main thread. The handle
        // is kept so onDestroy can dispose of it; if the fragment is destroyed first, no result
        // arrives.
        disposable = api.getProfile(username)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfileLoadConsumer(this), ProfileErrorConsumer<Any>(this))

        // Theme colours are applied after the request starts, but the request result is always
        // delivered later on the main thread.
        ViewHelpers.applyTheme(this, view.findViewById<CoordinatorLayout>(ViewIds.background))
        view.findViewById<CollapsingToolbarLayout>(ViewIds.toolbar_layout).setContentScrimColor(theme.getPrimaryColor())
        view.findViewById<CollapsingToolbarLayout>(ViewIds.toolbar_layout).setBackgroundColor(theme.getPrimaryColor())
        view.findViewById<AppProgressView>(ViewIds.profileProgress).setProgressColor(theme.getAccentColor())
        ViewHelpers.applyTheme(this, view.findViewById<AppTextView>(ViewIds.private_account_title))
        ViewHelpers.applyTheme(this, view.findViewById<ImageView>(ViewIds.private_account_icon))
        view.findViewById<MagicIndicator>(ViewIds.magicIndicator).setBackgroundColor(theme.getPrimaryColor())

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = (activity!!.applicationContext as App).component as AppComponentImpl
        db = appComponent.databaseProvider.get()
        settings = appComponent.preferencesProvider.get()
        theme = appComponent.getThemeColors()
        api = appComponent.apiServiceProvider.get()

        // With no arguments username stays unset, and onViewCreated then fails when it reads it.
        arguments?.let { b ->
            username = b.getString("username")!!
        }
    }

    /**
     * Fades out the back, save, share and repost buttons and makes them unclickable, so hidden
     * buttons cannot be tapped. The title is only faded and keeps its click state. It needs the
     * view to exist.
     */
    fun hideToolbarControls() {
        ViewHelpers.fadeTo(view!!.findViewById<ImageView>(ViewIds.icBack), 0f)
        view!!.findViewById<ImageView>(ViewIds.icBack).isClickable = false
        view!!.findViewById<AppTextView>(ViewIds.title).animate().alpha(0f).start()

        ViewHelpers.fadeTo(view!!.findViewById<ImageView>(ViewIds.fabSaveProfile), 0f)
        view!!.findViewById<View>(ViewIds.fabSaveProfile).isClickable = false

        ViewHelpers.fadeTo(view!!.findViewById<ImageView>(ViewIds.share), 0f)
        view!!.findViewById<View>(ViewIds.share).isClickable = false

        ViewHelpers.fadeTo(view!!.findViewById<ImageView>(ViewIds.repost), 0f)
        view!!.findViewById<View>(ViewIds.repost).isClickable = false
    }

    /**
     * Reverses hideToolbarControls, fading the same buttons back in and making them clickable
     * again.
     */
    fun showToolbarControls() {
        ViewHelpers.fadeTo(view!!.findViewById<ImageView>(ViewIds.icBack), 1f)
        view!!.findViewById<ImageView>(ViewIds.icBack).isClickable = true
        view!!.findViewById<AppTextView>(ViewIds.title).animate().alpha(1f).start()

        ViewHelpers.fadeTo(view!!.findViewById<ImageView>(ViewIds.fabSaveProfile), 1f)
        view!!.findViewById<View>(ViewIds.fabSaveProfile).isClickable = true

        ViewHelpers.fadeTo(view!!.findViewById<ImageView>(ViewIds.share), 1f)
        view!!.findViewById<View>(ViewIds.share).isClickable = true

        ViewHelpers.fadeTo(view!!.findViewById<ImageView>(ViewIds.repost), 1f)
        view!!.findViewById<View>(ViewIds.repost).isClickable = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here drops a request still in flight, so the profile is not applied after the
        // fragment is destroyed; a pause lets it arrive.
        disposable?.dispose()
    }

    companion object {
        /**
         * Stores the username under "username", the key onCreate reads; use this factory so the
         * fragment always has it.
         */
        fun newInstance(username: String): PreviewProfileFragment {
            return PreviewProfileFragment().apply {
                arguments = Bundle().apply {
                    putString("username", username)
                }
            }
        }
    }

}
