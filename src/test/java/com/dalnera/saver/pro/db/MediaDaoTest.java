/*
 * Exercises the downloads DAO on a fresh Robolectric database for each test. openDatabase clears
 * the database singleton through reflection before fetching the DAO, so rows from one test never
 * reach the next. The item helper builds rows and the codes helper reduces query results to
 * ordered short codes. From these the tests check newest-first ordering, per-type filtering,
 * replacing a row by its id, and refusal of a null caption.
 */
package com.dalnera.saver.pro.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteConstraintException;

import app.downloads.model.MediaDao;
import app.downloads.model.MediaItem;
import app.downloads.model.MediaType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaDaoTest {
    private MediaDao dao;

    @Before
    public void openDatabase() throws Exception {
        // The database is a process-wide singleton; each test starts from its own file.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        // setAccessible is needed before writing the private field, and set(null, null) passes no
        // receiver because the field is static; getInstance then has to build a new database.
        instance.setAccessible(true);
        instance.set(null, null);
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).downloadDao();
    }

    /**
     * Builds an unsaved row whose path and url both end in the short code, so a stored row can be
     * traced back to the item that made it. The id is left at its default, so insert adds a new
     * row, and the caption keeps its default, which the other tests' inserts show is accepted.
     */
    private static MediaItem item(String shortCode, MediaType type) {
        MediaItem item = new MediaItem();
        item.shortCode = shortCode;
        item.type = type.code;
        item.path = "/sdcard/Insta Saver/" + shortCode;
        item.url = "http://127.0.0.1/" + shortCode;
        item.width = 1080;
        item.height = 1350;
        return item;
    }

    /**
     * Keeps the query's order, so comparing its result checks both which rows came back and their
     * order.
     */
    private static List<String> codes(List<MediaItem> items) {
        List<String> codes = new ArrayList<>();
        for (MediaItem item : items) {
            codes.add(item.shortCode);
        }
        return codes;
    }

    @Test
    public void typedQueriesListTheirTypesNewestFirst() {
        // Inserts one row per MediaType in declaration order, so the getAll assertion below
        // expects exactly the reverse of insertion order.
        for (MediaType type : MediaType.values()) {
            dao.insert(item(type.name(), type));
        }

        assertEquals(List.of("HIGHLIGHT_VIDEO", "HIGHLIGHT_IMAGE", "TV", "LIVE", "PROFILE_IMAGE", "STORY_VIDEO", "STORY_IMAGE", "POST_VIDEO",
                "POST_IMAGE"), codes(dao.getAll()));
        assertEquals(List.of("POST_VIDEO", "POST_IMAGE"), codes(dao.getPostItems()));
        // LIVE rows are returned by getStoryItems rather than by a query of their own.
        assertEquals(List.of("LIVE", "STORY_VIDEO", "STORY_IMAGE"), codes(dao.getStoryItems()));
        assertEquals(List.of("HIGHLIGHT_VIDEO", "HIGHLIGHT_IMAGE"), codes(dao.getHighlights()));
        assertEquals(List.of("PROFILE_IMAGE"), codes(dao.getProfileImages()));
        assertEquals(List.of("TV"), codes(dao.getTvItems()));

        // Index 0 is POST_VIDEO because it was inserted after POST_IMAGE, and the width, height
        // and path set by the item helper must survive the round trip.
        MediaItem stored = dao.getPostItems().get(0);
        assertEquals(1080, stored.width);
        assertEquals(1350, stored.height);
        assertEquals("/sdcard/Insta Saver/POST_VIDEO", stored.path);

        // Deleting the stored object removes only its own row: the nine inserted rows minus one
        // leaves 8.
        dao.delete(stored);
        assertEquals(List.of("POST_IMAGE"), codes(dao.getPostItems()));
        assertEquals(8, dao.getAll().size());
    }

    @Test
    public void insertWithIdZeroAddsAndWithAnIdReplaces() {
        // Both items keep the default id, so each insert adds a row and returns a different new
        // key.
        long first = dao.insert(item("a", MediaType.POST_IMAGE));
        long second = dao.insert(item("b", MediaType.POST_IMAGE));
        assertNotEquals(first, second);

        MediaItem replacement = item("a2", MediaType.TV);
        // Giving the replacement the first row's id makes insert overwrite that row and return the
        // same key. The type changes to TV and the row count stays at 2.
        replacement.id = first;
        assertEquals(first, dao.insert(replacement));

        // getById takes the id as a string and returns a list, which is empty when no row matches,
        // as the lookup of 999 shows.
        List<MediaItem> byId = dao.getById(String.valueOf(first));
        assertEquals(List.of("a2"), codes(byId));
        assertEquals(MediaType.TV.code, byId.get(0).type);
        assertEquals(2, dao.getAll().size());
        assertTrue(dao.getById("999").isEmpty());
    }

    @Test
    public void aMissingTextColumnIsRefused() {
        MediaItem item = item("c", MediaType.STORY_IMAGE);
        // A null caption breaks the column's NOT NULL rule, so the insert must throw
        // SQLiteConstraintException and leave the table empty.
        item.caption = null;
        try {
            dao.insert(item);
            fail("caption is NOT NULL");
        } catch (SQLiteConstraintException expected) {
        }
        assertTrue(dao.getAll().isEmpty());
    }
}
