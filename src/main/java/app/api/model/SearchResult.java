/*
 * Gson model of one search hit: name, picture URL and subtitle. Each field defaults to "" when its
 * key is missing.
 */
package app.api.model;

public final class SearchResult {
    @com.google.gson.annotations.SerializedName("name")
    public String name = "";
    @com.google.gson.annotations.SerializedName("profile_pic_url")
    public String profilePicUrl = "";
    @com.google.gson.annotations.SerializedName("search_result_subtitle")
    public String subtitle = "";
}
