/*
 * Shows one saved video from a media item: plays it in an ExoMedia video view, with a caption, a
 * mini play/pause button and a seek bar, and loads a preview image with Glide. newInstance puts
 * the item into the arguments, onCreate reads it back and registers a local "delete" receiver, and
 * onViewCreated wires the views and may autoplay. Visibility and lifecycle callbacks call
 * pausePlayback and startPlayback, which share savedPosition, where -1 means no position has been
 * recorded yet. Static accessors let other classes, such as the listeners built with this
 * fragment, read and change that state and call the control methods.
 */
package app.downloads.ui;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.dalnera.saver.pro.R;
import app.downloads.ViewIds;
import app.downloads.model.MediaItem;
import com.dalnera.saver.pro.ui.component.AppTextView;
import app.saver.share.AbstractSaveFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;

import unnamed.MediaControlsListener;

import java.io.File;
import java.util.HashMap;

public final class VideoFragment extends AbstractSaveFragment {
    /**
     * Set in onCreate from the "media" argument. Every reader here throws
     * UninitializedPropertyAccessException while it is still null, for example when the fragment
     * was built without arguments.
     */
    public MediaItem media;
    /**
     * Playback position in milliseconds, or -1 until one is recorded. At -1, startPlayback loads
     * the file instead of seeking, and pausePlayback does not store the current position.
     */
    public int savedPosition;

    /**
     * Only onDestroy uses this pair here. It removes runnable from handler and then clears both;
     * the values come in through setHandler and setRunnable.
     */
    public Handler handler;
    public Runnable runnable;
    /**
     * Built once in the constructor, so the instance registered in onCreate is the same one
     * onDestroy unregisters.
     */
    public final CloseReceiver deleteReceiver;
    /**
     * Raw map from an Integer view id to its View, or to null when the id was not found. It is
     * filled by getCachedView and emptied by clearCache and onDestroyView.
     */
    public HashMap viewCache;

    @Override
    public boolean isSelectionMode() {
        return false;
    }

    @Override
    public void clearCache() {
        if (viewCache != null) viewCache.clear();
    }

    // Looks up a view of this fragment's layout and caches it by id.
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            // When the view is null the method returns null and caches nothing, so a later call retries
            // once the root exists. A found view, including a null result from findViewById, is
            // cached by id until clearCache or onDestroyView empties the map.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops cached views of a destroyed layout from being handed out once a new
        // view is created.
        if (viewCache != null) viewCache.clear();
    }

    /**
     * Fades the overlay controls out over 200 ms and makes them ignore taps. This mirrors
     * showControls step by step, with false for true and alpha 0 for alpha 1.
     */
    public final void hideControls() {
        ((AppTextView) this.getCachedView(ViewIds.caption)).animate().cancel();
        ((LinearLayout) this.getCachedView(ViewIds.seekBarLayout)).animate().cancel();
        // Alpha 0 keeps a view laid out and able to receive touches, so each control is made
        // non-clickable as well as faded out.
        AppTextView captionView = (AppTextView) this.getCachedView(ViewIds.caption);
        Intrinsics.checkExpressionValueIsNotNull(captionView, "caption");
        captionView.setClickable(false);
        captionView = (AppTextView) this.getCachedView(ViewIds.caption);
        Intrinsics.checkExpressionValueIsNotNull(captionView, "caption");
        // Removing the movement method stops the hidden caption from scrolling. showControls puts
        // a new ScrollingMovementMethod back.
        captionView.setMovementMethod(null);
        ImageView playPauseView = (ImageView) this.getCachedView(ViewIds.miniPlayPause);
        Intrinsics.checkExpressionValueIsNotNull(playPauseView, "miniPlayPause");
        playPauseView.setClickable(false);
        SeekBar seekBar = (AppCompatSeekBar) this.getCachedView(ViewIds.seekBar);
        Intrinsics.checkExpressionValueIsNotNull(seekBar, "seekBar");
        seekBar.setClickable(false);

        // The back, more, share and repost buttons are looked up in the activity, not in this
        // fragment's layout, so they skip the view cache. A null activity throws
        // NullPointerException at this point, after the fragment's own views have already been
        // disabled.
        Activity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            ImageView button = (ImageView) activity.findViewById(ViewIds.icBack);
            Intrinsics.checkExpressionValueIsNotNull(button, "activity!!.icBack");
            button.setClickable(false);
            activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                button = (ImageView) activity.findViewById(ViewIds.icMore);
                Intrinsics.checkExpressionValueIsNotNull(button, "activity!!.icMore");
                button.setClickable(false);
                activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                    button = (ImageView) activity.findViewById(ViewIds.share);
                    Intrinsics.checkExpressionValueIsNotNull(button, "activity!!.share");
                    button.setClickable(false);
                    activity = this.getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        button = (ImageView) activity.findViewById(ViewIds.repost);
                        Intrinsics.checkExpressionValueIsNotNull(button, "activity!!.repost");
                        button.setClickable(false);
                        ((AppTextView) this.getCachedView(ViewIds.caption)).animate().alpha(0.0F).setDuration(200L).start();
                        ((LinearLayout) this.getCachedView(ViewIds.seekBarLayout)).animate().alpha(0.0F).setDuration(200L).start();
                        // Only the caption and seek bar layout had their running animations
                        // cancelled above. The activity buttons start their new fades without any
                        // cancel.
                        activity = this.getActivity();
                        if (activity == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            ((ImageView) activity.findViewById(ViewIds.icBack)).animate().alpha(0.0F).setDuration(200L).start();
                            activity = this.getActivity();
                            if (activity == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else {
                                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                                ((ImageView) activity.findViewById(ViewIds.icMore)).animate().alpha(0.0F).setDuration(200L).start();
                                activity = this.getActivity();
                                if (activity == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else {
                                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                                    ((ImageView) activity.findViewById(ViewIds.share)).animate().alpha(0.0F).setDuration(200L).start();
                                    activity = this.getActivity();
                                    if (activity == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    } else {
                                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                                        ((ImageView) activity.findViewById(ViewIds.repost)).animate().alpha(0.0F).setDuration(200L).start();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fades the same controls back to full alpha over 200 ms and makes them clickable again. The
     * animations are cancelled first so that a hide still running cannot finish after this fade
     * and leave the controls hidden.
     */
    public final void showControls() {
        ((AppTextView) this.getCachedView(ViewIds.caption)).animate().cancel();
        ((LinearLayout) this.getCachedView(ViewIds.seekBarLayout)).animate().cancel();
        AppTextView captionView = (AppTextView) this.getCachedView(ViewIds.caption);
        Intrinsics.checkExpressionValueIsNotNull(captionView, "caption");
        captionView.setClickable(true);
        captionView = (AppTextView) this.getCachedView(ViewIds.caption);
        Intrinsics.checkExpressionValueIsNotNull(captionView, "caption");
        // A fresh ScrollingMovementMethod makes a long caption scroll by touch again.
        captionView.setMovementMethod(new ScrollingMovementMethod());
        ImageView playPauseView = (ImageView) this.getCachedView(ViewIds.miniPlayPause);
        Intrinsics.checkExpressionValueIsNotNull(playPauseView, "miniPlayPause");
        playPauseView.setClickable(true);
        SeekBar seekBar = (AppCompatSeekBar) this.getCachedView(ViewIds.seekBar);
        Intrinsics.checkExpressionValueIsNotNull(seekBar, "seekBar");
        seekBar.setClickable(true);

        // The same activity lookups as in hideControls, with the same NullPointerException if the
        // activity is gone.
        Activity activity = this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            ImageView button = (ImageView) activity.findViewById(ViewIds.icBack);
            Intrinsics.checkExpressionValueIsNotNull(button, "activity!!.icBack");
            button.setClickable(true);
            activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            } else {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                button = (ImageView) activity.findViewById(ViewIds.icMore);
                Intrinsics.checkExpressionValueIsNotNull(button, "activity!!.icMore");
                button.setClickable(true);
                activity = this.getActivity();
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                    button = (ImageView) activity.findViewById(ViewIds.share);
                    Intrinsics.checkExpressionValueIsNotNull(button, "activity!!.share");
                    button.setClickable(true);
                    activity = this.getActivity();
                    if (activity == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                        button = (ImageView) activity.findViewById(ViewIds.repost);
                        Intrinsics.checkExpressionValueIsNotNull(button, "activity!!.repost");
                        button.setClickable(true);
                        ((AppTextView) this.getCachedView(ViewIds.caption)).animate().alpha(1.0F).setDuration(200L).start();
                        ((LinearLayout) this.getCachedView(ViewIds.seekBarLayout)).animate().alpha(1.0F).setDuration(200L).start();
                        activity = this.getActivity();
                        if (activity == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        } else {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                            ((ImageView) activity.findViewById(ViewIds.icBack)).animate().alpha(1.0F).setDuration(200L).start();
                            activity = this.getActivity();
                            if (activity == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            } else {
                                Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                                ((ImageView) activity.findViewById(ViewIds.icMore)).animate().alpha(1.0F).setDuration(200L).start();
                                activity = this.getActivity();
                                if (activity == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                } else {
                                    Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                                    ((ImageView) activity.findViewById(ViewIds.share)).animate().alpha(1.0F).setDuration(200L).start();
                                    activity = this.getActivity();
                                    if (activity == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    } else {
                                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
                                        ((ImageView) activity.findViewById(ViewIds.repost)).animate().alpha(1.0F).setDuration(200L).start();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Pauses the player, shows the play icon and, unless the position is still -1, stores the
     * current position. Example: paused at 12.5 s, savedPosition becomes 12500, and the next
     * startPlayback seeks there.
     */
    public final void pausePlayback() {
        // Guards against the view lookup returning null, which happens when the root view is not
        // set. Without it, hiding the page before its view exists would throw here.
        if ((VideoView) this.getCachedView(ViewIds.videoView) != null) {
            ((VideoView) this.getCachedView(ViewIds.videoView)).pause();
            ImageView playPauseView = (ImageView) this.getCachedView(ViewIds.miniPlayPause);
            playPauseView.setImageResource(R.drawable.ic_play);
            VideoView videoView = (VideoView) this.getCachedView(ViewIds.videoView);
            Intrinsics.checkExpressionValueIsNotNull(videoView, "videoView");
            // getCurrentPosition returns a long and is narrowed to int here.
            if (this.savedPosition != -1) this.savedPosition = (int) videoView.getCurrentPosition();
        }
    }

    /**
     * Either resumes from savedPosition or, while it is -1, loads the file and attaches the
     * prepared, completion and error listeners. Any exception along the way is printed rather than
     * passed up.
     */
    public final void startPlayback() {
        try {
            // Once a position is recorded, the video is assumed loaded: this branch only seeks,
            // starts and switches the icon to pause.
            if (this.savedPosition != -1) {
                ((VideoView) this.getCachedView(ViewIds.videoView)).seekTo((long) this.savedPosition);
                ((VideoView) this.getCachedView(ViewIds.videoView)).start();
                ImageView playPauseView = (ImageView) this.getCachedView(ViewIds.miniPlayPause);
                playPauseView.setImageResource(R.drawable.ic_pause);
            } else {
                // First load: this branch only sets the URI and listeners. Nothing here starts the
                // player or changes savedPosition, so anything that happens after preparation is
                // up to PreparedListener.
                VideoView videoView = (VideoView) this.getCachedView(ViewIds.videoView);
                MediaItem item = this.media;
                if (item == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("media");
                    throw null;
                }

                String path = item.path;
                File file = new File(path);
                Uri uri = Uri.fromFile(file);
                videoView.setVideoURI(uri);
                ((VideoView) this.getCachedView(ViewIds.videoView)).setOnPreparedListener(
                    new PreparedListener(this));
                ((VideoView) this.getCachedView(ViewIds.videoView)).setOnCompletionListener(
                    new CompletionListener(this));
                ((VideoView) this.getCachedView(ViewIds.videoView)).setOnErrorListener(
                    IgnoreErrorListener.instance);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This callback can arrive before the view exists. pausePlayback has its own null check,
        // and the start branch checks for the video view itself.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            this.pausePlayback();
        } else if ((VideoView) this.getCachedView(ViewIds.videoView) != null && getSettings().isAutoPlayVideo()) {
            this.startPlayback();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // The handler is read into a local variable, pending callbacks of runnable are
            // removed, and then both fields are cleared so nothing queued runs after destruction.
            if (this.handler != null) {
                Handler currentHandler = this.handler;
                if (currentHandler == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                currentHandler.removeCallbacks(this.runnable);
                this.handler = null;
                this.runnable = null;
            }

            // A missing activity throws here, and the catch below swallows it. In that case the
            // receiver stays registered.
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
            // The exception handler also swallows any failure from unregistering, so onDestroy
            // never throws from this block.
            broadcastManager.unregisterReceiver(this.deleteReceiver);
        } catch (Exception e) {
            // ignored
        }

    }

    @Override
    public void onPause() {
        // Leaving the screen always pauses. Errors are printed so that a missing view cannot break
        // the pause callback.
        super.onPause();

        try {
            this.pausePlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, media stays null and is only caught later by the checks in
        // onViewCreated or startPlayback.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            Bundle bundle = arguments;
            Parcelable parcelable = bundle.getParcelable("media");
            // A bundle without a "media" entry makes this check throw, so onCreate fails instead
            // of storing null.
            Intrinsics.checkExpressionValueIsNotNull(parcelable, "it.getParcelable(\"media\")");
            this.media = (MediaItem) parcelable;
        }

        try {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The receiver listens for the "delete" action and is unregistered again in onDestroy. If
            // registration fails the exception is ignored, and the fragment runs without it.
            LocalBroadcastManager.getInstance(activity).registerReceiver(this.deleteReceiver, new IntentFilter("delete"));
        } catch (Exception e) {
            // ignored
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater throws from the parameter check, and the line after it is never reached.
        if (inflater == null) {
            Intrinsics.checkParameterIsNotNull(null, "inflater");
            throw null;
        } else {
            // Passing container with attachToRoot false gives the layout its parent's layout
            // params, while the fragment manager adds the view itself.
            return inflater.inflate(R.layout.fragment_video_view, container, false);
        }
    }

    /**
     * Runs after onCreateView, so getView is set and getCachedView can find and cache each view
     * from here on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(null, "view");
            throw null;
        } else {
            VideoView videoView = (VideoView) this.getCachedView(ViewIds.videoView);
            Intrinsics.checkExpressionValueIsNotNull(videoView, "videoView");
            ImageView previewImageView = videoView.getPreviewImageView();
            Intrinsics.checkExpressionValueIsNotNull(previewImageView, "videoView.previewImageView");
            // FIT_CENTER shows the whole preview frame without cropping. The next call tells the
            // video view not to release its player when it is detached from the window, so the
            // loaded video survives detach.
            previewImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ((VideoView) this.getCachedView(ViewIds.videoView)).setReleaseOnDetachFromWindow(false);
            ((VideoView) this.getCachedView(ViewIds.videoView))
                .setOnClickListener((View.OnClickListener) (new MediaControlsListener(0, this)));
            // setSplitTrack exists from API 21. Setting it to false draws the track unbroken under
            // the thumb.
            if (Build.VERSION.SDK_INT >= 21) {
                SeekBar seekBar = (AppCompatSeekBar) this.getCachedView(ViewIds.seekBar);
                Intrinsics.checkExpressionValueIsNotNull(seekBar, "seekBar");
                seekBar.setSplitTrack(false);
            }

            ((AppCompatSeekBar) this.getCachedView(ViewIds.seekBar))
                .setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) (new ProgressListener(this)));
            // Glide is tied to this fragment, so the request follows its lifecycle. It loads a
            // drawable from the media file into the video view's preview image with a cross-fade.
            RequestManager requestManager = com.bumptech.glide.Glide.with(this);
            MediaItem item = this.media;
            if (item == null) {
                Intrinsics.throwUninitializedPropertyAccessException("media");
                throw null;
            }
            File file = new File(item.path);
            RequestBuilder request = requestManager.asDrawable();
            request.load(file);
            request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
            videoView = (VideoView) this.getCachedView(ViewIds.videoView);
            Intrinsics.checkExpressionValueIsNotNull(videoView, "videoView");
            request.into(videoView.getPreviewImageView());
            MediaItem captionItem = this.media;
            if (captionItem == null) {
                Intrinsics.throwUninitializedPropertyAccessException("media");
                throw null;
            }
            // Only the exact empty string hides the caption, and only then is no click listener
            // attached to it. A null caption is not equal to "", so it takes the else branch and
            // is passed to setText as null.
            if (Intrinsics.areEqual(captionItem.caption, "")) {
                AppTextView captionView = (AppTextView) this.getCachedView(ViewIds.caption);
                Intrinsics.checkExpressionValueIsNotNull(captionView, "caption");
                captionView.setVisibility(View.GONE);
            } else {
                AppTextView captionView = (AppTextView) this.getCachedView(ViewIds.caption);
                Intrinsics.checkExpressionValueIsNotNull(captionView, "caption");
                MediaItem textItem = this.media;
                if (textItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("media");
                    throw null;
                }
                // The scrolling movement method set next lets a long caption scroll inside its
                // view.
                captionView.setText(textItem.caption);
                captionView = (AppTextView) this.getCachedView(ViewIds.caption);
                Intrinsics.checkExpressionValueIsNotNull(captionView, "caption");
                captionView.setMovementMethod(new ScrollingMovementMethod());
                ((AppTextView) this.getCachedView(ViewIds.caption))
                    .setOnClickListener((View.OnClickListener) (new MediaControlsListener(1, this)));
            }

            ((ImageView) this.getCachedView(ViewIds.miniPlayPause))
                .setOnClickListener((View.OnClickListener) (new MediaControlsListener(2, this)));
            // Autoplay starts only when the page is visible to the user and the autoplay setting is on. Otherwise
            // playback waits for the visibility callback or a tap.
            if (getUserVisibleHint() && this.getSettings().isAutoPlayVideo()) {
                this.startPlayback();
            }

        }
    }

    /**
     * The item goes into the arguments bundle under "media" rather than a field, so onCreate can read it
     * again when the fragment is recreated. A null item throws.
     */
    public static final VideoFragment newInstance(MediaItem media) {
        if (media == null) {
            Intrinsics.checkParameterIsNotNull(null, "media");
            throw null;
        } else {
            VideoFragment fragment = new VideoFragment();
            Bundle args = new Bundle();
            args.putParcelable("media", media);
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * Static accessor for the media item. While media is null it throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public static final MediaItem getMedia(VideoFragment fragment) {
        MediaItem item = fragment.media;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("media");
            throw null;
        } else {
            return item;
        }
    }

    /**
     * Static access to handler and runnable. Whatever is stored here is what onDestroy cancels and
     * clears.
     */
    public static final void setHandler(VideoFragment fragment, Handler handler) {
        fragment.handler = handler;
    }

    public static final Handler getHandler(VideoFragment fragment) {
        return fragment.handler;
    }

    public static final void setRunnable(VideoFragment fragment, Runnable runnable) {
        fragment.runnable = runnable;
    }

    public static final Runnable getRunnable(VideoFragment fragment) {
        return fragment.runnable;
    }

    /**
     * Static access to savedPosition. Writing -1 makes the next startPlayback load the file again
     * instead of seeking.
     */
    public static final int getSavedPosition(VideoFragment fragment) {
        return fragment.savedPosition;
    }

    public static final void setSavedPosition(VideoFragment fragment, int position) {
        fragment.savedPosition = position;
    }

    /**
     * Static forwarders to the playback and control methods, with the same preconditions as the
     * methods they call.
     */
    public static final void invokeStartPlayback(VideoFragment fragment) {
        fragment.startPlayback();
    }

    public static final void invokeHideControls(VideoFragment fragment) {
        fragment.hideControls();
    }

    public static final void invokeShowControls(VideoFragment fragment) {
        fragment.showControls();
    }

    public static final void invokePausePlayback(VideoFragment fragment) {
        fragment.pausePlayback();
    }



    public VideoFragment() {
        // -1 marks that nothing has been loaded, so the first startPlayback takes the loading
        // branch.
        this.savedPosition = -1;
        // The receiver gets a reference to this fragment when it is created.
        this.deleteReceiver = new CloseReceiver(this);
    }
}
