/*
 * Acts as Room's open-helper delegate for the `media` table: it creates and drops the table,
 * clears FTS sync triggers before a migration, and checks afterwards that the live table matches
 * the expected schema. createAllTables() also writes the identity hash into room_master_table,
 * which Room compares on later opens to detect schema changes. validateMigration() rebuilds the
 * expected column set by hand, so it and the CREATE TABLE must change together.
 */
package app.downloads.model;

import android.database.Cursor;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dalnera.saver.pro.db.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaSchemaDelegate extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public MediaSchemaDelegate(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL, and id uses AUTOINCREMENT so ids of deleted rows are not
        // handed out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shortCode` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `path` TEXT NOT NULL, `caption` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `duration` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the single slot Room reads for the identity hash; INSERT OR REPLACE keeps
        // exactly one row there.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b2344ef2677bcbfd21940baefdfdf9a')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // Only `media` is dropped; room_master_table stays in place.
        db.execSQL("DROP TABLE IF EXISTS `media`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // Nothing observes the table, so the invalidation tracker needs no setup here.
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Names are collected first and dropped only after the cursor closes, so no DDL runs while
        // the trigger query is still being read.
        List<String> triggerNames = new ArrayList<>();
        String query = "SELECT name FROM sqlite_master WHERE type = 'trigger'";
        Cursor cursor = db.query(query);

        try {
            while(cursor.moveToNext()) {
                triggerNames.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }

        Iterator<String> iterator = triggerNames.iterator();

        while(iterator.hasNext()) {
            String triggerName = iterator.next();
            // Only Room's FTS content-sync triggers are dropped; any other trigger survives the
            // migration.
            if (triggerName.startsWith("room_fts_content_sync_")) {
                String sql = "DROP TRIGGER IF EXISTS " + triggerName;
                db.execSQL(sql);
            }
        }

    }

    @Override
    public void validateMigration(SupportSQLiteDatabase db) {
        // Expected shape of `media`; it must match the CREATE TABLE in createAllTables(), or
        // validateMigration() throws on every open.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(10);
        // The last argument is the primary-key position: 1 for id, 0 for every other column.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        columns.put("shortCode", new TableInfo.Column("shortCode", "TEXT", true, 0));
        columns.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        columns.put("path", new TableInfo.Column("path", "TEXT", true, 0));
        columns.put("caption", new TableInfo.Column("caption", "TEXT", true, 0));
        columns.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        columns.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
        columns.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
        columns.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        TableInfo expected = new TableInfo("media", columns, foreignKeys, indices);
        TableInfo found = TableInfo.read(db, "media");
        // TableInfo equality compares columns, foreign keys and indices, so an extra column or a
        // nullability change in the migrated table fails here.
        if (!expected.equals(found)) {
            throw new IllegalStateException("Migration didn't properly handle media(com.dalnera.saver.pro.db.MediaModel).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
        }
    }
}
