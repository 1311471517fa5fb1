/*
 * Runs a Kit's getResult in the background as a PriorityAsyncTask with HIGH priority and times
 * that step. It then passes the outcome to the kit's onPostExecute or onCancelled hook.
 */
package io.fabric.sdk.android;

import io.fabric.sdk.android.services.common.TimingMetric;
import io.fabric.sdk.android.services.concurrency.PriorityAsyncTask;
import io.fabric.sdk.android.services.concurrency.Priority;

public class InitializationTask<Result> extends PriorityAsyncTask<Void, Void, Result> {
   public final Kit<Result> kit;

   public InitializationTask(Kit<Result> kit) {
      this.kit = kit;
   }

   /**
    * The trace name joins the kit identifier and the step, so a kit "x" yields "x.doInBackground"
    * under the "KitInitialization" category. Measuring has already started when the trace is
    * returned.
    */
   public final TimingMetric startTrace(String name) {
      TimingMetric trace = new TimingMetric(this.kit.getIdentifier() + "." + name, "KitInitialization");
      trace.startMeasuring();
      return trace;
   }

   @Override
   public Result doInBackground(Void... params) {
      TimingMetric trace = this.startTrace("doInBackground");
      Object result;
      // A task cancelled before this point skips getResult and returns null, and the trace is
      // still stopped either way.
      if (!this.isCancelled()) {
         result = this.kit.getResult();
      } else {
         result = null;
      }

      trace.stopMeasuring();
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
   public Priority getPriority() {
      return Priority.HIGH;
   }
}
