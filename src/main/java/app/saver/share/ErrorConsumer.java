/*
 * A single shared RxJava error consumer that takes any error and drops it.
 */
package app.saver.share;

import io.reactivex.functions.Consumer;

/**
 * Ignores errors.
 */
public final class ErrorConsumer<T> implements Consumer {

    public static final ErrorConsumer instance = new ErrorConsumer();

    @Override
    public void accept(Object throwable) {
        String.valueOf((Throwable) throwable);
    }
}
