package app.ui.preview;

import io.reactivex.functions.Consumer;

/**
 * Error sink for story loading. The throwable is only stringified.
 */
public final class StoryErrorConsumer<T> implements Consumer<Throwable> {
   public static final StoryErrorConsumer INSTANCE = new StoryErrorConsumer();

   @Override
   public final void accept(Throwable throwable) {
      // the error is only turned into a string, otherwise ignored
      String.valueOf(throwable);
   }
}
