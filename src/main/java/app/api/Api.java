package app.api;

import app.api.model.HashtagStoriesResponse;
import app.api.model.HighlightsResponse;
import app.api.model.ItemsResponse;
import app.api.model.MediaResponse;
import app.api.model.ProfileResponse;
import app.api.model.SearchResponse;
import app.api.model.StoriesResponse;
import app.api.model.StoryFeedResponse;
import app.api.model.UnavailableStub;

import l.b.o;
import l.b.p;

/**
 * Retrofit service; each method maps to a GET-style path under the base URL, with path
 * placeholders filled from the annotated argument and max_id sent as a query parameter for paging.
 */
public interface Api {

    @l.b.d_2("instagram/search/{keyword}")
    e.b.e_2<HashtagStoriesResponse> searchInstagram(@o("keyword") String keyword);

    @l.b.d_2("instagram/hashtag/search/{keyword}")
    e.b.e_2<SearchResponse> searchHashtags(@o("keyword") String keyword);

    @l.b.d_2("instagram/profile/{ID}")
    e.b.e_2<ProfileResponse> getProfile(@o("ID") String username);

    @l.b.d_2("instagram/stories/{ID}")
    e.b.e_2<StoriesResponse> getStories(@o("ID") String ID);

    @l.b.d_2("instagram/highlights/{ID}")
    e.b.e_2<HighlightsResponse> getHighlights(@o("ID") String ID);

    /**
     * The trailing slash is part of the path, so the request URL ends in "/" before the query
     * string.
     */
    @l.b.d_2("instagram/timeline/{ID}/")
    e.b.e_2<MediaResponse> getTimeline(@o("ID") String ID, @p("max_id") String maxID);

    @l.b.d_2("instagram/tv/{ID}")
    e.b.e_2<MediaResponse> getTvChannel(@o("ID") String ID, @p("max_id") String maxID);

    @l.b.d_2("instagram/media/key/{ID}")
    e.b.e_2<MediaResponse> getMediaByKey(@o("ID") String ID);

    @l.b.d_2("config")
    e.b.e_2<UnavailableStub> getConfig();

    @l.b.d_2("instagram/hashtag/story/{keyword}")
    e.b.e_2<StoryFeedResponse> getHashtagStory(@o("keyword") String keyword);

    /**
     * Pass the previous page's next_max_id as maxID to fetch the following page.
     */
    @l.b.d_2("instagram/hashtag/feed/{keyword}")
    e.b.e_2<ItemsResponse> getHashtagFeed(@o("keyword") String keyword, @p("max_id") String maxID);
}
