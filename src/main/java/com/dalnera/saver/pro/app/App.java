/*
 * Application subclass that sets up app-wide services at startup: it builds the dependency
 * component, asks it to inject into this object, applies a stored language to resources,
 * configures the file downloader and then checks the app version. The order inside onCreate
 * matters: createComponent must assign the component before injection, and checkAppVersion runs
 * last because it reads the api and settings fields and throws if either is still null. The
 * language stored under "locale" in the private "app" preferences is applied again when the base
 * context is attached, at creation and after every configuration change, so a system change does
 * not keep overriding it.
 */
package com.dalnera.saver.pro.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import app.api.Api;
import app.base.AppComponent;
import app.base.AppComponentImpl;
import app.base.AppConsumer;
import app.base.AppModule;
import app.base.IgnoreErrorConsumer;
import app.base.Preferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;

import java.net.Proxy;
import java.util.Locale;

public final class App extends MultiDexApplication {
    /**
     * Null until assigned. Reading any of these fields through a getter or in checkAppVersion
     * while it is still null throws an uninitialized-property exception.
     */
    public AppComponent component;
    public Preferences settings;
    public Api api;

    /**
     * Takes one of two paths. It either sends a config request whose result goes to AppConsumer,
     * or it stores this build's version code as the max version in settings. If the package lookup
     * fails, packageInfo is null and the request path is taken.
     */
    public final void checkAppVersion() {
        PackageInfo packageInfo;
        PackageManager packageManager = getPackageManager();
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        // Builds whose version name matches "g" record their own version code; the others query the API
        if (packageInfo == null || !StringsKt.contains(packageInfo.versionName, "g", false)) {
            Api api = this.api;
            if (api != null) {
                // The config request runs on the io scheduler and is observed on the main
                // thread. Errors go to IgnoreErrorConsumer, so a failed request does nothing
                // visible.
                api.getConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AppConsumer(this), IgnoreErrorConsumer.INSTANCE);
                // Returning here skips storing the local version code, so on this path settings
                // change only through AppConsumer.
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("api");
                throw null;
            }
        }
        // API 28 and later read the long version code. Older releases widen the int versionCode
        // instead, so 42 is stored as 42L.
        if (Build.VERSION.SDK_INT >= 28) {
            Preferences preferences = this.settings;
            if (preferences != null) {
                preferences.setMaxVersion(packageInfo.getLongVersionCode());
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
        }
        Preferences preferences = this.settings;
        if (preferences != null) {
            preferences.setMaxVersion((long) packageInfo.versionCode);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }
    }

    /**
     * Builds AppComponentImpl with an AppModule bound to this application. The not-null check
     * throws if the builder returns null, so callers never receive a null component.
     */
    public final AppComponent createComponent() {
        AppComponentImpl.Builder builder = AppComponentImpl.builder();
        builder.setModule(new AppModule(this));
        AppComponent build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "DaggerAppComponent.build…(AppModule(this)).build()");
        return build;
    }

    /**
     * Returns the same context it receives, not a new one. The stored value defaults to the
     * current configuration's language, so a missing key reapplies the language already in use.
     */
    public static final Context applyLocale(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "context");
            throw null;
        }
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        Configuration configuration = resources.getConfiguration();
        SharedPreferences sharedPreferences = context.getSharedPreferences("app", 0);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "context.getSharedPrefere…p\", Context.MODE_PRIVATE)");
        Resources resources2 = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources2, "context.resources");
        Locale locale = resources2.getConfiguration().locale;
        Intrinsics.checkExpressionValueIsNotNull(locale, "context.resources.configuration.locale");
        // An empty stored value keeps the system language
        String string = sharedPreferences.getString("locale", locale.getLanguage());
        // With a stored value of "de", Locale("de") becomes the JVM default and is written into
        // the resource configuration. With a stored value of "", nothing changes.
        if (!Intrinsics.areEqual("", string)) {
            Locale locale2 = new Locale(string);
            Locale.setDefault(locale2);
            // API 17 and later use setLocale. Older releases assign the public locale field
            // directly.
            if (Build.VERSION.SDK_INT >= 17) {
                configuration.setLocale(locale2);
            } else {
                configuration.locale = locale2;
            }
            if (Build.VERSION.SDK_INT >= 24) {
                // The context this call returns is not used. The resources actually change through
                // the updateConfiguration call below, which runs on every API level.
                context.createConfigurationContext(configuration);
            }
            Resources resources3 = context.getResources();
            Resources resources4 = context.getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources4, "context.resources");
            resources3.updateConfiguration(configuration, resources4.getDisplayMetrics());
        }
        return context;
    }

    /**
     * The language is applied to the base context before super.attachBaseContext, so resources
     * read during startup already use it. A null base throws before any work is done.
     */
    @Override
    public void attachBaseContext(Context context) {
        if (context == null) {
            Intrinsics.checkParameterIsNotNull(null, "base");
            throw null;
        }
        applyLocale(context);
        super.attachBaseContext(context);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (configuration == null) {
            Intrinsics.checkParameterIsNotNull(null, "newConfig");
            throw null;
        }
        super.onConfigurationChanged(configuration);
        // This runs after the superclass has handled the new configuration. The stored language is
        // then written back over whatever locale the system change brought in.
        applyLocale(this);
    }

    /**
     * Returns the component, or throws if onCreate has not assigned it yet.
     */
    public final AppComponent getComponent() {
        AppComponent appComponent = this.component;
        if (appComponent != null) {
            return appComponent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }

    /**
     * Returns the settings, or throws if they have not been assigned yet.
     */
    public final Preferences getSettings() {
        Preferences preferences = this.settings;
        if (preferences != null) {
            return preferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settings");
        throw null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MultiDex.install is called here as well as through the MultiDexApplication parent.
        MultiDex.install(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        this.component = createComponent();
        AppComponent appComponent = this.component;
        if (appComponent != null) {
            ((AppComponentImpl) appComponent).inject(this);
            applyLocale(this);
            // The Play services security provider is updated only on API 19. Any exception is
            // swallowed so that startup continues.
            if (Build.VERSION.SDK_INT == 19) {
                try {
                    com.google.android.gms.security.ProviderInstaller.installIfNeeded(this);
                } catch (Exception ignored) {
                }
            }
            // Downloader connections bypass any system proxy
            DownloadMgrInitialParams.InitCustomMaker initMaker = FileDownloader.setupOnApplicationOnCreate(this);
            FileDownloadUrlConnection.Configuration connectionConfig = new FileDownloadUrlConnection.Configuration();
            connectionConfig.proxy(Proxy.NO_PROXY);
            initMaker.connectionCreator(new FileDownloadUrlConnection.Creator(connectionConfig));
            checkAppVersion();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("component");
        throw null;
    }
}
