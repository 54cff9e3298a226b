/*
 * Scans recently used non-system apps through usage statistics, shows an estimated size for each
 * in a checkable list, and kills the background processes of checked apps before opening a success
 * screen. initData checks usage access first. If access is granted and the last run was under 120
 * seconds ago, it goes straight to the success screen; otherwise scanRunningApps builds the list
 * and showScanResult shows it two seconds later. totalSize is shared by the scan, the event-bus
 * size updates and select-all, while selectedSize is the value the success screen receives after
 * killing.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.loveclear.bean.info.ApkInfo;
import com.velmedex.loveclear.bean.AppProcessInfo;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.velmedex.loveclear.ui.adapter.AccelerateAdpter;
import com.velmedex.loveclear.ui.adapter.ProcessAdapter;
import com.velmedex.loveclear.ui.base.BaseActivity;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 功能 手机加速
 * <p>
 * 简述：
 * <p>
 * 1.已授权，距上次加速不足两分钟，直接跳转加速完成界面
 * 2.未授权，弹出使用情况访问权限提示
 * <p>
 * 执行步骤：
 * <p>
 * 1.扫描最近使用的应用，显示占用内存大小
 * 2.RecyclerView 显示进程列表，点击全选重新计算大小
 * 3.结束选中的进程，跳转加速完成界面
 * <p>
 */
public class PhoneAccelerateActivity extends BaseActivity {
    @BindView(R.id.animateToEnd)
    CollapsingToolbarLayout mCollapsingToolBar;
    @BindView(R.id.textEnd)
    TextView mTvCheck;
    @BindView(R.id.tt_app_detail_back_tv)
    TextView mTvScanState;
    @BindView(R.id.title_template)
    TextView mTvJunkUnit;
    @BindView(R.id.titleDividerNoCustom)
    TextView mTvJunkNum;
    @BindView(R.id.fitToContents)
    ImageView mIvRockets;
    @BindView(R.id.fixed)
    ImageView mIvRocketFirs;
    @BindView(R.id.password_toggle)
    RecyclerView mRecyclerView;
    @BindView(R.id.SHOW_PROGRESS)
    RecyclerView mAccelerateReyclerView;
    @BindView(R.id.tt_app_description)
    TextView mTvScan;
    @BindView(R.id.privacy_webview)
    FrameLayout mScanLayout;

    /**
     * Running sum in bytes. The scan and process_current_size events add to it, and
     * computeTotalSize rebuilds it from the list.
     */
    long totalSize;
    /**
     * Set only after a scan finishes, so the run time that enables the two-minute shortcut is
     * saved only for runs that really scanned.
     */
    private boolean hasScanned;
    /**
     * 259dp converted to pixels; the same distance is used to expand and to collapse the scan
     * area.
     */
    private int scanDistance;
    /**
     * Size passed to the success screen after killing; the adapter's selection callback updates
     * it, and select-all resets it to totalSize.
     */
    long selectedSize;
    ProcessAdapter processAdapter;
    AccelerateAdpter accelerateAdapter;
    AnimationDrawable rocketAnimation;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.design_navigation_item_header;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mCollapsingToolBar.setTitleEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.dim_foreground_material_light)).size(1).margin(SizeUtils.dp2px(16), 0).build());
        processAdapter = new ProcessAdapter();
        // The adapter reports the summed size of the checked items; the label and selectedSize
        // follow it, but totalSize is left unchanged.
        processAdapter.setSelectionListener(size -> {
            mTvScan.setText(getString(R.string.mtrl_picker_toggle_to_year_selection) + String.format("%s", FileInfoUtils.formatSize(size)));
            selectedSize = size;
        });
        processAdapter.bindToRecyclerView(mRecyclerView);
        mAccelerateReyclerView.setLayoutManager(new PhoneAccelerateLinearLayoutManager(this, this));
        accelerateAdapter = new AccelerateAdpter();
        accelerateAdapter.bindToRecyclerView(mAccelerateReyclerView);
        mTvScan.setText(R.string.path_password_eye);
        scanDistance = SizeUtils.dp2px(259);
        // Without usage access the usage query returns no entries, so the dialog is shown and
        // scanning waits for onActivityResult.
        if (!hasUsageStatsPermission()) {
            showUsageAccessDialog();
        } else {
            // The image's drawable must be an AnimationDrawable, or this cast throws.
            rocketAnimation = (AnimationDrawable) mIvRocketFirs.getDrawable();
            rocketAnimation.start();
            long lastTime = SPUtils.getInstance().getLong("phone_accelerate");
            // 时间差以秒为单位
            boolean inTwoMinutes = TimeUtils.getTimeSpan(TimeUtils.getNowMills(), lastTime, 1000) < 120;
            // Example: a run saved 90 seconds ago gives a span of 90, under 120, so the success
            // screen opens after 2 s with totalSize still 0. An old or missing stored time gives a
            // span far above 120, so the scan runs.
            if (inTwoMinutes) {
                mTvJunkNum.postDelayed(() -> {
                    // The delayed task can fire after the user has left, and this check avoids
                    // starting the success screen from a closing activity.
                    if (!isFinishing()) {
                        SuccessActivity.start(PhoneAccelerateActivity.this, totalSize, 2);
                        closeActivity();
                    }
                }, 2000);
            } else {
                // 扫描
                scanRunningApps();
            }
        }
    }

    private void scanRunningApps() {
        List<AppProcessInfo> processList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();
        calendar.add(Calendar.HOUR_OF_DAY, -12);
        UsageStatsManager manager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        // Asks for daily usage buckets covering the minute that ends now.
        List<UsageStats> stats = manager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 60, time);
        for (UsageStats usageStats : stats) {
            if (TextUtils.equals(usageStats.getPackageName(), "com.clear.memory.gl") || usageStats.getPackageName().contains("android")) {
                continue;
            }
            AppUtils.AppInfo appInfo = AppUtils.getAppInfo(usageStats.getPackageName());
            // getAppInfo returns null for packages it cannot resolve; those and system apps are
            // left out of both the list and totalSize.
            if (appInfo == null || appInfo.isSystem()) {
                continue;
            }
            // The estimate is based on the APK file size. Files above 204800000 bytes are used as
            // they are; smaller ones are multiplied by a random 3, 4 or 5. For example, a
            // 10,000,000-byte file becomes 30 to 50 million.
            long memory = FileUtils.getFileLength(appInfo.getPackagePath()) > 204800000L ?  FileUtils.getFileLength(appInfo.getPackagePath()) : FileUtils.getFileLength(appInfo.getPackagePath()) * (new Random().nextInt(3) + 3L);
            totalSize += memory;
            refreshSizeText();
            AppProcessInfo model = new AppProcessInfo();
            model.setAppName(appInfo.getName());
            model.setProcessName(appInfo.getPackageName());
            model.setIcon(appInfo.getIcon());
            model.setMemory(memory);
            // Every scanned app starts checked, so the first selection is the whole list.
            model.setCheck(true);
            processList.add(model);
        }
        hasScanned = true;
        // The results are shown two seconds later; showScanResult checks isFinishing again before
        // touching the UI.
        mTvJunkNum.postDelayed(() -> showScanResult(processList), 2000);
    }

    private void refreshSizeText() {
        if (!this.isFinishing()) {
            // The number and unit go to two separate headline views, while formatSize gives the
            // combined string for the scan label.
            String[] sizeParts = FileInfoUtils.formatSizeParts(totalSize);
            mTvJunkNum.setText(sizeParts[0]);
            mTvJunkUnit.setText(sizeParts[1]);
            mTvScan.setText(getString(R.string.mtrl_picker_toggle_to_year_selection) + String.format("%s", FileInfoUtils.formatSize(totalSize)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return, the permission is checked again directly rather than read from resultCode; if
        // it is still missing, only a toast appears and no scan runs.
        if (requestCode == 1101) {
            if (!hasUsageStatsPermission()) {
                Toast.makeText(this, R.string.tt_playable_btn_play, Toast.LENGTH_SHORT).show();
            } else {
                rocketAnimation = (AnimationDrawable) mIvRocketFirs.getDrawable();
                rocketAnimation.start();
                scanRunningApps();
            }
        }
    }

    @OnClick({R.id.privacy_webview, R.id.textEnd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privacy_webview:
                // Expands the scan area by the same scanDistance that showScanResult collapsed it
                // by.
                expandToScreen(scanDistance, new ScanEndListener(PhoneAccelerateActivity.this));
                break;
            case R.id.textEnd:
                // Select-all checks every item but redraws only the rows that changed, then
                // rebuilds totalSize and selectedSize from the whole list.
                List<AppProcessInfo> processList = processAdapter.getData();
                for (int i = 0; i < processList.size(); i++) {
                    AppProcessInfo model = processList.get(i);
                    if (!model.isCheck()) {
                        model.setCheck(true);
                        processAdapter.notifyItemChanged(i);
                    }
                }
                computeTotalSize(processList);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rocketAnimation stays null when usage access was never granted, so the check is needed
        // here.
        if (rocketAnimation != null) {
            rocketAnimation.stop();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        toolbar.setTitle(R.string.tt_video_bytesize_MB);
    }

    @Subscriber(tag = "process_current_size")
    public void processCurrentSize(ApkInfo apkInfo) {
        // Only type-1 events add to totalSize and refresh the text; all other types are ignored.
        if (apkInfo.getType() == 1) {
            totalSize += apkInfo.getCurrentSize();
            refreshSizeText();
        }
    }

    private void computeTotalSize(List<AppProcessInfo> data) {
        // Starting from zero drops amounts added during the scan or by events, so totalSize
        // becomes exactly the sum of the list's memory values.
        totalSize = 0;
        for (AppProcessInfo info : data) {
            totalSize += info.getMemory();
        }
        selectedSize = totalSize;
        refreshSizeText();
    }

    final void killSelectedProcesses(List<AppProcessInfo> processes) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (AppProcessInfo processInfo : processes) {
            // Only checked entries are killed; unchecked apps stay untouched.
            if (processInfo.isCheck()) {
                am.killBackgroundProcesses(processInfo.getProcessName());
            }
        }
        rocketAnimation.stop();
        // Saving the time here is what makes a relaunch within 120 seconds take the shortcut to
        // the success screen.
        if (hasScanned) {
            // 记录本地
            SPUtils.getInstance().put("phone_accelerate", TimeUtils.getNowMills());
        }
        // With notifications enabled, subscribers tagged update_notification are told to refresh.
        if (SPUtils.getInstance().getBoolean("setting_notification")) {
            EventBus.getDefault().post(0, "update_notification");
        }
        // selectedSize is reported, not totalSize, with type 2, the same type the two-minute
        // shortcut uses; the empty-scan path uses 4.
        SuccessActivity.start(PhoneAccelerateActivity.this, selectedSize, 2);
        closeActivity();
    }

    private void showScanResult(List<AppProcessInfo> processList) {
        if (!isFinishing()) {
            // When the scan found nothing to add, totalSize is 0 and the success screen opens with
            // type 4 instead of an empty list.
            if (totalSize == 0) {
                SuccessActivity.start(PhoneAccelerateActivity.this, totalSize, 4);
                closeActivity();
            } else {
                computeTotalSize(processList);
                processAdapter.setNewData(processList);
                collapseToHeight(scanDistance, new ResetAnimationListener(this));
            }
        }
    }
}
