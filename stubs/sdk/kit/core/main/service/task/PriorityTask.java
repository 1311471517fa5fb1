// Stands in for Fabric's PriorityAsyncTask (io.fabric.sdk.android, not served by the Maven registry) under
// the name app/kit uses: an Android AsyncTask that states its priority.
package sdk.kit.core.main.service.task;

import android.os.AsyncTask;

public abstract class PriorityTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public abstract TaskPriority getPriority();
}
