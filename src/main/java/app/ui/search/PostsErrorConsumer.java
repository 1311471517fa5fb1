/*
 * Error handler for the posts stream: it prints the stack trace and changes nothing on screen.
 */
package app.ui.search;

import io.reactivex.functions.Consumer;

public final class PostsErrorConsumer<T> implements Consumer {
    public static final PostsErrorConsumer INSTANCE = new PostsErrorConsumer<>();

    @Override
    public void accept(Object it) {
        ((Throwable) it).printStackTrace();
    }
}
