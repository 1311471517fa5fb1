/*
 * Dagger factory for Retrofit.Builder. get() pulls an OkHttpClient from its provider and wraps it
 * via NetworkModule.createRetrofitBuilder. ApiFactory then consumes this builder, which still
 * lacks a base URL.
 */
package app.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory {
    public final NetworkModule module;

    public final Provider<OkHttpClient> okHttpClient;

    @Override
    public Object get() {
        Retrofit.Builder builder = module.createRetrofitBuilder(okHttpClient.get());
        // Rejects a null builder, as a non-nullable binding requires.
        Preconditions.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }

    public RetrofitBuilderFactory(NetworkModule module, Provider<OkHttpClient> okHttpClient) {
        this.module = module;
        this.okHttpClient = okHttpClient;
    }
}
