/*
 * Provides two shared RxJava error consumers, selected by mode, which accept a Throwable and turn
 * it into a string without keeping the result. Both modes behave the same.
 */
package unnamed;

public final class ThrowableLogger<T> implements io.reactivex.functions.Consumer {
    /**
     * These shared instances can be passed as error handlers, so no new consumer is needed for
     * each subscription.
     */
    public static final unnamed.ThrowableLogger quietLogger;
    public static final ThrowableLogger verboseLogger;
    public final int mode;

    public ThrowableLogger(int mod) {
        mode = mod;
    }

    static {
        quietLogger = new unnamed.ThrowableLogger(0);
        verboseLogger = new unnamed.ThrowableLogger(1);
    }

    @Override
    public final void accept(Object throwable) {
        // The error is only turned into text; nothing is logged.
        switch (mode) {
            case 0: {
                String.valueOf((Throwable) throwable);
                break;
            }
            case 1: {
                String.valueOf((Throwable) throwable);
                break;
            }
            default:
                // A mode other than 0 or 1 throws NullPointerException on the first accept call.
                throw null;
        }
    }
}
