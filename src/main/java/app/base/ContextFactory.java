/*
 * Hands out the Context stored in the AppModule; AppComponentImpl wraps this factory in
 * DoubleCheck, and every other factory gets its context through that provider.
 */
package app.base;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    public final AppModule module;

    @Override
    public final Context get() {
        Context context = this.module.context;
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    public ContextFactory(AppModule module) {
        this.module = module;
    }

}
