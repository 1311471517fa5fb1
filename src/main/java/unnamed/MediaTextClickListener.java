/*
 * Handles clicks on a preview fragment for three actions, chosen by the kind passed at
 * construction. Kind 0 logs and copies the item's caption text to the clipboard, and kind 1 does
 * the same for the title; each is skipped when its text view reports a link press. Kind 2 gathers
 * the post id, the first image candidate's size, the video duration, the title and caption joined
 * by a newline, and the first video URL, then passes them to the fragment's saveTvVideo. The
 * fragment and data are held as Object and cast to PreviewTvFragment and FeedItem on every click.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.downloads.ViewIds;
import app.api.model.Caption;
import app.api.model.FeedItem;
import app.base.Analytics;
import app.base.UiUtilsKt;
import app.saver.share.PreviewTvFragment;
import kotlin.jvm.internal.Intrinsics;

import com.dalnera.saver.pro.ui.component.AppTextView;

public final class MediaTextClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // The kind picks the branch: 0 copies the caption, 1 copies the title and 2 saves the
        // video; any other value reaches throw null, which throws NullPointerException.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                String captionTitle = ((FeedItem) data).title;
                String captionText = "";
                // A null title is replaced by an empty string on the shared FeedItem itself, so
                // the description below reads "" instead of "null".
                if (captionTitle == null) {
                    ((FeedItem) data).title = "";
                }
                Caption caption = ((FeedItem) data).caption;
                // When there is no caption object, captionText stays "", so the description is the
                // title followed by a newline.
                if (caption != null) {
                    captionText = caption.text;
                }

                PreviewTvFragment fragment = (PreviewTvFragment) this.fragment;
                String postId = fragment.postId;
                if (postId == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Only the first image candidate and the first video version are used, so empty
                // lists throw IndexOutOfBoundsException.
                int width = ((FeedItem) data).imageVersions.candidates.get(0).width;
                int height = ((FeedItem) data).imageVersions.candidates.get(0).height;
                double duration = ((FeedItem) data).videoDuration;
                if (captionText == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // For example, title "Hi" and caption "tag" give "Hi\ntag".
                String description = ((FeedItem) data).title + "\n" + captionText;
                String downloadUrl = ((FeedItem) data).videoVersions.get(0).url;
                fragment.saveTvVideo(postId, width, height, duration, description, downloadUrl);
                return;
            }
            // A true getLinkPressed means the tap landed on a link inside the text, so the copy is
            // skipped and the link's own handling stands.
            if (!((AppTextView) (((PreviewTvFragment) fragment).findCachedViewById(ViewIds.titleVideo))).getLinkPressed()) {
                Context context = ((PreviewTvFragment) fragment).getContext();
                if (context == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                Analytics.logCopyCaption(context, ((FeedItem) data).title);
                Context currentContext = ((PreviewTvFragment) fragment).getContext();
                String title = ((FeedItem) data).title;
                UiUtilsKt.copyToClipboard(currentContext, title);
            }
            return;
        }
        if (!((AppTextView) (((PreviewTvFragment) fragment).findCachedViewById(ViewIds.caption))).getLinkPressed()) {
            Context context = ((PreviewTvFragment) fragment).getContext();
            if (context == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
            // The caption object is read without a check, so this branch expects a FeedItem that
            // has a caption.
            String text = ((FeedItem) data).caption.text;
            if (text == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Analytics.logCopyCaption(context, text);
            Context currentContext = ((PreviewTvFragment) fragment).getContext();
            String copiedText = ((FeedItem) data).caption.text;
            if (copiedText == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            UiUtilsKt.copyToClipboard(currentContext, copiedText);
        }
    }

    /**
     * The kind is fixed per instance, so one listener object serves exactly one action.
     */
    public MediaTextClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.fragment = obj;
        this.data = obj2;
    }

    public final Object data;
    public final Object fragment;
    public final int kind;
}
