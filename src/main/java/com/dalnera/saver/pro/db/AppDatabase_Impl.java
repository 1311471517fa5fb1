/*
 * Room database implementation over a single "media" table. createOpenHelper connects the schema
 * delegate to a SQLite open helper, clearAllTables deletes every row of that table, and
 * downloadDao lazily creates one MediaDao that all callers share.
 */
package com.dalnera.saver.pro.db;

import android.content.Context;

import app.downloads.model.MediaDao;
import app.downloads.model.MediaDaoImpl;
import app.downloads.model.MediaSchemaDelegate;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The field is volatile so that the unsynchronized first read in downloadDao sees a fully
     * constructed MediaDaoImpl.
     */
    public volatile MediaDao mediaDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> tableMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewMap = new HashMap<>(0);
        // The shadow-table and view maps are empty, so only "media" is tracked for invalidation.
        return new InvalidationTracker(this, tableMap, viewMap, "media");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The two hash strings are schema identity hashes passed to RoomOpenHelper. They must change together
        // with the schema in MediaSchemaDelegate, version 1.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new MediaSchemaDelegate(this, 1), "4b2344ef2677bcbfd21940baefdfdf9a",
                "b6193d9334e63d3d6af79877aae8d4cb");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context throws IllegalArgumentException before the factory is asked to create a
        // helper.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public void clearAllTables() {
        // Removes rows only. The table and its schema remain.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `media`");
    }

    /**
     * Double-checked locking. The fast path returns without taking the lock, and the second check
     * inside the lock ensures that two racing threads create at most one MediaDaoImpl.
     */
    @Override
    public MediaDao downloadDao() {
        if (mediaDao != null) {
            return mediaDao;
        }
        synchronized (this) {
            if (mediaDao == null) {
                mediaDao = new MediaDaoImpl(this);
            }
            return mediaDao;
        }
    }
}
