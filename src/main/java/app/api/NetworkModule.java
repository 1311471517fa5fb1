/*
 * Builds the HTTP stack in three chained steps. createOkHttpClient makes a client with a disk
 * cache and CacheInterceptor, createRetrofitBuilder attaches that client plus the Gson and RxJava2
 * adapters, and createApi sets the base URL and creates the Api proxy. The Dagger factories call
 * these methods in that order, each passing the previous result in. Each method rejects a null
 * argument through Kotlin's Intrinsics before doing anything else.
 */
package app.api;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, the most the HTTP response cache may hold on disk.
     */
    public final long cacheSize = 5 * 1024L * 1024L;

    public final OkHttpClient createOkHttpClient(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        // Responses are cached under the app's cache directory, which the system may clear.
        Cache cache = new Cache(context.getCacheDir(), cacheSize);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        // As an application interceptor, it runs before OkHttp's cache layer on each call.
        CacheInterceptor interceptor = new CacheInterceptor(context);
        builder.addInterceptor(interceptor);
        // A value of 0 turns each timeout off, so a stalled call waits without limit.
        builder.readTimeout(0L, TimeUnit.SECONDS);
        builder.connectTimeout(0L, TimeUnit.SECONDS);
        builder.writeTimeout(0L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(client, "builder.build()");
        return client;
    }

    public final Retrofit.Builder createRetrofitBuilder(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            Intrinsics.checkParameterIsNotNull(null, "okHttpClient");
            throw null;
        }
        // Lenient Gson, otherwise with default settings
        Gson gson = new GsonBuilder().setLenient().create();
        Retrofit.Builder builder = new Retrofit.Builder();
        GsonConverterFactory gsonConverterFactory = new GsonConverterFactory(gson);
        builder.addConverterFactory(gsonConverterFactory);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        builder.client(okHttpClient);
        Intrinsics.checkExpressionValueIsNotNull(builder, "Retrofit.Builder().addCo\u2026e()).client(okHttpClient)");
        return builder;
    }

    public final Api createApi(Retrofit.Builder builder) {
        if (builder == null) {
            Intrinsics.checkParameterIsNotNull(null, "builder");
            throw null;
        }
        // Set the base URL (the system property api.base.url where it is set) and build the Retrofit
        // instance; Retrofit requires the base URL to end in "/", otherwise relative endpoint paths
        // would drop the final segment.
        builder.baseUrl(System.getProperty("api.base.url", "https://media-api.example/api/"));
        // build() throws if no base URL was set, so baseUrl must be called before it.
        Retrofit retrofit = builder.build();
        Api proxy = retrofit.create(Api.class);
        Intrinsics.checkExpressionValueIsNotNull(proxy, "builder.baseUrl(Urls.BAS\u2026).create(Api::class.java)");
        return proxy;
    }
}
