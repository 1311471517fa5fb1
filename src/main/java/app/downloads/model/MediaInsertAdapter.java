package app.downloads.model;

import b.s.r;

public class MediaInsertAdapter extends b.s.c_2 {

    public MediaInsertAdapter(DeleteClickListener deleteClickListener, r database) {
        super(database);
    }

    @Override
    public String c() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns a new id; a nonzero id
        // replaces the row with that id.
        return "INSERT OR REPLACE INTO `media`(`id`,`shortCode`,`date`,`type`,`path`,`caption`,`url`,`width`,`height`,`duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void a(b.t.a.f_2 statement, Object entity) {
        MediaItem item = (MediaItem) entity;
        statement.a(1, item.id);
        // Null strings are bound as SQL NULL; the NOT NULL columns then reject the insert rather
        // than store them.
        if (item.shortCode == null) {
            statement.a(2);
        } else {
            statement.a(2, item.shortCode);
        }

        statement.a(3, item.date);
        statement.a(4, item.type);
        if (item.path == null) {
            statement.a(5);
        } else {
            statement.a(5, item.path);
        }

        if (item.caption == null) {
            statement.a(6);
        } else {
            statement.a(6, item.caption);
        }

        if (item.url == null) {
            statement.a(7);
        } else {
            statement.a(7, item.url);
        }

        // Width and height come from getters while other fields are read directly, so any logic in
        // those getters applies to the stored values.
        statement.a(8, item.getWidth());
        statement.a(9, item.getHeight());
        statement.a(10, item.duration);
    }
}
