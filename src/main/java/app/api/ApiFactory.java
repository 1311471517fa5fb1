package app.api;

import c.g.b.b.g.a.baa;

import l.r;

/**
 * Dependency-injection provider that builds the Api from the Retrofit builder.
 */
public final class ApiFactory implements d.a.b_2 {

    public final NetworkModule module;

    public final f.a.a_2<r.a_2> retrofitBuilder;

    @Override
    public Object get() {
        Api api = module.createApi(retrofitBuilder.get());
        baa.a(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }

    public ApiFactory(NetworkModule module, f.a.a_2<r.a_2> retrofitBuilder) {
        this.module = module;
        this.retrofitBuilder = retrofitBuilder;
    }
}
