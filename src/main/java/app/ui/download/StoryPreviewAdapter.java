/*
 * Shows story previews in a RecyclerView, binding each CarouselMedia in the given list to an
 * item_preview_story card. Each card loads the item's first image candidate center-cropped and
 * shows a video badge for videos. Each holder wires the card click, the save-button click and a
 * save-button long press. Those listeners reach the list and fragment through the holder's adapter
 * field.
 */
package app.ui.download;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dalnera.saver.pro.R;

import java.util.ArrayList;

import app.downloads.ViewIds;
import app.api.model.CarouselMedia;
import app.saver.share.AbstractSaveFragment;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ItemClickListener;

public final class StoryPreviewAdapter extends RecyclerView.Adapter {

    public final AbstractSaveFragment fragment;
    /**
     * The caller's list is stored as given, so changes to it must be followed by a notify call on
     * this adapter.
     */
    public final ArrayList<CarouselMedia> items;

    public StoryPreviewAdapter(AbstractSaveFragment fragment, ArrayList<CarouselMedia> items) {
        if (fragment == null) {
            Intrinsics.checkParameterIsNotNull(null, "fragment");
            throw null;
        }

        if (items == null) {
            Intrinsics.checkParameterIsNotNull(null, "items");
            throw null;
        }

        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkParameterIsNotNull(null, "parent");
            throw null;
        }

        // Inflates with the fragment's context and attachToRoot false, since RecyclerView attaches
        // the holder's view itself.
        View view = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.item_preview_story, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(frag\u2026eview_story,parent,false)");

        return new StoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryPreviewAdapter.StoryViewHolder storyHolder = (StoryPreviewAdapter.StoryViewHolder) holder;
        if (storyHolder == null) {
            Intrinsics.checkParameterIsNotNull(null, "holder");
            throw null;
        }

        // Uses the first entry of imageVersions.candidates, so each item needs at least one
        // candidate.
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(fragment).load(items.get(position).imageVersions.candidates.get(0).url);
        requestBuilder.apply(new com.bumptech.glide.request.RequestOptions().transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop()));
        requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
        requestBuilder.into((ImageView) storyHolder.itemView.findViewById(ViewIds.storyPreview));

        // mediaType 2 marks a video. Both branches set visibility because holders are reused and
        // would otherwise keep the badge from a previous item.
        if (items.get(position).mediaType == 2) {
            ImageView view = (ImageView) storyHolder.itemView.findViewById(ViewIds.icVideo);
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView.icVideo");
            view.setVisibility(View.VISIBLE);
        } else {
            ImageView view = (ImageView) storyHolder.itemView.findViewById(ViewIds.icVideo);
            Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView.icVideo");
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // The count follows the list's size at the time of the call.
        return items.size();
    }

    public final class StoryViewHolder extends RecyclerView.ViewHolder {

        // Enclosing adapter, read by the item listeners
        public final StoryPreviewAdapter adapter = StoryPreviewAdapter.this;

        /**
         * The card background takes the fragment theme's card colour. Listeners are set once per
         * holder, so the long-press listener looks up its item by the holder's position when
         * fired.
         */
        public StoryViewHolder(View itemView) {
            super(itemView);

            if (itemView == null) {
                Intrinsics.checkParameterIsNotNull(null, "itemView");
                throw null;
            }

            ((CardView) itemView.findViewById(ViewIds.card)).setCardBackgroundColor(fragment.getTheme().getCardColor());

            // The card click and the save-button click both use ItemClickListener and differ only
            // by the first argument: 0 for the card, 1 for the button.
            itemView.setOnClickListener(new ItemClickListener(0, this));
            ((FloatingActionButton) itemView.findViewById(ViewIds.favSaveStory)).setOnClickListener(new ItemClickListener(1, this));
            ((FloatingActionButton) itemView.findViewById(ViewIds.favSaveStory)).setOnLongClickListener(new StoryLongClickListener(this));
        }
    }
}
