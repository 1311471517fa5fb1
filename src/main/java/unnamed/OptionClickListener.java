/*
 * Runs one of three actions from a media options dialog, chosen by an int code set at
 * construction: hand the media file to a set-as picker, or share it through a chooser, once
 * limited to a single package and once open to any app. Every path turns the dialog media's file
 * path into a content URI through a FileProvider, launches a chooser from the stored context, and
 * then dismisses the dialog. The two share paths first log an analytics event matched to the media
 * type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import app.base.Analytics;
import app.downloads.model.MediaType;
import app.ui.dialog.MediaOptionsDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalnera.saver.pro.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class OptionClickListener implements View.OnClickListener {

	// 0: set as, 1: share to the Instagram app, 2: share
	public final int type;
	/**
	 * Must be a MediaOptionsDialog, because its media supplies both the file path and the type
	 * code.
	 */
	public final Object dialog;
	/**
	 * Must be a Context, because it resolves the content URI, logs analytics and starts the
	 * chooser.
	 */
	public final Object context;

	public OptionClickListener(int type, Object dialog, Object context) {
		this.type = type;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0: {
				Context context = (Context) this.context;
				// A null context makes this Kotlin check throw at once, before any event is logged
				// or any intent is built.
				if (context == null) {
					Intrinsics.checkParameterIsNotNull(null, "context");
				}
				// Any exception from analytics is caught and printed here, so the set-as intent
				// below still goes out.
				try {
					Bundle bundle = new Bundle();
					String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
					// Settings.Secure.getString can return null, and the literal placeholder keeps
					// the bundle entry present.
					if (string == null) string = "androidId";
					bundle.putString("androidId", string);
					FirebaseAnalytics.getInstance(context).logEvent("set_wallpaper", bundle);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Intent intent = new Intent("android.intent.action.ATTACH_DATA");
				// A new task is needed when the context is not an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// getUriForFile throws IllegalArgumentException if the file lies outside the paths
				// the provider is configured to share.
				intent.setDataAndType(androidx.core.content.FileProvider.getUriForFile(
						(Context) this.context,
						"com.dalnera.saver.pro.GenericFileProvider",
						new File(((MediaOptionsDialog) dialog).media.path)
				), "image/*");
				intent.putExtra("mimeType", "image/*");
				// Lets the chosen app read the shared content URI.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Context context2 = ((Context) this.context);
				// startActivity runs before the dialog is dismissed, so if launching throws, the
				// dialog stays open.
				context2.startActivity(Intent.createChooser(intent, context2.getString(R.string.set_as)));
				((MediaOptionsDialog) dialog).dismiss();
				return;
			}
			case 1: {
				int type2 = ((MediaOptionsDialog) dialog).media.type;
				// Posts, stories, highlights, profile images and TV each log their own event; any
				// other code logs nothing, but the share still proceeds.
				if ((type2 == MediaType.POST_IMAGE.code) || (type2 == MediaType.POST_VIDEO.code)) {
					Analytics.logPostRepostSaved((Context) context);
				} else if ((type2 == MediaType.STORY_VIDEO.code) || (type2 == MediaType.STORY_IMAGE.code)) {
					Analytics.logStoryRepostSaved((Context) context);
				} else if ((type2 == MediaType.HIGHLIGHT_IMAGE.code) || (type2 == MediaType.HIGHLIGHT_VIDEO.code)) {
					Analytics.logHighlightRepostSaved((Context) context);
				} else if (type2 == MediaType.PROFILE_IMAGE.code) {
					Analytics.logProfileRepostSaved((Context) context);
				} else if (type2 == MediaType.TV.code) {
					Analytics.logTvRepostSaved((Context) context);
				}
				Intent intent2 = new Intent("android.intent.action.SEND");
				int type3 = ((MediaOptionsDialog) dialog).media.type;
				intent2.setType((!(type3 == MediaType.STORY_IMAGE.code || type3 == MediaType.POST_IMAGE.code || type3 == MediaType.PROFILE_IMAGE.code || type3 == MediaType.HIGHLIGHT_IMAGE.code) ? "video/*" : "image/*"));
				intent2.putExtra("android.intent.extra.STREAM", androidx.core.content.FileProvider.getUriForFile((Context) context, "com.dalnera.saver.pro.GenericFileProvider", new File(((MediaOptionsDialog) dialog).media.path)));
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// Restricts resolution to one package, so only that package's activities can
				// receive the share.
				intent2.setPackage("com.dalnera.android");
				Context context3 = (Context) this.context;
				context3.startActivity(Intent.createChooser(intent2, context3.getString(R.string.share)));
				((MediaOptionsDialog) dialog).dismiss();
				return;
			}
			case 2: {
				// Uses the same media-type mapping as case 1, but each kind logs its share event
				// instead of the repost event.
				int type4 = ((MediaOptionsDialog) dialog).media.type;
				if ((type4 == MediaType.POST_IMAGE.code) || (type4 == MediaType.POST_VIDEO.code)) {
					Analytics.logPostShareSaved((Context) context);
				} else if ((type4 == MediaType.STORY_VIDEO.code) || (type4 == MediaType.STORY_IMAGE.code)) {
					Analytics.logStoryShareSaved((Context) context);
				} else if ((type4 == MediaType.HIGHLIGHT_IMAGE.code) || (type4 == MediaType.HIGHLIGHT_VIDEO.code)) {
					Analytics.logHighlightShareSaved((Context) context);
				} else if (type4 == MediaType.PROFILE_IMAGE.code) {
					Analytics.logProfileShareSaved((Context) context);
				} else if (type4 == MediaType.TV.code) {
					Analytics.logTvShareSaved((Context) context);
				}
				Intent intent3 = new Intent("android.intent.action.SEND");
				int type5 = ((MediaOptionsDialog) dialog).media.type;
				intent3.setType((!(type5 == MediaType.STORY_IMAGE.code || type5 == MediaType.POST_IMAGE.code || type5 == MediaType.PROFILE_IMAGE.code || type5 == MediaType.HIGHLIGHT_IMAGE.code) ? "video/*" : "image/*"));
				intent3.putExtra("android.intent.extra.STREAM", androidx.core.content.FileProvider.getUriForFile((Context) context, "com.dalnera.saver.pro.GenericFileProvider", new File(((MediaOptionsDialog) dialog).media.path)));
				intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				// Unlike case 1, no package is set, so any app that accepts the MIME type can
				// appear in the chooser.
				Context context4 = (Context) this.context;
				context4.startActivity(Intent.createChooser(intent3, context4.getString(R.string.share)));
				((MediaOptionsDialog) dialog).dismiss();
				return;
			}
			default:
				// Codes other than 0 to 2 throw NullPointerException when the button is clicked.
				throw null;
		}
	}
}
