/*
 * Dagger factory that takes the context from its provider and asks AppModule.getDatabase for the
 * database. Preconditions throws a NullPointerException if null comes back. AppComponentImpl wraps
 * it in DoubleCheck, so get's result is reused across calls.
 */
package app.base;

import android.content.Context;

import com.dalnera.saver.pro.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<AppDatabase> {
    public final AppModule module;
    public final Provider<Context> contextProvider;

    @Override
    public final AppDatabase get() {
        AppDatabase database = this.module.getDatabase(this.contextProvider.get());
        Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }

    public DatabaseFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }


}
