/*
 * Base for the scan tasks: an AsyncTask that forwards its outcome to a ScanCallback. Subclasses
 * set result early, so onCancelled() can hand over partial data, while a normal finish goes to
 * onFinished().
 */
package com.velmedex.loveclear.scan;

import android.os.AsyncTask;

public abstract class ScanTask<Params, Result> extends AsyncTask<Params, Void, Result> {

    public Result result;

    public ScanCallback<Result> callback;

    public ScanTask(ScanCallback<Result> callback){
        this.callback = callback;
    }

    public void cancelTask() {
        // A finished task is left alone; otherwise cancel(true) also interrupts the worker thread.
        if (getStatus() != Status.FINISHED) {
            cancel(true);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (callback != null) {
            callback.onCancelled(result);
        }
        // Cleared after reporting, so subclass code that checks callback for null stops reporting
        // once cancelled.
        callback = null;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (callback != null) {
            callback.onFinished(result);
        }
    }

    public interface ScanCallback<Result>{
        void onProgress(float progress);
        void onSizeFound(long size);
        void onCancelled(Result result);
        void onPathFound(String path);
        void onFinished( Result result);
    }
}
