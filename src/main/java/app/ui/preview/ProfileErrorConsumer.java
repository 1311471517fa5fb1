package app.ui.preview;

import android.view.View;

import app.base.UiUtilsKt;
import app.downloads.ViewIds;
import com.dalnera.saver.pro.R;
import io.reactivex.functions.Consumer;

/**
 * Error handler for a profile load. It logs the error; on the profile preview it also hides the
 * spinner and tells the user, so the screen is not left loading.
 */
public final class ProfileErrorConsumer<T> implements Consumer {
    public static final ProfileErrorConsumer INSTANCE = new ProfileErrorConsumer<>(null);
    public final PreviewProfileFragment fragment;

    public ProfileErrorConsumer(PreviewProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object error) {
        ((Throwable) error).printStackTrace();
        if (this.fragment != null) {
            this.fragment.findCachedView(ViewIds.profileProgress).setVisibility(View.GONE);
            UiUtilsKt.showToast(this.fragment.getContext(), this.fragment.getString(R.string.no_internet_access));
        }
    }
}
