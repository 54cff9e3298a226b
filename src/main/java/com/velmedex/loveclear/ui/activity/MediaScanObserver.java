/*
 * Ends a clean run for CleanStartListener. It logs each deletion result, and when all paths are
 * done it asks the media scanner to rescan them, stops the animations, opens SuccessActivity with
 * the selected size and closes PhoneCleanActivity.
 */
package com.velmedex.loveclear.ui.activity;

import android.media.MediaScannerConnection;

import com.velmedex.loveclear.file.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

class MediaScanObserver implements Observer<Boolean> {

    final CleanStartListener parent;
    final List<String> paths;

    MediaScanObserver(CleanStartListener parent, List<String> paths) {
        this.parent = parent;
        this.paths = paths;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Boolean aBoolean) {
        Logger.log(aBoolean);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        // With null MIME types and a null callback, the scanner works out the types itself and
        // reports nothing back.
        MediaScannerConnection.scanFile(parent.activity, paths.toArray(new String[paths.size()]), null, null);
        parent.activity.movingDotView.stopClean();
        parent.activity.cancelRingAnimation();
        SuccessActivity.start(parent.activity, parent.activity.selectedSize, 3);
        parent.activity.closeActivity();
    }
}
