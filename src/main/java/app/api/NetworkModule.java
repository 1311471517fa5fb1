package app.api;

import android.content.Context;

import c.g.d.F;
import c.g.d.I;
import c.g.d.p;
import c.i.a.a.a.g_2;

import i.C;
import i.H;
import i.i_2;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import l.n;
import l.q;
import l.r;
import l.t;

public final class NetworkModule {
    /**
     * 5 MiB: 5 * 1024 * 1024 = 5,242,880 bytes of HTTP disk cache.
     */
    public final long cacheSize = 5 * 1024L * 1024L;

    /**
     * Builds the OkHttp client with a disk cache in the app cache directory and the cache
     * interceptor; a null context throws.
     */
    public final H createOkHttpClient(Context context) {
        if (context == null) {
            g.b.b.d_2.a("context");
            throw null;
        }
        i.f_2 cache = new i.f_2(context.getCacheDir(), cacheSize);
        H.a_2 builder = new H.a_2();
        builder.j = cache;
        builder.k = null;
        CacheInterceptor interceptor = new CacheInterceptor(context);
        builder.e.add(interceptor);
        // A timeout of 0 means no timeout, so read, write and connect never time out on their own.
        builder.y_2 = i.a.e_2.a("timeout", 0L, TimeUnit.SECONDS);
        builder.x = i.a.e_2.a("timeout", 0L, TimeUnit.SECONDS);
        builder.z = i.a.e_2.a("timeout", 0L, TimeUnit.SECONDS);
        H client = new H(builder);
        g.b.b.d_2.a(client, "builder.build()");
        return client;
    }

    /**
     * Assembles a Retrofit builder with a default-configured Gson converter, the call adapter
     * factory and the given client.
     */
    public final r.a_2 createRetrofitBuilder(H okHttpClient) {
        if (okHttpClient == null) {
            g.b.b.d_2.a("okHttpClient");
            throw null;
        }
        // Gson instance with default settings
        c.g.d.b.r excluder = c.g.d.b.r.a;
        F longSerializationPolicy = F.DEFAULT;
        c.g.d.i_2 fieldNamingStrategy = c.g.d.i_2.IDENTITY;
        HashMap instanceCreators = new HashMap();
        List<I> factories = new ArrayList<I>();
        List hierarchyFactories = new ArrayList();
        // Both factory lists are empty here, so the combined list holds only what Gson adds
        // itself.
        int factoriesSize = factories.size();
        int capacity = hierarchyFactories.size() + factoriesSize + 3;
        List allFactories = new ArrayList(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        List reversedHierarchy = new ArrayList(hierarchyFactories);
        Collections.reverse(reversedHierarchy);
        allFactories.addAll(reversedHierarchy);
        p gson = new p(excluder, fieldNamingStrategy, instanceCreators, false, false, false, true, false, true, false, longSerializationPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);
        r.a_2 builder = new r.a_2();
        l.a.a.a_2 gsonConverterFactory = new l.a.a.a_2(gson);
        List<l.d_2.a_2> converterFactories = builder.d;
        t.a(gsonConverterFactory, "factory == null");
        converterFactories.add(gsonConverterFactory);
        g_2 callAdapterFactory = new g_2(null);

        List<l.c_2.a_2> callAdapterFactories = builder.e;
        t.a(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);

        t.a(okHttpClient, "client == null");
        t.a(okHttpClient, "factory == null");
        builder.b = okHttpClient;
        g.b.b.d_2.a(builder, "Retrofit.Builder().addCo\u2026e()).client(okHttpClient)");
        return builder;
    }

    /**
     * Fixes the base URL and builds the Retrofit-backed Api proxy.
     */
    public final Api createApi(r.a_2 builder) {
        if (builder == null) {
            g.b.b.d_2.a("builder");
            throw null;
        }
        // Set the base URL and build the Retrofit instance
        t.a("https://media-api.example/api/", "baseUrl == null");
        C baseUrl = C.d("https://media-api.example/api/");
        if (baseUrl == null) {
            throw new IllegalArgumentException("Illegal URL: " + "https://media-api.example/api/");
        }
        t.a(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.g;
        // Retrofit requires the base URL to end in "/", which yields an empty last path segment;
        // otherwise relative endpoint paths would drop the final segment.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        builder.c = baseUrl;
        if (builder.c == null) {
            throw new IllegalStateException("Base URL required.");
        }
        i_2.a_2 clientCallFactory = builder.b;
        i_2.a_2 callFactory = clientCallFactory == null ? new H(new H.a_2()) : clientCallFactory;
        Executor builderExecutor = builder.f;
        Executor callbackExecutor = builderExecutor == null ? builder.a.a() : builderExecutor;
        List callAdapterFactories = new ArrayList<>(builder.e);
        callAdapterFactories.add(builder.a.a(callbackExecutor));
        List converterFactories = new ArrayList<>(builder.d.size() + 1);
        // The built-in converter goes first so it takes precedence over Gson for the types it
        // handles.
        converterFactories.add(new l.a_2());
        converterFactories.addAll(builder.d);
        r retrofit = new r(callFactory, builder.c, Collections.unmodifiableList(converterFactories), Collections.unmodifiableList(callAdapterFactories), callbackExecutor, builder.g);
        t.a(Api.class);
        // Validate the service methods up front when eager validation is on
        if (retrofit.f) {
            n platform = n.a;
            for (Method method : Api.class.getDeclaredMethods()) {
                if (!platform.a(method)) {
                    retrofit.a(method);
                }
            }
        }
        Object proxy = Proxy.newProxyInstance(Api.class.getClassLoader(), new Class[]{Api.class}, new q(retrofit, Api.class));
        g.b.b.d_2.a(proxy, "builder.baseUrl(Urls.BAS\u2026).create(Api::class.java)");
        return (Api) proxy;
    }
}
