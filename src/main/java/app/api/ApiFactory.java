/*
 * Dagger factory for Api. Each get() takes a Retrofit.Builder from its provider and hands it to
 * NetworkModule.createApi, so every call builds a fresh proxy.
 */
package app.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiFactory implements Factory {

    public final NetworkModule module;

    public final Provider<Retrofit.Builder> retrofitBuilder;

    @Override
    public Object get() {
        Api api = module.createApi(retrofitBuilder.get());
        // Throws if createApi returned null, as a non-nullable binding requires.
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    public ApiFactory(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilder) {
        this.module = module;
        this.retrofitBuilder = retrofitBuilder;
    }
}
