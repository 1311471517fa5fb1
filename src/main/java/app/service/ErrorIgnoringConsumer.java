package app.service;

import io.reactivex.functions.Consumer;

/**
 * Shared consumer for errors, which are dropped.
 */
public final class ErrorIgnoringConsumer<T> implements Consumer<Throwable> {
    public static final ErrorIgnoringConsumer instance = new ErrorIgnoringConsumer<Object>();

    @Override
    public void accept(Throwable error) {
        // The error is turned into text and otherwise ignored.
        String.valueOf(error);
    }
}
