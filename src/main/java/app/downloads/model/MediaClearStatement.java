package app.downloads.model;

import b.s.r;
import b.s.u;

public class MediaClearStatement extends u {

    public MediaClearStatement(DeleteClickListener deleteClickListener, r database) {
        super(database);
    }

    @Override
    public String c() {
        // Deletes every row in `media` without resetting the AUTOINCREMENT counter.
        return "DELETE FROM MEDIA";
    }
}
