/*
 * Builds the insert-or-replace statement for a media item and binds its fields by position,
 * null-checking the four text fields.
 */
package app.downloads.model;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class MediaInsertAdapter extends EntityInsertionAdapter {

    public MediaInsertAdapter(MediaDaoImpl deleteClickListener, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite's AUTOINCREMENT assigns a fresh id; a
        // nonzero id that already exists has its row replaced instead of failing.
        return "INSERT OR REPLACE INTO `media`(`id`,`shortCode`,`date`,`type`,`path`,`caption`,`url`,`width`,`height`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        // The adapter is raw-typed, so the entity arrives as Object and is cast; passing anything
        // other than a MediaItem throws ClassCastException.
        MediaItem item = (MediaItem) entity;
        statement.bindLong(1, item.id);
        if (item.shortCode == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, item.shortCode);
        }

        statement.bindLong(3, item.date);
        statement.bindLong(4, item.type);
        if (item.path == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, item.path);
        }

        if (item.caption == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, item.caption);
        }

        if (item.url == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, item.url);
        }

        statement.bindLong(8, item.getWidth());
        statement.bindLong(9, item.getHeight());
        statement.bindLong(10, item.duration);
    }
}
