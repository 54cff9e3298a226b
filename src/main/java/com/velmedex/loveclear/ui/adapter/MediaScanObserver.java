/*
 * Observes a stream of Boolean deletion results, logging each result and any error. Only on
 * completion, which RxJava never signals after an error, does it rescan the stored paths with the
 * media scanner and show a long toast.
 */
package com.velmedex.loveclear.ui.adapter;

import ad.manager.R;

import android.content.Context;
import android.media.MediaScannerConnection;

import com.velmedex.loveclear.file.Logger;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class MediaScanObserver implements Observer<Boolean> {


    final MediaAdapter adapter;
    /**
     * Raw list of paths; copying it into a String array requires every element to be a String.
     */
    final List paths;

    MediaScanObserver(MediaAdapter adapter, List paths) {

        this.adapter = adapter;
        this.paths = paths;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Boolean isDeleted) {
        Logger.log(isDeleted);

    }

    @Override
    public void onError(Throwable e) {
        Logger.logError(e.toString());

    }

    @Override
    public void onComplete() {

        // The Context comes from the adapter's RecyclerView, so the adapter must still be attached
        // when the stream completes.
        Context context=adapter.getRecyclerView().getContext();
        MediaScannerConnection.scanFile(context, (String[]) paths.toArray(new String[paths.size()]),null,null);
        ToastUtils.showLong(R.string.tt_appdownloader_notification_no_internet_error);


    }
}
