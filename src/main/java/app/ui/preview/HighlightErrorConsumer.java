package app.ui.preview;

import io.reactivex.functions.Consumer;

/**
 * Error sink for highlight loading. The throwable is neither rethrown nor reported.
 */
public final class HighlightErrorConsumer<T> implements Consumer<Throwable> {
   public static final HighlightErrorConsumer INSTANCE = new HighlightErrorConsumer();

   @Override
   public final void accept(Throwable throwable) {
      // the error is only turned into a string, otherwise ignored
      String.valueOf(throwable);
   }
}
