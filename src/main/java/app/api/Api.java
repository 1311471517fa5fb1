/*
 * Declares the backend's GET endpoints for Retrofit. NetworkModule.createApi turns this interface
 * into a proxy that resolves each relative path against the base URL and fills each {…} segment
 * from its @Path argument. Each method returns a cold RxJava Observable, so no request is sent
 * until something subscribes. Gson decodes the JSON answer into the listed response model.
 */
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

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Api {

    @GET("instagram/search/{keyword}")
    Observable<HashtagStoriesResponse> searchInstagram(@Path("keyword") String keyword);

    @GET("instagram/hashtag/search/{keyword}")
    Observable<SearchResponse> searchHashtags(@Path("keyword") String keyword);

    @GET("instagram/profile/{ID}")
    Observable<ProfileResponse> getProfile(@Path("ID") String username);

    @GET("instagram/stories/{ID}")
    Observable<StoriesResponse> getStories(@Path("ID") String ID);

    @GET("instagram/highlights/{ID}")
    Observable<HighlightsResponse> getHighlights(@Path("ID") String ID);

    /**
     * This path ends in "/", unlike the others. Retrofit leaves the max_id query out whenever
     * maxID is null.
     */
    @GET("instagram/timeline/{ID}/")
    Observable<MediaResponse> getTimeline(@Path("ID") String ID, @Query("max_id") String maxID);

    @GET("instagram/tv/{ID}")
    Observable<MediaResponse> getTvChannel(@Path("ID") String ID, @Query("max_id") String maxID);

    @GET("instagram/media/key/{ID}")
    Observable<MediaResponse> getMediaByKey(@Path("ID") String ID);

    /**
     * The answer's "data" object is decoded into the stub's AppConfig field.
     */
    @GET("config")
    Observable<UnavailableStub> getConfig();

    @GET("instagram/hashtag/story/{keyword}")
    Observable<StoryFeedResponse> getHashtagStory(@Path("keyword") String keyword);

    @GET("instagram/hashtag/feed/{keyword}")
    Observable<ItemsResponse> getHashtagFeed(@Path("keyword") String keyword, @Query("max_id") String maxID);
}
