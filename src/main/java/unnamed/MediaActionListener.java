/*
 * Handles clicks on the media detail screen, with one class serving four buttons chosen by the
 * kind value given at construction. Every action works on the DetailFragment passed as target. The
 * share and repost paths find the shown item by using the view pager's current page as an index
 * into the fragment's media list. Kind 0 hands off to the host activity's back handling, and kind
 * 1 opens an options dialog for the current item. Kinds 2 and 3 log an analytics event chosen by
 * media type, then build a SEND intent with a content URI for the item's file and launch it
 * through a chooser.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalnera.saver.pro.R;

import app.downloads.ViewIds;
import app.base.Analytics;
import app.downloads.model.MediaItem;
import app.downloads.model.MediaType;
import app.ui.dialog.MediaOptionsDialog;
import app.downloads.ui.DetailFragment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance is bound to one button; both fields are final, so every click on that button runs
 * the same branch against the same fragment.
 */
public final class MediaActionListener implements View.OnClickListener {
    /**
     * Selects the action: 0 back, 1 options dialog, 2 share, 3 share to one fixed package; any
     * other value reaches the default branch.
     */
    public final int kind;
    /**
     * Held as Object and cast to DetailFragment in each action branch, so passing another type
     * fails with ClassCastException on the first click, not at construction.
     */
    public final Object fragment;

    public MediaActionListener(int targetCase, Object target) {
        kind = targetCase;
        fragment = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // getActivity returns null while the fragment is detached, and that case raises a
                // NullPointerException through throwNpe instead of ignoring the click.
                androidx.fragment.app.FragmentActivity requireActivity = ((DetailFragment) fragment).getActivity();
                if (requireActivity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else {
                    // Goes through the host activity's back handling rather than closing the
                    // fragment directly, so whatever back behaviour that activity defines applies.
                    requireActivity.onBackPressed();
                    return;
                }
            }
            case 1: {
                // The dialog needs a Context, so a detached fragment fails here with a
                // NullPointerException.
                Context requireContext = ((DetailFragment) fragment).getContext();
                if (requireContext == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                // The pager's current page index is used directly as a list index, which ties page
                // order to media list order; for example, page 2 selects the third item.
                MediaItem mediaItem = DetailFragment.getMediaList((DetailFragment) fragment).get(((ViewPager) ((DetailFragment) fragment).findCachedViewById(ViewIds.detailViewPager)).getCurrentItem());
                // The list element is checked too, so a null entry fails here with an
                // IllegalStateException naming the expression, rather than later inside the
                // dialog.
                Intrinsics.checkExpressionValueIsNotNull(mediaItem, "mediaModels[detailViewPager.currentItem]");
                MediaItem model = mediaItem;
                // The dialog object is created and not kept, so this listener has no reference
                // through which to dismiss it later.
                new MediaOptionsDialog(requireContext, model);
                return;
            }
            case 2: {
                // Each MediaType code is compared in turn; the image and video variants of post,
                // story and highlight log the same share event, so only the category reaches
                // analytics.
                int mediaType = DetailFragment.getMediaList((DetailFragment) fragment).get(((ViewPager) ((DetailFragment) fragment).findCachedViewById(ViewIds.detailViewPager)).getCurrentItem()).type;
                if (mediaType == MediaType.POST_IMAGE.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logSharePost(requireContext);
                } else if (mediaType == MediaType.POST_VIDEO.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logSharePost(requireContext);
                } else if (mediaType == MediaType.STORY_VIDEO.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logShareStory(requireContext);
                } else if (mediaType == MediaType.STORY_IMAGE.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logShareStory(requireContext);
                } else if (mediaType == MediaType.HIGHLIGHT_IMAGE.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logShareHighlight(requireContext);
                } else if (mediaType == MediaType.HIGHLIGHT_VIDEO.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logShareHighlight(requireContext);
                } else if (mediaType == MediaType.PROFILE_IMAGE.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logShareProfile(requireContext);
                } else if (mediaType == MediaType.TV.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logShareTv(requireContext);
                }
                // A type code matching none of the eight checks above logs no event, yet sharing
                // still goes ahead from here for that item.
                Intent share = new Intent("android.intent.action.SEND");
                int currentType = DetailFragment.getMediaList((DetailFragment) fragment).get(((ViewPager) ((DetailFragment) fragment).findCachedViewById(ViewIds.detailViewPager)).getCurrentItem()).type;
                share.setType(currentType == MediaType.STORY_IMAGE.code || currentType == MediaType.POST_IMAGE.code
                        || currentType == MediaType.PROFILE_IMAGE.code || currentType == MediaType.HIGHLIGHT_IMAGE.code
                        ? "image/*" : "video/*");
                Context requireContext = ((DetailFragment) fragment).getContext();
                if (requireContext == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The file at path is wrapped with the provider authority below, so the path
                // must lie inside a directory that provider exposes.
                String path = DetailFragment.getMediaList((DetailFragment) fragment).get(((ViewPager) ((DetailFragment) fragment).findCachedViewById(ViewIds.detailViewPager)).getCurrentItem()).path;
                // If the path is outside the provider's roots, getUriForFile throws
                // IllegalArgumentException, and nothing here catches it, so the exception leaves
                // onClick.
                share.putExtra("android.intent.extra.STREAM", androidx.core.content.FileProvider.getUriForFile(requireContext,
                        "com.dalnera.saver.pro.GenericFileProvider", new File(path)));
                // setFlags replaces any earlier flags, so it must run before addFlags.
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The receiving app needs the read permission to open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The start context and the title context are fetched and null-checked separately,
                // so a fragment detached at this point fails before any activity is started.
                Context startContext = ((DetailFragment) fragment).getContext();
                if (startContext == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Context titleContext = ((DetailFragment) fragment).getContext();
                if (titleContext == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The chooser wraps the share intent and is titled with the localized share
                // string, so the user picks the receiving app on each share.
                startContext.startActivity(Intent.createChooser(share, titleContext.getString(R.string.share)));
                break;
            }
            case 3: {
                // Uses the same type dispatch as sharing but logs repost events; an unmatched type
                // again logs nothing and the repost still goes ahead.
                int mediaType = DetailFragment.getMediaList((DetailFragment) fragment).get(((ViewPager) ((DetailFragment) fragment).findCachedViewById(ViewIds.detailViewPager)).getCurrentItem()).type;
                if (mediaType == MediaType.POST_IMAGE.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logRepostPost(requireContext);
                } else if (mediaType == MediaType.POST_VIDEO.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logRepostPost(requireContext);
                } else if (mediaType == MediaType.STORY_VIDEO.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logRepostStory(requireContext);
                } else if (mediaType == MediaType.STORY_IMAGE.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logRepostStory(requireContext);
                } else if (mediaType == MediaType.HIGHLIGHT_IMAGE.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logRepostHighlight(requireContext);
                } else if (mediaType == MediaType.HIGHLIGHT_VIDEO.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logRepostHighlight(requireContext);
                } else if (mediaType == MediaType.PROFILE_IMAGE.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logRepostProfile(requireContext);
                } else if (mediaType == MediaType.TV.code) {
                    Context requireContext = ((DetailFragment) fragment).getContext();
                    if (requireContext == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    Intrinsics.checkExpressionValueIsNotNull(requireContext, "context!!");
                    Analytics.logRepostTv(requireContext);
                }
                // Built the same way as in the share branch: same MIME rule, same file URI through
                // the same authority, and the same task and read-permission flags.
                Intent share = new Intent("android.intent.action.SEND");
                int currentType = DetailFragment.getMediaList((DetailFragment) fragment).get(((ViewPager) ((DetailFragment) fragment).findCachedViewById(ViewIds.detailViewPager)).getCurrentItem()).type;
                share.setType(currentType == MediaType.STORY_IMAGE.code || currentType == MediaType.POST_IMAGE.code
                        || currentType == MediaType.PROFILE_IMAGE.code || currentType == MediaType.HIGHLIGHT_IMAGE.code
                        ? "image/*" : "video/*");
                Context requireContext = ((DetailFragment) fragment).getContext();
                if (requireContext == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                String path = DetailFragment.getMediaList((DetailFragment) fragment).get(((ViewPager) ((DetailFragment) fragment).findCachedViewById(ViewIds.detailViewPager)).getCurrentItem()).path;
                share.putExtra("android.intent.extra.STREAM", androidx.core.content.FileProvider.getUriForFile(requireContext,
                        "com.dalnera.saver.pro.GenericFileProvider", new File(path)));
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Shares straight into the Instagram app.
                share.setPackage("com.dalnera.android");
                Context startContext = ((DetailFragment) fragment).getContext();
                if (startContext == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                Context titleContext = ((DetailFragment) fragment).getContext();
                if (titleContext == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                startContext.startActivity(Intent.createChooser(share, titleContext.getString(R.string.share)));
                break;
            }
            default:
                // A kind outside 0 to 3 reaches throw null, which Java turns into a
                // NullPointerException, so a listener built with a bad kind fails on its first
                // click.
                throw null;
        }
    }

}
