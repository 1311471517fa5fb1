// Stands in for Fabric's PriorityAsyncTask (io.fabric.sdk.android, not served by the Maven registry): an
// Android AsyncTask that states its priority.
package io.fabric.sdk.android.services.concurrency;

import android.os.AsyncTask;

public abstract class PriorityAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    public abstract Priority getPriority();
}
