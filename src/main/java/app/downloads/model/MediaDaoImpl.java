/*
 * Reads and writes MediaItem rows in the MEDIA table of a Room database. Each read method acquires
 * a pooled RoomSQLiteQuery and runs it through DBUtil.query. It maps every cursor row into a new
 * MediaItem using column indexes looked up once, then closes the cursor and releases the query in
 * a finally block. The two write methods, insert and delete, borrow a shared statement from an
 * adapter built in the constructor. They run it inside a transaction and give the statement back
 * on both the success and the failure path. Every method checks that it is not on the main thread
 * before reading the cursor or opening a transaction.
 */
package app.downloads.model;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class MediaDaoImpl implements MediaDao {
    /**
     * Database that every query and transaction here runs against; both adapters are built with
     * this same instance.
     */
    public final RoomDatabase database;
    /**
     * Supplies the reusable insert statement and binds a MediaItem's fields into it; only insert
     * uses it.
     */
    public final MediaInsertAdapter insertionAdapter;
    /**
     * Reusable delete statement whose first parameter delete binds to the item id; it is acquired
     * and released on each call.
     */
    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    public MediaDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new MediaInsertAdapter(this, database);
        this.deletionAdapter = new MediaDeleteAdapter(this, database);
        new MediaClearStatement(this, database);
    }

    /**
     * Deletes the row matching item.id inside its own transaction; when no row has that id the
     * statement changes nothing and the call still commits. A null item fails when its id is read,
     * after the transaction has begun, and the finally block then ends it uncommitted.
     */
    @Override // app.downloads.model.MediaDao
    public void delete(MediaItem item) {
        // Throws when called on the main thread, before any transaction is opened, so a rejected
        // call leaves nothing to roll back.
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // acquire the delete statement, bind the id, run it and release the statement
            SharedSQLiteStatement statement = this.deletionAdapter;
            SupportSQLiteStatement sqlStatement = statement.acquire();
            try {
                // Only the id is bound, so the row is matched by id alone; the other fields of
                // item play no part and may differ from the stored row.
                sqlStatement.bindLong(1, item.id);
                // The count of deleted rows is not used, so a missing row does not surface to the
                // caller.
                sqlStatement.executeUpdateDelete();
            } catch (Throwable e) {
                statement.release(sqlStatement);
                throw e;
            }
            // The statement is given back once the delete has run.
            statement.release(sqlStatement);
            // Marking success only after the statement ran and was released is what makes
            // endTransaction commit; without this line every delete would be rolled back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on every path, committing when marked successful and rolling back otherwise.
            this.database.endTransaction();
        }
    }

    /**
     * Returns every MEDIA row, highest id first, so a row with id 12 comes before one with id 7;
     * an empty table gives an empty list, not null.
     */
    @Override // app.downloads.model.MediaDao
    public List<MediaItem> getAll() {
        // No arguments are bound, hence the count of 0; the query object comes from a pool and is
        // handed back in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MEDIA ORDER BY ID DESC", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            // Column positions are resolved once by name before the loop, so the mapping does not
            // depend on the column order of SELECT *; a missing column throws here, before any row
            // is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shortCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCode");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            // Sized to the row count so the list does not have to grow while rows are added.
            ArrayList<MediaItem> arrayList = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row and returns false once past the last, so an
            // empty cursor skips the loop entirely.
            while (cursor.moveToNext()) {
                // A new item per row; reusing one object would make every list entry the same
                // item.
                MediaItem mediaItem = new MediaItem();
                mediaItem.id = cursor.getLong(idIndex);
                // The string setters reject null, so a NULL shortCode, path, caption or url column
                // throws here and aborts the whole read. The hidden flag has no column read here
                // and stays false on every item returned.
                mediaItem.setShortCode(cursor.getString(shortCodeIndex));
                mediaItem.date = cursor.getLong(dateIndex);
                // type stays the raw int code and is not converted to MediaType.
                mediaItem.type = cursor.getInt(typeIndex);
                mediaItem.setPath(cursor.getString(pathIndex));
                mediaItem.setCaption(cursor.getString(captionIndex));
                mediaItem.setUrl(cursor.getString(urlIndex));
                mediaItem.width = cursor.getInt(widthIndex);
                mediaItem.height = cursor.getInt(heightIndex);
                mediaItem.duration = cursor.getInt(durationIndex);
                arrayList.add(mediaItem);
            }
            // Returning from inside try still runs the finally block, so the list reaches the
            // caller only after the cursor is closed; the items hold values read out of the
            // cursor, not the cursor itself.
            return arrayList;
        } finally {
            // Both steps run whether mapping returned or threw, so neither the cursor nor the
            // pooled query is left open; the query must not be touched after release.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the rows whose id column equals the given string; the list is empty when nothing
     * matches. A null id binds NULL, and since id=NULL is never true in SQL, that call always
     * returns an empty list.
     */
    @Override // app.downloads.model.MediaDao
    public List<MediaItem> getById(String id) {
        // The SQL has one placeholder, so acquire gets an argument count of 1 and binding uses
        // position 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MEDIA WHERE id=?", 1);
        // bind the id argument: binding type 1 is null, 4 is a string
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        // The main-thread check runs after binding and before the cursor is opened.
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shortCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCode");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            ArrayList<MediaItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.id = cursor.getLong(idIndex);
                mediaItem.setShortCode(cursor.getString(shortCodeIndex));
                mediaItem.date = cursor.getLong(dateIndex);
                mediaItem.type = cursor.getInt(typeIndex);
                mediaItem.setPath(cursor.getString(pathIndex));
                mediaItem.setCaption(cursor.getString(captionIndex));
                mediaItem.setUrl(cursor.getString(urlIndex));
                mediaItem.width = cursor.getInt(widthIndex);
                mediaItem.height = cursor.getInt(heightIndex);
                mediaItem.duration = cursor.getInt(durationIndex);
                arrayList.add(mediaItem);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns highlight rows, type codes 8 and 9 (HIGHLIGHT_IMAGE and HIGHLIGHT_VIDEO in
     * MediaType), newest id first.
     */
    @Override // app.downloads.model.MediaDao
    public List<MediaItem> getHighlights() {
        // The type codes are written into the SQL text rather than bound, so changing a MediaType
        // code requires editing this string as well.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MEDIA WHERE type=8 OR type=9 ORDER BY ID DESC", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shortCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCode");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            ArrayList<MediaItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.id = cursor.getLong(idIndex);
                mediaItem.setShortCode(cursor.getString(shortCodeIndex));
                mediaItem.date = cursor.getLong(dateIndex);
                mediaItem.type = cursor.getInt(typeIndex);
                mediaItem.setPath(cursor.getString(pathIndex));
                mediaItem.setCaption(cursor.getString(captionIndex));
                mediaItem.setUrl(cursor.getString(urlIndex));
                mediaItem.width = cursor.getInt(widthIndex);
                mediaItem.height = cursor.getInt(heightIndex);
                mediaItem.duration = cursor.getInt(durationIndex);
                arrayList.add(mediaItem);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns post rows, type codes 1 and 2 (POST_IMAGE and POST_VIDEO), newest id first; rows of
     * every other type are left out.
     */
    @Override // app.downloads.model.MediaDao
    public List<MediaItem> getPostItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MEDIA WHERE type=1 OR type=2 ORDER BY ID DESC", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shortCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCode");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            ArrayList<MediaItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.id = cursor.getLong(idIndex);
                mediaItem.setShortCode(cursor.getString(shortCodeIndex));
                mediaItem.date = cursor.getLong(dateIndex);
                mediaItem.type = cursor.getInt(typeIndex);
                mediaItem.setPath(cursor.getString(pathIndex));
                mediaItem.setCaption(cursor.getString(captionIndex));
                mediaItem.setUrl(cursor.getString(urlIndex));
                mediaItem.width = cursor.getInt(widthIndex);
                mediaItem.height = cursor.getInt(heightIndex);
                mediaItem.duration = cursor.getInt(durationIndex);
                arrayList.add(mediaItem);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns only type 5 rows (PROFILE_IMAGE), highest id first.
     */
    @Override // app.downloads.model.MediaDao
    public List<MediaItem> getProfileImages() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MEDIA WHERE type=5 ORDER BY ID DESC", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shortCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCode");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            ArrayList<MediaItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.id = cursor.getLong(idIndex);
                mediaItem.setShortCode(cursor.getString(shortCodeIndex));
                mediaItem.date = cursor.getLong(dateIndex);
                mediaItem.type = cursor.getInt(typeIndex);
                mediaItem.setPath(cursor.getString(pathIndex));
                mediaItem.setCaption(cursor.getString(captionIndex));
                mediaItem.setUrl(cursor.getString(urlIndex));
                mediaItem.width = cursor.getInt(widthIndex);
                mediaItem.height = cursor.getInt(heightIndex);
                mediaItem.duration = cursor.getInt(durationIndex);
                arrayList.add(mediaItem);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns story rows with codes 3, 4 and 6 (STORY_IMAGE, STORY_VIDEO and LIVE), so LIVE items
     * are listed together with stories. Type 5, which falls between them, is excluded.
     */
    @Override // app.downloads.model.MediaDao
    public List<MediaItem> getStoryItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MEDIA WHERE type=3 OR type=4 OR type=6 ORDER BY ID DESC", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shortCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCode");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            ArrayList<MediaItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.id = cursor.getLong(idIndex);
                mediaItem.setShortCode(cursor.getString(shortCodeIndex));
                mediaItem.date = cursor.getLong(dateIndex);
                mediaItem.type = cursor.getInt(typeIndex);
                mediaItem.setPath(cursor.getString(pathIndex));
                mediaItem.setCaption(cursor.getString(captionIndex));
                mediaItem.setUrl(cursor.getString(urlIndex));
                mediaItem.width = cursor.getInt(widthIndex);
                mediaItem.height = cursor.getInt(heightIndex);
                mediaItem.duration = cursor.getInt(durationIndex);
                arrayList.add(mediaItem);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns only type 7 rows (TV), highest id first.
     */
    @Override // app.downloads.model.MediaDao
    public List<MediaItem> getTvItems() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MEDIA WHERE type=7 ORDER BY ID DESC", 0);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int shortCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "shortCode");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
            int captionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "caption");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
            int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
            ArrayList<MediaItem> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.id = cursor.getLong(idIndex);
                mediaItem.setShortCode(cursor.getString(shortCodeIndex));
                mediaItem.date = cursor.getLong(dateIndex);
                mediaItem.type = cursor.getInt(typeIndex);
                mediaItem.setPath(cursor.getString(pathIndex));
                mediaItem.setCaption(cursor.getString(captionIndex));
                mediaItem.setUrl(cursor.getString(urlIndex));
                mediaItem.width = cursor.getInt(widthIndex);
                mediaItem.height = cursor.getInt(heightIndex);
                mediaItem.duration = cursor.getInt(durationIndex);
                arrayList.add(mediaItem);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Inserts the item in its own transaction and returns the row id from executeInsert, which is
     * -1 when no row was inserted.
     */
    @Override // app.downloads.model.MediaDao
    public long insert(MediaItem media) {
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        // Declared outside the try so it can be returned after the finally block; it is always
        // assigned by the time control reaches the return, because any failure throws out instead.
        long rowId;
        try {
            // acquire the insert statement, bind the item, run it and release the statement
            MediaInsertAdapter adapter = this.insertionAdapter;
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                // bind copies the item's fields into the statement parameters; how a duplicate id
                // is handled depends on the adapter's SQL, not on this method.
                adapter.bind(statement, media);
                rowId = statement.executeInsert();
            } catch (Throwable e) {
                adapter.release(statement);
                throw e;
            }
            adapter.release(statement);
            // Reached only after the insert ran and the statement was released; without it
            // endTransaction would roll the new row back even though rowId was already read.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
        return rowId;
    }
}
