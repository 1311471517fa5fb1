/*
 * Consumes the media response for a post preview and chooses between the private-account screen
 * and showing the post. It touches the fragment's views, so it has to run on the main thread while
 * the fragment is attached.
 */
package app.saver.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import app.downloads.ViewIds;
import app.api.model.FeedItem;
import app.api.model.MediaResponse;
import app.base.Analytics;
import com.dalnera.saver.pro.ui.component.AppProgressView;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PostPreviewLoadConsumer<T> implements Consumer {

    public final PostPreviewFragment fragment;
    public PostPreviewLoadConsumer(PostPreviewFragment fragment) {
        this.fragment = fragment;
    }

    // shows the 'private account' label and hides the progress view for private posts,
    // otherwise starts binding the first retrieved item
    @Override
    public void accept(Object obj) {
        MediaResponse post = (MediaResponse)obj;
        // A null response fails through Kotlin's parameter check, as a non-null parameter would.
        if (post == null) {
            Intrinsics.checkParameterIsNotNull(null, "post");
            throw (RuntimeException) null;
        }

        // Only error code 1 counts as private; every other value, 0 included, takes the item
        // branch.
        if (post.error == 1) {
            LinearLayout linearLayout = (LinearLayout) fragment.viewById(ViewIds.private_account);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "private_account");
            linearLayout.setVisibility(View.VISIBLE);
            Context it = fragment.getContext();
            if (it == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(it, "context!!");
            // The private case is logged through logPostSaved with the flag true before the
            // progress view is hidden.
            Analytics.logPostSaved(it, true, "in_app");
            AppProgressView appProgressView = (AppProgressView)fragment.viewById(ViewIds.postProgress);
            Intrinsics.checkExpressionValueIsNotNull(appProgressView, "postProgress");
            appProgressView.setVisibility(View.GONE);
        } else {
            PostPreviewFragment fragment = PostPreviewLoadConsumer.this.fragment;
            // The response must carry data with at least one item, and only the first is shown; an
            // empty list throws IndexOutOfBoundsException.
            Object obj2 = post.data.items.get(0);
            Intrinsics.checkExpressionValueIsNotNull(obj2, "post.data.items[0]");
            fragment.showPost((FeedItem) obj2);
        }
    }
}
