package app.downloads.model;

/**
 * Has no members; queries on `media` go through the adapter and statement classes here.
 */
public interface MediaDao {
}
