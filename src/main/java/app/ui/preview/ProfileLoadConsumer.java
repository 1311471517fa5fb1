/*
 * Renders a loaded profile into the preview screen. accept takes the ProfileResponse from the
 * stream and logs it to analytics. It then fills the tab pager and its indicator, loads the large
 * profile picture, swaps the spinner for the header and wires the save, share and repost buttons.
 * Each button listener keeps this consumer and the response, and reaches the fragment through the
 * fragment field. The fragment's views must already exist, because every lookup goes through
 * findCachedView.
 */
package app.ui.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.downloads.ViewIds;
import app.api.model.ProfileResponse;
import app.base.Analytics;
import app.ui.download.ProfileTabsAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.dalnera.saver.pro.ui.component.AppProgressView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public final class ProfileLoadConsumer implements Consumer {
    /**
     * The three click listeners reach the screen through this field, so they share it with this
     * consumer for as long as they are attached.
     */
    public final PreviewProfileFragment fragment;

    public ProfileLoadConsumer(PreviewProfileFragment previewProfileFragment) {
        this.fragment = previewProfileFragment;
    }

    @Override
    public void accept(Object pr) {
        // A null response skips to the end and throws, and a missing context throws too, so the
        // view work below runs only while the fragment has a context.
        ProfileResponse profile = (ProfileResponse) pr;
        if (profile != null) {
            Context context = this.fragment.getContext();
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                // Logged with "in_app" as the source before any view work, so the event is
                // recorded even if a later view step throws.
                Analytics.logProfileSaved(context, this.fragment.getUsername(), profile, "in_app");
                ViewPager profileViewPager = (ViewPager) this.fragment.findCachedView(ViewIds.profileViewPager);
                Intrinsics.checkExpressionValueIsNotNull(profileViewPager, "profileViewPager");
                // Keeps up to five pages on each side of the current one alive, so tab fragments
                // are not rebuilt while the user swipes between them.
                profileViewPager.setOffscreenPageLimit(5);
                ViewPager profileViewPager2 = (ViewPager) this.fragment.findCachedView(ViewIds.profileViewPager);
                Intrinsics.checkExpressionValueIsNotNull(profileViewPager2, "profileViewPager");
                PreviewProfileFragment previewProfileFragment = this.fragment;
                // The child fragment manager makes the tab fragments belong to this fragment, so
                // they are removed along with it.
                FragmentManager childFragmentManager = previewProfileFragment.getChildFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                profileViewPager2.setAdapter(new ProfileTabsAdapter(previewProfileFragment, profile, childFragmentManager));
                Context profileTabs = this.fragment.getContext();
                CommonNavigator navigator = new CommonNavigator(profileTabs);
                navigator.setAdapter(new ProfileTabProvider(this));
                MagicIndicator magicIndicator = (MagicIndicator) this.fragment.findCachedView(ViewIds.magicIndicator);
                Intrinsics.checkExpressionValueIsNotNull(magicIndicator, "magicIndicator");
                magicIndicator.setNavigator(navigator);
                // Forwards the pager's scroll and selection events to the indicator, so the tab
                // highlight follows the page shown.
                ViewPagerHelper.bind((MagicIndicator) this.fragment.findCachedView(ViewIds.magicIndicator), (ViewPager) this.fragment.findCachedView(ViewIds.profileViewPager));
                // data and hdProfilePicUrlInfo are read without checks; if either is null, a
                // NullPointerException is thrown here, after the tabs are already set up.
                RequestBuilder<Drawable> requestBuilder = Glide.with(this.fragment).load(profile.data.hdProfilePicUrlInfo.url);
                requestBuilder.apply(new RequestOptions().fitCenter());
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade());
                requestBuilder.into((PhotoView) this.fragment.findCachedView(ViewIds.profile));
                AppBarLayout app_bar = (AppBarLayout) this.fragment.findCachedView(ViewIds.app_bar);
                Intrinsics.checkExpressionValueIsNotNull(app_bar, "app_bar");
                // The header is shown and the loading spinner hidden.
                app_bar.setVisibility(View.VISIBLE);
                AppProgressView profileProgress = (AppProgressView) this.fragment.findCachedView(ViewIds.profileProgress);
                Intrinsics.checkExpressionValueIsNotNull(profileProgress, "profileProgress");
                profileProgress.setVisibility(View.GONE);
                // The private-account notice is only ever made visible here, never hidden, so its
                // starting state comes from the layout.
                if (profile.data.isPrivate) {
                    LinearLayout private_account = (LinearLayout) this.fragment.findCachedView(ViewIds.private_account);
                    Intrinsics.checkExpressionValueIsNotNull(private_account, "private_account");
                    private_account.setVisibility(View.VISIBLE);
                }
                ((ImageView) this.fragment.findCachedView(ViewIds.fabSaveProfile)).setOnClickListener(new ProfileShareListener(this, profile));
                ((ImageView) this.fragment.findCachedView(ViewIds.share)).setOnClickListener(new ShareClickListener(this, profile));
                ((ImageView) this.fragment.findCachedView(ViewIds.repost)).setOnClickListener(new RepostClickListener(this, profile));
                return;
            }
            // Reached when the fragment has no context: throwNpe throws, and the throw null after
            // it never runs.
            Intrinsics.throwNpe();
            throw null;
        }
        // Reached for a null response: checkParameterIsNotNull throws for the parameter named pr.
        Intrinsics.checkParameterIsNotNull(null, "pr");
        throw null;
    }
}
