package app.saver.share;

/**
 * Shared error consumer for subscriptions that need an error handler.
 */
public final class ErrorLogConsumer<T> implements io.reactivex.functions.Consumer {
   public static final ErrorLogConsumer INSTANCE;

   @Override
   public void accept(Object error) {
      // The error is only turned into text; nothing else is done with it.
      String.valueOf((Throwable)error);
   }

   static {
      ErrorLogConsumer instance = new ErrorLogConsumer<>();
      INSTANCE = instance;
   }

   public ErrorLogConsumer() {
   }
}
