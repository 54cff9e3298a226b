/*
 * Runs the deletion step of PhoneCleanActivity when its start animation ends, then hands the
 * outcome to MediaScanObserver, which ends the screen.
 */
package com.velmedex.loveclear.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.velmedex.loveclear.file.Logger;
import com.velmedex.loveclear.file.RxSchedulers;
import com.blankj.utilcode.util.FileUtils;

import io.reactivex.Observable;

import java.util.List;

/**
 * When the start animation ends, starts the turbine and dot animations and runs FileUtils.delete on each
 * checked path.
 */
class CleanStartListener extends AnimatorListenerAdapter {

    final PhoneCleanActivity activity;

    CleanStartListener(PhoneCleanActivity parent) {
        activity = parent;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing()) {
            activity.playRingAnimation(activity.mIvTurbine);
            activity.movingDotView.startClean();
            // The same list feeds the deletions and goes to MediaScanObserver, so the media rescan
            // covers exactly the paths whose deletion was attempted.
            List<String> paths = activity.getCheckedPaths();
            // Each path is logged and deleted in turn, and FileUtils.delete's boolean result is
            // emitted. An empty list completes at once, so MediaScanObserver still finishes the
            // screen.
            Observable.fromIterable(paths)
                    .map(path -> {
                        Logger.log(path);
                        return FileUtils.delete(path);
                    })
                    .compose(RxSchedulers.applySchedulers())
                    .as(activity.bindLifecycle())
                    .subscribe(new MediaScanObserver(this, paths));

        }
    }
}
