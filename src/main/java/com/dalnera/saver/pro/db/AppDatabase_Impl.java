package com.dalnera.saver.pro.db;

import android.content.Context;

import app.downloads.model.MediaDao;
import app.downloads.model.MediaDaoImpl;
import app.downloads.model.MediaSchemaDelegate;

import b.s.g_2;
import b.s.s;
import b.t.a.a.e_2;

import java.util.HashMap;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile MediaDao mediaDao;

    @Override
    public g_2 d() {
        HashMap<String, String> tableMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewMap = new HashMap<>(0);
        // Only the "media" table is registered, with empty table and view maps.
        return new g_2(this, tableMap, viewMap, "media");
    }

    @Override
    public b.t.a.c_2 a(b.s.a_2 configuration) {
        // The two hash strings are schema identity hashes passed to s. They must change together
        // with the schema in MediaSchemaDelegate, version 1.
        s openHelper = new s(configuration, new MediaSchemaDelegate(this, 1), "4b2344ef2677bcbfd21940baefdfdf9a",
                "b6193d9334e63d3d6af79877aae8d4cb");
        Context context = configuration.b;
        String name = configuration.c;
        if (context == null) {
            // Checked after the open helper is built, but before the helper configuration, which
            // needs the context.
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        b.t.a.c_2.b_2 helperConfiguration = new b.t.a.c_2.b_2(context, name, openHelper);
        return ((e_2) configuration.a).a(helperConfiguration);
    }

    @Override
    public MediaDao downloadDao() {
        // Double-checked locking. The volatile field lets this unsynchronised read see a fully
        // built DAO, so at most one MediaDaoImpl is created.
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
