/* Stand-in for xUtils 2 (not served): a request running on an executor; its outcome goes to the callback on the
 * main thread unless the request was cancelled first. */
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public class HttpHandler<T> {
    private final FutureTask<T> task;

    public HttpHandler(Executor executor, Callable<T> request, final RequestCallBack<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        task = new FutureTask<T>(request) {
            @Override
            protected void done() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(callback);
                    }
                });
            }
        };
        executor.execute(task);
    }

    private void deliver(RequestCallBack<T> callback) {
        if (task.isCancelled() || callback == null) {
            return;
        }
        try {
            callback.onSuccess(new ResponseInfo<T>(task.get()));
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            Exception error = cause instanceof Exception ? (Exception) cause : e;
            callback.onFailure(error, error.getMessage());
        } catch (InterruptedException e) {
            callback.onFailure(e, e.getMessage());
        }
    }

    /** Stops the request; its callback is not called afterwards. */
    public void cancel(boolean mayInterruptIfRunning) {
        task.cancel(mayInterruptIfRunning);
    }
}
