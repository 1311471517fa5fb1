package app.api.model;

/**
 * One search hit with its display name, picture URL and subtitle.
 */
public final class SearchResult {
    @c.g.d.a.c_2("name")
    public String name = "";
    @c.g.d.a.c_2("profile_pic_url")
    public String profilePicUrl = "";
    @c.g.d.a.c_2("search_result_subtitle")
    public String subtitle = "";
}
