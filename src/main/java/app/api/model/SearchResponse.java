/*
 * Gson wrapper for hashtag search; getData returns the "data" object that holds the results.
 */
package app.api.model;

public final class SearchResponse {
    @com.google.gson.annotations.SerializedName("data")
    public SearchResultsData data = new SearchResultsData();

    public final SearchResultsData getData() {
        return data;
    }

}
