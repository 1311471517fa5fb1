/*
 * Handles a fetched media response for a video post. It logs success or failure to analytics. When
 * the error flag is not 1, it enqueues the first item's first video with the service, along with
 * the size, duration and a caption-plus-user description. It reads only index 0 of the item, image
 * candidate and video version lists, so an empty list throws IndexOutOfBoundsException.
 */
package app.service;

import app.api.model.MediaResponse;
import app.base.Analytics;

import com.dalnera.saver.pro.service.ClipboardMonitorService;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PostNotificationHandler<T> implements Consumer<MediaResponse> {
    public final String tag;
    public final ClipboardMonitorService service;

    @Override
    public void accept(MediaResponse post) {
        if (post == null) {
            Intrinsics.checkParameterIsNotNull(null, "post");
            throw null;
        }
        String userFrom;
        // An error of 1 is logged with true and nothing is downloaded; any other value counts as a
        // usable post.
        if (post.error == 1) {
            Analytics.logTvSaved(service, true, "auto");
        } else {
            Analytics.logTvSaved(service, false, "auto");
            String caption = post.data.items.get(0).caption.text;
            userFrom = "";
            if (caption == null) {
                // A missing caption is written back into the response as the empty string, so the
                // description below does not start with the text "null".
                post.data.items.get(0).caption.text = "";
            }

            if (post.data.items.get(0).user != null) {
                userFrom = post.data.items.get(0).user.username;
            }

            int width = post.data.items.get(0).imageVersions.candidates.get(0).width;
            int height = post.data.items.get(0).imageVersions.candidates.get(0).height;
            double duration = post.data.items.get(0).videoDuration;
            // The description is caption, newline, username: caption "hi" by user "bob" gives
            // "hi\nbob", and a post without a user gives "hi\n".
            StringBuilder text = new StringBuilder().append(post.data.items.get(0).caption.text).append("\n");
            // A user object whose username is null ends here in a NullPointerException.
            if (userFrom == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The width and height of the first image candidate serve as the video's dimensions.
            service.enqueueTvVideo(tag, width, height, duration,
                    text.append(userFrom).toString(), post.data.items.get(0).videoVersions.get(0).url);
        }

    }

    public PostNotificationHandler(ClipboardMonitorService service, String tag) {
        this.service = service;
        this.tag = tag;
    }
}
