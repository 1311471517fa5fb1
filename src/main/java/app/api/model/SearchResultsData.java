/*
 * Gson model whose "results" array becomes the list that getResults returns; the list is empty
 * when the key is absent.
 */
package app.api.model;

import java.util.ArrayList;

public final class SearchResultsData {

    @com.google.gson.annotations.SerializedName("results")
    public ArrayList<SearchResult> results = new ArrayList<SearchResult>();

    public final ArrayList<SearchResult> getResults() {
        return results;
    }
}
