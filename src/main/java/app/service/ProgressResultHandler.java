/*
 * Handles a fetched profile response. It rejects null, logs the profile save to analytics with the
 * tag, then asks the service to download the profile's HD picture info. No error flag is checked,
 * so every non-null response is enqueued.
 */
package app.service;

import app.api.model.ProfileResponse;
import app.base.Analytics;

import com.dalnera.saver.pro.service.ClipboardMonitorService;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressResultHandler<T> implements Consumer<ProfileResponse> {
    public final String tag;
    public final ClipboardMonitorService service;

    @Override
    public void accept(ProfileResponse pr) {
        if (pr == null) {
            Intrinsics.checkParameterIsNotNull(null, "pr");
            throw null;
        }
        Analytics.logProfileSaved(service, tag, pr, "auto");
        // The HD picture info is passed to the service as given, without a check for null.
        service.enqueueProfileImage(tag, pr.data.hdProfilePicUrlInfo);
    }

    public ProgressResultHandler(ClipboardMonitorService service, String tag) {
        this.service = service;
        this.tag = tag;
    }
}
