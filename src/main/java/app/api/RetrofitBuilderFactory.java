package app.api;

import c.g.b.b.g.a.baa;

import i.H;

import l.r;

/**
 * Dependency-injection provider that turns the OkHttp client into a Retrofit builder.
 */
public final class RetrofitBuilderFactory implements d.a.b_2 {
    public final NetworkModule module;

    public final f.a.a_2<H> okHttpClient;

    @Override
    public Object get() {
        r.a_2 builder = module.createRetrofitBuilder(okHttpClient.get());
        baa.a(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }

    public RetrofitBuilderFactory(NetworkModule module, f.a.a_2<H> okHttpClient) {
        this.module = module;
        this.okHttpClient = okHttpClient;
    }
}
