package app.ui.download;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnera.saver.pro.R;
import com.dalnera.saver.pro.ui.component.AppTextView;

import app.downloads.ViewIds;
import app.api.model.HighlightsResponse;
import app.api.model.ImageInfo;
import app.api.model.ItemList;
import app.ui.preview.HighlightPreviewFragment;

/**
 * Lists a profile's highlights. When the igtv list is present and non-empty, one extra igtv row
 * comes first.
 */
public final class PreviewHighlightAdapter extends RecyclerView.a_2 {

    public final HighlightsResponse data;
    public final HighlightPreviewFragment fragment;

    public PreviewHighlightAdapter(HighlightPreviewFragment fragment, HighlightsResponse h) {
        super();
        this.fragment = fragment;
        this.data = h;
    }

    @Override
    public int a() {
        // The count is highlights + 1 only when the igtv row is shown; for example, 4 highlights
        // plus igtv items gives 5.
        ItemList igtv = this.data.data.igtv;
        // an extra first row for the IGTV entry
        return igtv != null && igtv.items.size() > 0 ? this.data.data.highlights.size() + 1 : this.data.data.highlights.size();
    }

    @Override
    public void b(RecyclerView.x holder, int position) {
        ItemList igtv;
        // The igtv row uses the first candidate image of the first igtv item as its preview and
        // the tv string as its title. It also shows the igtv icon, which highlight rows hide again
        // on rebind.
        if (position == 0 && (igtv = this.data.data.igtv) != null && igtv.items.size() > 0) {
            c.c.a.l_2<Drawable> request = c.c.a.c_2.a(this.fragment).a(((ImageInfo) this.data.data.igtv.items.get(0).imageVersions.candidates.get(0)).url);
            request.a(new c.c.a.g.g_2().c());
            request.a(c.c.a.c.d.c.c_2.a());
            View itemView = holder.b_4;
            request.a((ImageView) itemView.findViewById(ViewIds.preview));
            ImageView igtvIcon = (ImageView) holder.b_4.findViewById(ViewIds.igtv);
            igtvIcon.setVisibility(View.VISIBLE);
            itemView = holder.b_4;
            TextView title = (AppTextView) itemView.findViewById(ViewIds.title);
            title.setText(this.fragment.a(R.string.tv));
        } else {
            ItemList tvItems = this.data.data.igtv;
            // skip the IGTV row
            if (tvItems != null && tvItems.items.size() > 0) {
                // The position shifts by one only when the igtv row exists, so row 1 maps to
                // highlight 0. This condition must match the one in a().
                position--;
            }

            c.c.a.l_2<Drawable> request = c.c.a.c_2.a(this.fragment).a(this.data.data.highlights.get(position).cover.image.url);
            request.a(new c.c.a.g.g_2().c());
            request.a(c.c.a.c.d.c.c_2.a());
            View itemView = holder.b_4;
            request.a((ImageView) itemView.findViewById(ViewIds.preview));
            ImageView igtvIcon = (ImageView) holder.b_4.findViewById(ViewIds.igtv);
            igtvIcon.setVisibility(View.GONE);
            itemView = holder.b_4;
            TextView title = (AppTextView) itemView.findViewById(ViewIds.title);
            title.setText(this.data.data.highlights.get(position).title);
        }

        // The preview's ring background follows the theme and is set on every bind for both kinds
        // of row.
        ImageView preview;
        int background;
        if (this.fragment.getTheme().dark) {
            preview = (ImageView) holder.b_4.findViewById(ViewIds.preview);
            background = R.drawable.circle_grad_dark;
        } else {
            preview = (ImageView) holder.b_4.findViewById(ViewIds.preview);
            background = R.drawable.circle_grad;
        }

        preview.setBackgroundResource(background);
    }

    @Override
    public RecyclerView.x b(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.fragment.i()).inflate(R.layout.item_preview_highlight, parent, false);
        return new HighlightViewHolder(view);
    }


    public final class HighlightViewHolder extends RecyclerView.x {

        public HighlightViewHolder(View view) {
            super(view);
            ((AppTextView) view.findViewById(ViewIds.title)).setTextColor(fragment.getTheme().getTextColor());
            view.setOnClickListener(new HighlightClickListener(this));
        }
    }
}
