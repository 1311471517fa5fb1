package app.service;

import io.reactivex.functions.Consumer;

/**
 * Shared consumer for errors, which are dropped.
 */
public final class ErrorSwallowConsumer<T> implements Consumer<Throwable> {
    public static final ErrorSwallowConsumer instance = new ErrorSwallowConsumer<Object>();

    @Override
    public void accept(Throwable error) {
        // The error is turned into text and otherwise ignored.
        String.valueOf(error);
    }
}
