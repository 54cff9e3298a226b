/*
 * Switches PhoneAccelerateActivity from scanning to accelerating when the scan animation ends. It
 * hides the scan views, shows the total size, copies the checked processes into accelerateAdapter
 * and starts the rocket. It then ticks once a second so CountdownObserver can remove one row per
 * tick and at the end kill the selected processes.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.velmedex.loveclear.bean.AppProcessInfo;
import com.velmedex.loveclear.file.FileInfoUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class ScanEndListener extends AnimatorListenerAdapter {

    final PhoneAccelerateActivity activity;

    ScanEndListener(PhoneAccelerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing()) {
            activity.mScanLayout.setVisibility(View.INVISIBLE);
            activity.mTvCheck.setVisibility(View.INVISIBLE);
            activity.mTvScanState.setText(R.string.search_menu_title);
            activity.mRecyclerView.setVisibility(View.GONE);
            // Index 0 fills the number view and index 1 fills the unit view.
            String[] sizeStr = FileInfoUtils.formatSizeParts(activity.totalSize);
            activity.mTvJunkNum.setText(sizeStr[0]);
            activity.mTvJunkUnit.setText(sizeStr[1]);
            // Only checked entries go to the accelerate list, and unchecked ones stay in
            // processAdapter alone.
            List<AppProcessInfo> selects = new ArrayList<>();
            for (AppProcessInfo info :
                    activity.processAdapter.getData()) {
                if (info.isCheck()) selects.add(info);
            }
            activity.accelerateAdapter.setNewData(selects);
            activity.rocketAnimation.start();
            // The first tick comes after one second and then one comes every second. take matches
            // the tick count to the rows, so three selected processes give three removals over
            // three seconds and then onComplete. With none selected, take(0) completes at once.
            Observable.interval(1, 1, TimeUnit.SECONDS)
                    .take(selects.size())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()) //指定主线程
                    .as(activity.bindLifecycle())
                    .subscribe(new CountdownObserver(this));

        }
    }
}
