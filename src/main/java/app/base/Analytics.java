/*
 * Static helpers that send Firebase Analytics events, one fixed event name per method, each
 * carrying the device's Android ID and, for some, a save type, username or caption text. Every
 * helper first checks its arguments with the Kotlin parameter check, outside the try block, so a
 * null argument throws straight to the caller. Everything after that check runs inside a try that
 * prints and swallows any exception, including the ID lookup and the Firebase call. The share and
 * repost aliases near the end forward to the matching ...Saved helpers, and getAndroidId supplies
 * the ID with a fallback literal.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import app.api.model.ProfileResponse;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class Analytics {
    /**
     * Logs "media_delete" with only the androidId parameter; a null context throws from the Kotlin
     * check before any bundle or Firebase work starts.
     */
    public final static void logMediaDelete(Context context) {
        if (context == null) {
            // checkParameterIsNotNull is handed null, so it throws for "context"; the throw null
            // after it only runs if that check returns, and then throws a NullPointerException.
            // The same pair guards every parameter in this class.
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("media_delete" , bundle);
            }
            catch (Exception e)
            {
                // A failure in the ID lookup or in Firebase ends up here: it is printed, the event
                // is dropped, and the caller sees no error.
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends "copy_caption" with the caption under the key "text". Context is checked before text,
     * so a call with both null reports "context"; an empty caption passes the check and is sent as
     * is.
     */
    public final static void logCopyCaption(Context context, String text) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (text == null) {
            Intrinsics.checkParameterIsNotNull(null, "text");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                bundle.putString("text", text);
                FirebaseAnalytics.getInstance(context).logEvent("copy_caption" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs "tv_repost_direct"; like every helper without extra arguments, its bundle holds only
     * androidId.
     */
    public final static void logTvRepostDirect(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("tv_repost_direct" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs "tv_share_direct" with the androidId alone.
     */
    public final static void logTvShareDirect(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("tv_share_direct" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }


    /**
     * Logs "highlight_repost_saved"; logRepostHighlight forwards here.
     */
    public final static void logHighlightRepostSaved(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("highlight_repost_saved" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs "highlight_share_saved"; logShareHighlight forwards here.
     */
    public final static void logHighlightShareSaved(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("highlight_share_saved" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs "post_repost_saved"; logRepostPost forwards here.
     */
    public final static void logPostRepostSaved(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("post_repost_saved" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Logs "post_share_saved"; logSharePost forwards here.
     */
    public final static void logPostShareSaved(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("post_share_saved" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Logs "profile_repost_saved"; logRepostProfile forwards here.
     */
    public final static void logProfileRepostSaved(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("profile_repost_saved" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Logs "profile_share_saved"; logShareProfile forwards here.
     */
    public final static void logProfileShareSaved(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("profile_share_saved" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Logs "story_repost_saved"; logRepostStory forwards here.
     */
    public final static void logStoryRepostSaved(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("story_repost_saved" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Logs "story_share_saved"; logShareStory forwards here.
     */
    public final static void logStoryShareSaved(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("story_share_saved" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Logs "tv_repost_saved"; logRepostTv forwards here.
     */
    public final static void logTvRepostSaved(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("tv_repost_saved" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Logs "tv_share_saved"; logShareTv forwards here.
     */
    public final static void logTvShareSaved(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("tv_share_saved" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses the event name from isPrivate: true sends "post_private" and false sends
     * "post_public". Both carry saveType and androidId, so each call logs exactly one event.
     */
    public final static void logPostSaved(Context context, boolean isPrivate, String saveType) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (saveType == null) {
            Intrinsics.checkParameterIsNotNull(null, "saveType");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("saveType", saveType);
                bundle.putString("androidId", getAndroidId(context));
                // The bundle is filled before the branch, so both event names receive identical
                // parameters.
                if (isPrivate) {
                    FirebaseAnalytics.getInstance(context).logEvent("post_private" , bundle);
                } else {
                    FirebaseAnalytics.getInstance(context).logEvent("post_public" , bundle);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs "save_post" with saveType stored as given; only null is rejected, so an empty type is
     * still sent.
     */
    public final static void logSavePost(Context context, String saveType) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (saveType == null) {
            Intrinsics.checkParameterIsNotNull(null, "saveType");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("saveType", saveType);
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("save_post" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs "profile_post" with the same two parameters as save_post.
     */
    public final static void logProfilePost(Context context, String saveType) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (saveType == null) {
            Intrinsics.checkParameterIsNotNull(null, "saveType");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("saveType", saveType);
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("profile_post" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Logs "save_tv" with saveType and androidId.
     */
    public final static void logSaveTv(Context context, String saveType) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (saveType == null) {
            Intrinsics.checkParameterIsNotNull(null, "saveType");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("saveType", saveType);
                bundle.putString("androidId", getAndroidId(context));
                FirebaseAnalytics.getInstance(context).logEvent("save_tv" , bundle);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Checks context, username, profileModel and saveType for null in that order. It then picks
     * "profile_private" or "profile_public" from profileModel.data.isPrivate.
     */
    public final static void logProfileSaved(Context context, String username, ProfileResponse profileModel, String saveType) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (username == null) {
            Intrinsics.checkParameterIsNotNull(null, "username");
            throw null;
        } else if (profileModel == null) {
            Intrinsics.checkParameterIsNotNull(null, "profileModel");
            throw null;
        } else if (saveType == null) {
            Intrinsics.checkParameterIsNotNull(null, "saveType");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("saveType", saveType);
                bundle.putString("username", username);
                bundle.putString("androidId", getAndroidId(context));
                // If profileModel.data is null, the NullPointerException is raised inside the try,
                // printed, and no event is sent.
                if (profileModel.data.isPrivate) {
                    FirebaseAnalytics.getInstance(context).logEvent("profile_private" , bundle);
                } else {
                    FirebaseAnalytics.getInstance(context).logEvent("profile_public" , bundle);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same shape as logPostSaved: isPrivate selects "tv_private" or "tv_public", each with
     * saveType and androidId.
     */
    public final static void logTvSaved(Context context, boolean isPrivate, String saveType) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        } else if (saveType == null) {
            Intrinsics.checkParameterIsNotNull(null, "saveType");
            throw null;
        } else {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("saveType", saveType);
                bundle.putString("androidId", getAndroidId(context));
                if (isPrivate) {
                    FirebaseAnalytics.getInstance(context).logEvent("tv_private" , bundle);
                } else {
                    FirebaseAnalytics.getInstance(context).logEvent("tv_public" , bundle);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    // The share and repost events of saved media, under the names the downloads viewer calls them by.
    public final static void logSharePost(Context context) {
        // No null check of its own; a null context is rejected by logPostShareSaved and throws
        // from there.
        logPostShareSaved(context);
    }

    public final static void logShareStory(Context context) {
        logStoryShareSaved(context);
    }

    public final static void logShareHighlight(Context context) {
        logHighlightShareSaved(context);
    }

    public final static void logShareProfile(Context context) {
        logProfileShareSaved(context);
    }

    public final static void logShareTv(Context context) {
        logTvShareSaved(context);
    }

    public final static void logRepostPost(Context context) {
        logPostRepostSaved(context);
    }

    public final static void logRepostStory(Context context) {
        logStoryRepostSaved(context);
    }

    public final static void logRepostHighlight(Context context) {
        logHighlightRepostSaved(context);
    }

    public final static void logRepostProfile(Context context) {
        logProfileRepostSaved(context);
    }

    public final static void logRepostTv(Context context) {
        logTvRepostSaved(context);
    }

    /**
     * Reads the Settings.Secure "android_id" value. When the platform returns null, the literal
     * "androidId" is sent instead, so events never carry a null ID. Context is not checked here: a
     * null one throws from getContentResolver, which the log helpers catch and print.
     */
    public static final String getAndroidId(Context context) {
        String str = Settings.Secure.getString(context.getContentResolver(), "android_id");
        return str == null ? "androidId" : str;
    }

}
