package app.downloads.model;

import java.util.List;

/**
 * Queries on `media`; MediaDaoImpl runs them through the adapter and statement classes here.
 */
public interface MediaDao {
    void delete(MediaItem item);

    List<MediaItem> getAll();

    List<MediaItem> getById(String id);

    List<MediaItem> getHighlights();

    List<MediaItem> getPostItems();

    List<MediaItem> getProfileImages();

    List<MediaItem> getStoryItems();

    List<MediaItem> getTvItems();

    long insert(MediaItem media);
}
