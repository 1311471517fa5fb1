/*
 * Gives Room a shared, reusable compiled statement that deletes every row of MEDIA, whatever its
 * id.
 */
package app.downloads.model;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public class MediaClearStatement extends SharedSQLiteStatement {

    public MediaClearStatement(MediaDaoImpl deleteClickListener, RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM MEDIA";
    }
}
