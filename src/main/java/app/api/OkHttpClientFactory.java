/*
 * Dagger factory for OkHttpClient. get() fetches a Context from its provider and calls
 * NetworkModule.createOkHttpClient, so each call makes a new client with its own cache object.
 */
package app.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory {
    public final NetworkModule module;

    public final Provider<Context> context;

    @Override
    public Object get() {
        OkHttpClient client = module.createOkHttpClient(context.get());
        // Rejects a null result from the module method.
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }

    public OkHttpClientFactory(NetworkModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }
}
