/*
 * Names the nine integer media type codes, 1 to 9, that the DAO's queries filter on.
 */
package app.downloads.model;

public enum MediaType {
    POST_IMAGE(1),
    POST_VIDEO(2),
    STORY_IMAGE(3),
    STORY_VIDEO(4),
    PROFILE_IMAGE(5),
    LIVE(6),
    TV(7),
    HIGHLIGHT_IMAGE(8),
    HIGHLIGHT_VIDEO(9);
    
    public final int code;

    MediaType(int i) {
        this.code = i;
    }
}
