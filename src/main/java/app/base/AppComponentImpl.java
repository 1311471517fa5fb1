/*
 * A hand-written Dagger component whose constructor chains factories built from the AppModule and
 * a NetworkModule. The context provider comes first because preferences, the HTTP client and the
 * database factories all take it; the Retrofit builder is then built from the client, and the Api
 * from the builder. Each provider wrapped in DoubleCheck creates its object once and returns that
 * object on every later get. As a result, getPreferences, apiService and inject all share one
 * Preferences and one Api.
 */
package app.base;

import android.content.Context;

import app.api.Api;
import app.api.ApiFactory;
import app.api.NetworkModule;
import app.api.OkHttpClientFactory;
import app.api.RetrofitBuilderFactory;

import com.dalnera.saver.pro.app.App;
import com.dalnera.saver.pro.db.AppDatabase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppComponentImpl implements AppComponent {
    public Provider<Context> contextProvider;
    public Provider<Preferences> preferencesProvider;
    public OkHttpClientFactory apiClient;
    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    public Provider<Api> apiServiceProvider;
    public Provider<AppDatabase> databaseProvider;
    public AppModule module;

    /**
     * Not cached: every call asks the module for a new ThemeColors, which reads the dark-theme
     * flag at that moment.
     */
    public final ThemeColors getThemeColors() {
        ThemeColors themeColors = this.module.getThemeColors(this.contextProvider.get());
        Preconditions.checkNotNull(themeColors, "Cannot return null from a non-@Nullable @Provides method");
        return themeColors;
    }

    public final Preferences getPreferences() {
        return this.preferencesProvider.get();
    }

    public final Api apiService() {
        return this.apiServiceProvider.get();
    }

    /**
     * Fills App's fields from the same cached providers, so App holds the very instances that
     * getPreferences and apiService return.
     */
    public void inject(App componentHolder) {
        componentHolder.settings = this.preferencesProvider.get();
        componentHolder.api = this.apiServiceProvider.get();
    }

    public AppComponentImpl(Builder builder, DummyModule dummyModule) {
        this.contextProvider = DoubleCheck.provider(new ContextFactory(builder.module));
        this.preferencesProvider = DoubleCheck.provider(new PreferencesFactory(builder.module, this.contextProvider));
        // The client factory is not wrapped in DoubleCheck; it is passed straight to the Retrofit
        // builder factory below.
        this.apiClient = new OkHttpClientFactory(builder.networkModule, this.contextProvider);
        this.retrofitBuilderProvider = DoubleCheck.provider(new RetrofitBuilderFactory(builder.networkModule, this.apiClient));
        this.apiServiceProvider = DoubleCheck.provider(new ApiFactory(builder.networkModule, this.retrofitBuilderProvider));
        this.databaseProvider = DoubleCheck.provider(new DatabaseFactory(builder.module, this.contextProvider));
        this.module = builder.module;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public static final class Builder {
        public AppModule module;
        public NetworkModule networkModule;

        /**
         * Rejects null immediately, so the check in build only catches a module that was never
         * set.
         */
        public Builder setModule(AppModule module) {
            if (module == null) {
                throw new NullPointerException();
            } else {
                this.module = module;
                return this;
            }
        }

        /**
         * Throws IllegalStateException naming AppModule unless setModule was called first; a
         * missing NetworkModule is replaced with a new default one.
         */
        public AppComponent build() {
            if (this.module == null) {
               throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            } else {

                if (this.networkModule == null) {
                    this.networkModule = new NetworkModule();
                }

                return new AppComponentImpl(this, null);
            }
        }

        public Builder(DummyModule dummyModule) {
        }
    }
}
