package app.kit;

import sdk.kit.core.main.service.common.Trace;
import sdk.kit.core.main.service.task.PriorityTask;
import sdk.kit.core.main.service.task.TaskPriority;

/**
 * Runs a kit's getResult() on a background executor at high priority and times it with a trace.
 */
public class InitializationTask<Result> extends PriorityTask<Void, Void, Result> {
   public final Kit<Result> kit;

   public InitializationTask(Kit<Result> kit) {
      this.kit = kit;
   }

   public final Trace startTrace(String name) {
      // The trace name is the kit identifier plus the step name, grouped under
      // "KitInitialization".
      Trace trace = new Trace(this.kit.getIdentifier() + "." + name, "KitInitialization");
      trace.start();
      return trace;
   }

   @Override
   public Result doInBackground(Void... params) {
      Trace trace = this.startTrace("doInBackground");
      Object result;
      // A cancelled task skips the kit's work and yields null. The trace is finished on both
      // paths.
      if (!this.isCancelled()) {
         result = this.kit.getResult();
      } else {
         result = null;
      }

      trace.finish();
      return (Result) result;
   }

   @Override
   public void onPostExecute(Result result) {
      this.kit.onPostExecute(result);
   }

   @Override
   public void onCancelled(Result result) {
      this.kit.onCancelled(result);
   }

   @Override
   public TaskPriority getPriority() {
      return TaskPriority.HIGH;
   }
}
