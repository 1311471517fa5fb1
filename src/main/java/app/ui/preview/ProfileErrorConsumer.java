package app.ui.preview;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the profile load. It converts the error to a string and discards it, so the
 * spinner stays as it is.
 */
public final class ProfileErrorConsumer<T> implements Consumer {
    public static final ProfileErrorConsumer INSTANCE = new ProfileErrorConsumer<>();

    @Override
    public void accept(Object error) {
        String.valueOf((Throwable) error);
    }
}
