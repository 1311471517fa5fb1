package app.api.model;

/**
 * Hashtag search response; JSON "data" holds the results.
 */
public final class SearchResponse {
    @c.g.d.a.c_2("data")
    public SearchResultsData data = new SearchResultsData();

    public final SearchResultsData getData() {
        return data;
    }

}
