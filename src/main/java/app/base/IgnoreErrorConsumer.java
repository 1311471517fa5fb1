/*
 * RxJava error consumer that discards every Throwable; the stateless shared INSTANCE can serve any
 * number of subscriptions.
 */
package app.base;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        // Errors are intentionally ignored.
    }
}
