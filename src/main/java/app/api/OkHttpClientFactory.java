package app.api;

import android.content.Context;

import c.g.b.b.g.a.baa;

import i.H;

/**
 * Dependency-injection provider that supplies the OkHttp client from the module.
 */
public final class OkHttpClientFactory implements d.a.b_2 {
    public final NetworkModule module;

    public final f.a.a_2<Context> context;

    @Override
    public Object get() {
        H client = module.createOkHttpClient(context.get());
        // The provider must never return null; this check enforces that.
        baa.a(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }

    public OkHttpClientFactory(NetworkModule module, f.a.a_2<Context> context) {
        this.module = module;
        this.context = context;
    }
}
