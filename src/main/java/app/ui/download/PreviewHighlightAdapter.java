/*
 * Lists a profile's highlight tray as round thumbnails with titles, and adds a TV row first when
 * the response's tvChannel has at least one item. getItemCount and onBindViewHolder make the same
 * null-and-empty test, so the extra row and the index shift always agree: with the TV row present,
 * adapter position n reads tray index n-1. Each bind loads a circle-cropped, cross-fading image
 * through Glide and sets a gradient background that depends on the fragment's dark theme flag.
 * Holders take their title color and click listener once, when they are created.
 */
package app.ui.download;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.component.AppTextView;

import app.downloads.ViewIds;
import app.api.model.HighlightsResponse;
import app.api.model.ImageInfo;
import app.api.model.ItemList;
import app.ui.preview.HighlightPreviewFragment;

public final class PreviewHighlightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final HighlightsResponse data;
    public final HighlightPreviewFragment fragment;

    public PreviewHighlightAdapter(HighlightPreviewFragment fragment, HighlightsResponse h) {
        super();
        this.fragment = fragment;
        this.data = h;
    }

    @Override
    public int getItemCount() {
        // For example, 3 tray entries with a non-empty tvChannel give 4 rows, while a null or
        // empty tvChannel gives 3.
        ItemList igtv = this.data.data.tvChannel;
        // an extra first row for the IGTV entry
        return igtv != null && igtv.items.size() > 0 ? this.data.data.tray.size() + 1 : this.data.data.tray.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemList igtv;
        // Only position 0 can be the TV row. Its thumbnail is the first image candidate of the
        // channel's first item, and its title is the tv string rather than a tray title.
        if (position == 0 && (igtv = this.data.data.tvChannel) != null && igtv.items.size() > 0) {
            RequestBuilder<Drawable> request = Glide.with(this.fragment).load(((ImageInfo) this.data.data.tvChannel.items.get(0).imageVersions.candidates.get(0)).url);
            request.apply(new RequestOptions().circleCrop());
            request.transition(DrawableTransitionOptions.withCrossFade());
            View itemView = holder.itemView;
            request.into((ImageView) itemView.findViewById(ViewIds.preview));
            ImageView igtvIcon = (ImageView) holder.itemView.findViewById(ViewIds.igtv);
            igtvIcon.setVisibility(View.VISIBLE);
            itemView = holder.itemView;
            TextView title = (AppTextView) itemView.findViewById(ViewIds.title);
            title.setText(this.fragment.getString(R.string.tv));
        } else {
            ItemList tvItems = this.data.data.tvChannel;
            // skip the IGTV row
            if (tvItems != null && tvItems.items.size() > 0) {
                // For example, position 1 with the TV row present reads tray index 0. Without this
                // shift, the last tray row would index past the end of the list.
                position--;
            }

            RequestBuilder<Drawable> request = Glide.with(this.fragment).load(this.data.data.tray.get(position).coverMedia.croppedImageVersion.url);
            request.apply(new RequestOptions().circleCrop());
            request.transition(DrawableTransitionOptions.withCrossFade());
            View itemView = holder.itemView;
            request.into((ImageView) itemView.findViewById(ViewIds.preview));
            // The badge is hidden here and shown in the other branch because holders are recycled.
            // Without this reset, a tray row reusing the TV row's holder would keep the badge.
            ImageView igtvIcon = (ImageView) holder.itemView.findViewById(ViewIds.igtv);
            igtvIcon.setVisibility(View.GONE);
            itemView = holder.itemView;
            TextView title = (AppTextView) itemView.findViewById(ViewIds.title);
            title.setText(this.data.data.tray.get(position).title);
        }

        ImageView preview;
        int background;
        // The background is set on each bind, so a recycled holder picks up the theme that is
        // current when it is bound.
        if (this.fragment.getTheme().darkTheme) {
            preview = (ImageView) holder.itemView.findViewById(ViewIds.preview);
            background = R.drawable.circle_grad_dark;
        } else {
            preview = (ImageView) holder.itemView.findViewById(ViewIds.preview);
            background = R.drawable.circle_grad;
        }

        preview.setBackgroundResource(background);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.item_preview_highlight, parent, false);
        return new HighlightViewHolder(view);
    }


    /**
     * The title color is read from the fragment's theme only here, so a later theme change reaches
     * only holders created after it. Taps on the whole row go to a HighlightClickListener that is
     * given this holder.
     */
    public final class HighlightViewHolder extends RecyclerView.ViewHolder {

        public final PreviewHighlightAdapter owner = PreviewHighlightAdapter.this;

        public HighlightViewHolder(View view) {
            super(view);
            ((AppTextView) view.findViewById(ViewIds.title)).setTextColor(fragment.getTheme().getTextColor());
            view.setOnClickListener(new HighlightClickListener(this));
        }
    }
}
