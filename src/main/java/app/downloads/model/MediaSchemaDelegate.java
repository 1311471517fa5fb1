package app.downloads.model;

import android.database.Cursor;

import b.s.s;

import com.dalnera.saver.pro.db.AppDatabase_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-style open helper for the `media` table: creates, drops and validates it against the
 * expected schema for this database version.
 */
public class MediaSchemaDelegate extends s.a_2 {
    public final AppDatabase_Impl database;

    public MediaSchemaDelegate(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void a(b.t.a.b_2 db) {
        ((b.t.a.a.b_2)db).b.execSQL("CREATE TABLE IF NOT EXISTS `media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `shortCode` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` INTEGER NOT NULL, `path` TEXT NOT NULL, `caption` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `duration` INTEGER NOT NULL)");
        ((b.t.a.a.b_2)db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((b.t.a.a.b_2)db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4b2344ef2677bcbfd21940baefdfdf9a')");
    }

    @Override
    public void b(b.t.a.b_2 db) {
        ((b.t.a.a.b_2)db).b.execSQL("DROP TABLE IF EXISTS `media`");
    }

    @Override
    public void c(b.t.a.b_2 db) {
    }

    @Override
    public void d(b.t.a.b_2 db) {
        // Names are collected first and the cursor closed before any DROP runs, so the schema is
        // not changed while sqlite_master is still being read.
        List<String> triggerNames = new ArrayList<>();
        String query = "SELECT name FROM sqlite_master WHERE type = 'trigger'";
        Cursor cursor = ((b.t.a.a.b_2)db).b(query);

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
            // Only triggers with this prefix are dropped; every other trigger in the database is
            // left in place.
            if (triggerName.startsWith("room_fts_content_sync_")) {
                String sql = "DROP TRIGGER IF EXISTS " + triggerName;
                ((b.t.a.a.b_2)db).b.execSQL(sql);
            }
        }

    }

    @Override
    public void e(b.t.a.b_2 db) {
        // Expected shape of `media`; it must match the CREATE TABLE in a(), or e() throws on every
        // open.
        HashMap<String, b.s.b.b_2.a_2> columns = new HashMap<>(10);
        // Primary key position 1 marks `id` as the single key column; every other column has 0.
        columns.put("id", new b.s.b.b_2.a_2("id", "INTEGER", true, 1));
        columns.put("shortCode", new b.s.b.b_2.a_2("shortCode", "TEXT", true, 0));
        columns.put("date", new b.s.b.b_2.a_2("date", "INTEGER", true, 0));
        columns.put("type", new b.s.b.b_2.a_2("type", "INTEGER", true, 0));
        columns.put("path", new b.s.b.b_2.a_2("path", "TEXT", true, 0));
        columns.put("caption", new b.s.b.b_2.a_2("caption", "TEXT", true, 0));
        columns.put("url", new b.s.b.b_2.a_2("url", "TEXT", true, 0));
        columns.put("width", new b.s.b.b_2.a_2("width", "INTEGER", true, 0));
        columns.put("height", new b.s.b.b_2.a_2("height", "INTEGER", true, 0));
        columns.put("duration", new b.s.b.b_2.a_2("duration", "INTEGER", true, 0));
        HashSet<b.s.b.b_2.b_3> foreignKeys = new HashSet<>(0);
        HashSet<b.s.b.b_2.d_2> indices = new HashSet<>(0);
        b.s.b.b_2 expected = new b.s.b.b_2("media", columns, foreignKeys, indices);
        b.t.a.a.b_2 frameworkDb = (b.t.a.a.b_2)db;

        Cursor columnCursor = frameworkDb.b("PRAGMA table_info(`" + "media" + "`)");
        Map<String, b.s.b.b_2.a_2> foundColumns = new HashMap<>();
        try {
            // A table that does not exist yields no columns, so foundColumns stays empty and the
            // comparison below fails.
            if (columnCursor.getColumnCount() > 0) {
                int nameIndex = columnCursor.getColumnIndex("name");
                int typeIndex = columnCursor.getColumnIndex("type");
                int notNullIndex = columnCursor.getColumnIndex("notnull");
                int pkIndex = columnCursor.getColumnIndex("pk");

                while(columnCursor.moveToNext()) {
                    String name = columnCursor.getString(nameIndex);
                    String type = columnCursor.getString(typeIndex);
                    boolean notNull = columnCursor.getInt(notNullIndex) != 0;
                    int primaryKeyPosition = columnCursor.getInt(pkIndex);
                    foundColumns.put(name, new b.s.b.b_2.a_2(name, type, notNull, primaryKeyPosition));
                }
            }
        } finally {
            columnCursor.close();
        }

        Set<b.s.b.b_2.b_3> foundForeignKeys = new HashSet<>();
        Cursor foreignKeyCursor = frameworkDb.b("PRAGMA foreign_key_list(`" + "media" + "`)");
        try {
            int idIndex = foreignKeyCursor.getColumnIndex("id");
            int seqIndex = foreignKeyCursor.getColumnIndex("seq");
            int tableIndex = foreignKeyCursor.getColumnIndex("table");
            int onDeleteIndex = foreignKeyCursor.getColumnIndex("on_delete");
            int onUpdateIndex = foreignKeyCursor.getColumnIndex("on_update");
            // The helper is called before the loop below moves the cursor, so it reads all rows
            // from the start.
            List<b.s.b.b_2.c_2> orderedKeys = b.s.b.b_2.a(foreignKeyCursor);
            int count = foreignKeyCursor.getCount();
            for (int position = 0; position < count; position++) {
                foreignKeyCursor.moveToPosition(position);
                // only the first row of each foreign key starts a new entry
                if (foreignKeyCursor.getInt(seqIndex) == 0) {
                    int keyId = foreignKeyCursor.getInt(idIndex);
                    List<String> fromColumns = new ArrayList<>();
                    List<String> toColumns = new ArrayList<>();
                    for (b.s.b.b_2.c_2 key : orderedKeys) {
                        if (key.a == keyId) {
                            fromColumns.add(key.c);
                            toColumns.add(key.d);
                        }
                    }
                    foundForeignKeys.add(new b.s.b.b_2.b_3(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex),
                            foreignKeyCursor.getString(onUpdateIndex), fromColumns, toColumns));
                }
            }
        } finally {
            foreignKeyCursor.close();
        }

        Cursor indexCursor = frameworkDb.b("PRAGMA index_list(`" + "media" + "`)");
        Set<b.s.b.b_2.d_2> foundIndices = null;
        try {
            int nameIndex = indexCursor.getColumnIndex("name");
            int originIndex = indexCursor.getColumnIndex("origin");
            int uniqueIndex = indexCursor.getColumnIndex("unique");
            if (nameIndex != -1 && originIndex != -1 && uniqueIndex != -1) {
                Set<b.s.b.b_2.d_2> readIndices = new HashSet<>();
                boolean complete = true;
                while(indexCursor.moveToNext()) {
                    // Only indices created by CREATE INDEX (origin "c") are compared; ones made
                    // for UNIQUE or PRIMARY KEY constraints are skipped.
                    if (!"c".equals(indexCursor.getString(originIndex))) {
                        continue;
                    }
                    b.s.b.b_2.d_2 index = b.s.b.b_2.a(frameworkDb, indexCursor.getString(nameIndex),
                            indexCursor.getInt(uniqueIndex) == 1);
                    if (index == null) {
                        complete = false;
                        break;
                    }
                    readIndices.add(index);
                }
                // indices stay unknown (null) if any of them could not be read
                if (complete) {
                    foundIndices = readIndices;
                }
            }
        } finally {
            indexCursor.close();
        }

        b.s.b.b_2 found = new b.s.b.b_2("media", foundColumns, foundForeignKeys, foundIndices);
        // Mismatched tables, including a missing one, fail with an exception listing both schemas
        // instead of continuing with a wrong table.
        if (!expected.equals(found)) {
            throw new IllegalStateException("Migration didn't properly handle media(com.dalnera.saver.pro.db.MediaModel).\n Expected:\n" + expected + "\n" + " Found:\n" + found);
        }
    }
}
