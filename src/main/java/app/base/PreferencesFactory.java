/*
 * Dagger factory that takes the context from its provider and asks AppModule.getPreferences, which
 * builds a new Preferences each time. Preconditions throws a NullPointerException on a null
 * result. AppComponentImpl wraps it in DoubleCheck, so one Preferences serves the whole component.
 */
package app.base;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesFactory implements Factory<Preferences> {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    @Override
    public final Preferences get() {
        Preferences preferences = this.module.getPreferences(this.contextProvider.get());
        Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable @Provides method");
        return preferences;
    }


    public PreferencesFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

}
