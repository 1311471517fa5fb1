/*
 * Long-pressing a story's save button saves the story at that holder's current position through
 * the owning fragment. Returning true consumes the press, so no click follows it.
 */
package app.ui.download;

import android.view.View;

public final class StoryLongClickListener implements View.OnLongClickListener {
    public final StoryPreviewAdapter.StoryViewHolder holder;

    public StoryLongClickListener(StoryPreviewAdapter.StoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View it) {
        StoryPreviewAdapter adapter = holder.adapter;
        adapter.fragment.saveStory(adapter.items.get(holder.getAdapterPosition()));
        return true;
    }
}
