package com.peltemex.xishiguanjia.messaging;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * The app's AsyncTask. A task overrides either doInBackground or runInBackground, and either
 * onProgressUpdate or onProgressValues.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    /** The executors the callers name: all are AsyncTask's thread pool, so tasks run in parallel. */
    public static final Executor executor = THREAD_POOL_EXECUTOR;
    public static final Executor DEFAULT_EXECUTOR = THREAD_POOL_EXECUTOR;
    public static final Executor EXECUTOR = THREAD_POOL_EXECUTOR;
    public static final Executor TASK_EXECUTOR = THREAD_POOL_EXECUTOR;

    @Override
    protected Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    protected Result runInBackground(Params[] params) {
        return null;
    }

    @Override
    protected void onProgressUpdate(Progress... values) {
        onProgressValues(values);
    }

    protected void onProgressValues(Progress[] values) {
    }

    /** Starts the task on the shared thread pool, so it runs in parallel with other tasks. */
    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> executeTask(Params... params) {
        return executeOnExecutor(EXECUTOR, params);
    }

    public final boolean isTaskCancelled() {
        return isCancelled();
    }

    /** Ends the task with its result, as AsyncTask does: onCancelled if it was cancelled, else onPostExecute. */
    final void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
    }
}
