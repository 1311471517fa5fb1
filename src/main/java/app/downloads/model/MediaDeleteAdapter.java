/*
 * Deletes a single `media` row matched by its id; Room calls bind() to fill the one placeholder
 * before each delete runs.
 */
package app.downloads.model;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class MediaDeleteAdapter extends EntityDeletionOrUpdateAdapter<MediaItem> {

    public MediaDeleteAdapter(MediaDaoImpl deleteClickListener, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `media` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, MediaItem item) {
        // Only the id is bound; no other field affects which row is removed.
        statement.bindLong(1, item.id);
    }
}
