/*
 * Gson model whose "list" array holds HashtagStory entries; the list is empty by default.
 */
package app.api.model;

import java.util.ArrayList;

public final class ListContainer {
    @com.google.gson.annotations.SerializedName("list")
    public ArrayList<HashtagStory> list = new ArrayList<HashtagStory>();
}
