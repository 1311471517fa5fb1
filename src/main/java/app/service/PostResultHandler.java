/*
 * Turns a fetched post response into download jobs. A response whose error is 1 is only logged.
 * Otherwise each carousel entry of the first item is enqueued with the service, or the item itself
 * wrapped as one entry when it has no carousel. Each job gets the handler's tag, the entry's
 * index, the entry, the poster's username and one URL.
 */
package app.service;

import app.api.model.CarouselMedia;
import app.api.model.ImageInfo;
import app.api.model.ImageVersions;
import app.api.model.MediaResponse;
import app.base.Analytics;

import com.dalnera.saver.pro.service.ClipboardMonitorService;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PostResultHandler<T> implements Consumer<MediaResponse> {
    public final String tag;
    public final ClipboardMonitorService service;

    @Override
    public void accept(MediaResponse post) {
        if (post == null) {
            Intrinsics.checkParameterIsNotNull(null, "post");
            throw null;
        }
        String url;
        if (post.error == 1) {
            Analytics.logPostSaved(service, true, "auto");
        } else {
            Analytics.logPostSaved(service, false, "auto");
            ArrayList<CarouselMedia> mediaList = new ArrayList<>();
            // carouselMedia has to be non-null here; an empty list means a single image or video
            // post.
            if (post.data.items.get(0).carouselMedia.size() > 0) {
                mediaList.addAll(post.data.items.get(0).carouselMedia);
            } else {
                // A single post is wrapped as one carousel entry.
                CarouselMedia single = new CarouselMedia();
                // Only the type, duration and two version lists are copied into the wrapper.
                single.mediaType = post.data.items.get(0).mediaType;
                single.videoDuration = post.data.items.get(0).videoDuration;
                ImageVersions imageVersions = post.data.items.get(0).imageVersions;
                // A null version list is rejected by the Kotlin null check with an exception
                // instead of being stored.
                if (imageVersions == null) {
                    Intrinsics.checkParameterIsNotNull(null, "<set-?>");
                    throw null;
                }

                single.imageVersions = imageVersions;
                ArrayList<ImageInfo> videoVersions = post.data.items.get(0).videoVersions;
                if (videoVersions == null) {
                    Intrinsics.checkParameterIsNotNull(null, "<set-?>");
                    throw null;
                }

                single.videoVersions = videoVersions;
                mediaList.add(single);
            }

            int size = mediaList.size();

            for (int i = 0; i < size; i++) {
                // Type 1 takes the first image candidate's URL; every other type takes the first
                // video version's URL.
                if (mediaList.get(i).mediaType == 1) {
                    url = mediaList.get(i).imageVersions.candidates.get(0).url;
                } else {
                    url = mediaList.get(i).videoVersions.get(0).url;
                }

                // The username is looked up again for each entry. A post without a user passes the
                // empty string, and a user with a null username throws.
                String userFrom = "";
                if (post.data.items.get(0).user != null) {
                    userFrom = post.data.items.get(0).user.username;
                }

                CarouselMedia media = mediaList.get(i);
                Intrinsics.checkExpressionValueIsNotNull(media, "mediaList[i]");
                if (userFrom == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // Entries are enqueued in list order with i as their index: a three-entry carousel
                // makes calls with 0, 1 and 2.
                service.enqueueMedia(this.tag, i, media, userFrom, url);
            }
        }

    }

    public PostResultHandler(ClipboardMonitorService service, String tag) {
        this.service = service;
        this.tag = tag;
    }
}
