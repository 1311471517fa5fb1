package app.downloads.model;

import b.s.r;

public class MediaDeleteAdapter extends b.s.b_2<MediaItem> {

    public MediaDeleteAdapter(DeleteClickListener deleteClickListener, r database) {
        super(database);
    }

    @Override
    public String c() {
        // Rows are matched by `id` only; other fields of the item are ignored.
        return "DELETE FROM `media` WHERE `id` = ?";
    }
}
