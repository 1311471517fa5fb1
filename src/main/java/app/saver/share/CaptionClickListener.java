/*
 * Copies a post's caption to the clipboard and logs the copy when the caption view is tapped
 * anywhere except on a link.
 */
package app.saver.share;

import android.content.Context;
import android.view.View;

import app.downloads.ViewIds;
import app.api.model.FeedItem;
import app.base.Analytics;
import app.base.UiUtilsKt;
import com.dalnera.saver.pro.ui.component.AppTextView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for caption clicks outside of links: logs and copies the caption
 */
public final class CaptionClickListener implements View.OnClickListener {

    public final PostPreviewFragment fragment;
    public final FeedItem post;

    public CaptionClickListener(PostPreviewFragment fragment, FeedItem post) {
        this.fragment = fragment;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        // getLinkPressed lets a tap that landed on a link inside the caption be handled by the
        // link alone, with no copy.
        if (!((AppTextView) this.fragment.viewById(ViewIds.caption)).getLinkPressed()) {
            Context it = this.fragment.getContext();
            // A null context from a detached fragment, or a caption with null text, throws
            // NullPointerException before anything is logged or copied.
            if (it != null) {
                Intrinsics.checkExpressionValueIsNotNull(it, "context!!");
                String str = this.post.caption.text;
                if (str != null) {
                    Analytics.logCopyCaption(it, str);
                    // Context and caption text are read again here; on the main thread they match
                    // the values checked just above.
                    Context context = this.fragment.getContext();
                    String it1 = this.post.caption.text;
                    if (it1 != null) {
                        UiUtilsKt.copyToClipboard(context, it1);
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw (RuntimeException) null;
                }
                Intrinsics.throwNpe();
                throw (RuntimeException) null;
            }
            Intrinsics.throwNpe();
            throw (RuntimeException) null;
        }
    }
}
