package app.saver.share;

/**
 * Shared error consumer for subscriptions that need an error handler.
 */
public final class ErrorLogConsumer<T> implements io.reactivex.functions.Consumer {
   public static final ErrorLogConsumer INSTANCE;

   @Override
   public void accept(Object error) {
      // The error is logged; nothing else is done with it.
      ((Throwable)error).printStackTrace();
   }

   static {
      ErrorLogConsumer instance = new ErrorLogConsumer<>();
      INSTANCE = instance;
   }

   public ErrorLogConsumer() {
   }
}
