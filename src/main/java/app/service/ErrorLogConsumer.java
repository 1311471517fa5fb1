package app.service;

import io.reactivex.functions.Consumer;

/**
 * Shared consumer for errors, which are dropped.
 */
public final class ErrorLogConsumer<T> implements Consumer<Throwable> {
    public static final ErrorLogConsumer instance = new ErrorLogConsumer<Object>();

    @Override
    public void accept(Throwable error) {
        // The error is turned into text and otherwise ignored.
        String.valueOf(error);
    }
}
