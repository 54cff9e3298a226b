/*
 * Runs the rocket countdown that ScanEndListener starts. Each tick removes the first row of
 * accelerateAdapter, and on completion the selected processes are killed one second later.
 */
package com.velmedex.loveclear.ui.activity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CountdownObserver implements Observer<Long> {

    final ScanEndListener parent;

    CountdownObserver(ScanEndListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Long aLong) {
        parent.activity.accelerateAdapter.remove(0);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {
        // Passes the whole of processAdapter's data to killSelectedProcesses, not only the rows
        // that were removed.
        parent.activity.mTvScanState.postDelayed(() -> parent.activity.killSelectedProcesses(parent.activity.processAdapter.getData()), 1000);
    }
}
