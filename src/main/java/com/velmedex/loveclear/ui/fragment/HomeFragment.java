/*
 * Drives the home screen's junk scan-and-clean flow. A tap on the scan panel moves scanState
 * through default, scanning, scanned and finished, and updateScanUi draws each state. A
 * JunkScanTask reports paths, sizes and progress back through the ScanCallback methods, which post
 * to the UI thread. When the task finishes or is cancelled, applyJunkGroups adds running-app
 * entries to the first category, totals the sizes and picks the next state. Cleaning deletes the
 * checked paths, stops the checked apps and animates the app bar back, while EventBus subscribers
 * share junkGroupList and checkedSize with other screens.
 */
package com.velmedex.loveclear.ui.fragment;

import ad.manager.R;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONReader;
import com.velmedex.loveclear.bean.AppProcessInfo;
import com.velmedex.loveclear.bean.CategoryItem;
import com.velmedex.loveclear.bean.FileItem;
import com.velmedex.loveclear.bean.GroupItem;
import com.velmedex.loveclear.manager.CategoryManager;
import com.velmedex.loveclear.manager.CleanManager;
import com.velmedex.loveclear.db.AppDatabase;
import com.velmedex.loveclear.db.PkgInfo;
import com.velmedex.loveclear.db.PkgInfoDao;
import com.velmedex.loveclear.db.RuleDao;
import com.velmedex.loveclear.db.RuleEntity;
import com.velmedex.loveclear.scan.JunkScanTask;
import com.velmedex.loveclear.scan.ScanTask;
import com.velmedex.loveclear.file.Logger;
import com.velmedex.loveclear.file.PermissionHelper;
import com.velmedex.loveclear.file.RxSchedulers;
import com.velmedex.loveclear.file.StorageInfoProvider;
import com.velmedex.loveclear.file.StorageInfoProvider.StorageInfo;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.velmedex.loveclear.ui.activity.FileCleanActivity;
import com.velmedex.loveclear.ui.activity.GameH5Activity;
import com.velmedex.loveclear.ui.activity.ImClearActivity;
import com.velmedex.loveclear.ui.activity.PhoneAccelerateActivity;
import com.velmedex.loveclear.ui.activity.PhoneCleanActivity;
import com.velmedex.loveclear.ui.activity.SafeCleanActivity;
import com.velmedex.loveclear.ui.base.BaseFragment;
import com.velmedex.loveclear.ui.view.MagicProgressBar;
import com.velmedex.loveclear.ui.view.MovingDotView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.utils.HttpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 首页
 */

public class HomeFragment extends BaseFragment implements ScanTask.ScanCallback<List<MultiItemEntity>>,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Measured once in a post() from initData after the first layout; until that runs both stay 0,
     * so an early expand starts from height 0 and isCollapsed compares against 0.
     */
    private int appBarHeight;
    private int totalScrollRange;

    /**
     * 改变AppBar高度的动画，只创建一次。
     */
    protected ValueAnimator expandAnimator, collapseAnimator;

    /**
     * isCollapsed is kept current by onOffsetChanged and read by the swipe listener; hasScanned
     * turns true in onFinished and makes startClean record the "safe_scan" timestamp.
     */
    private boolean isCollapsed, hasScanned;
    /**
     * Scan state: 1 default, 2 scanning, 3 scanned with junk to clean, 4 finished; read by
     * toggleScan, updateScanUi and onResume, and set by the scan callbacks and event subscribers.
     */
    int scanState = 1;
    /**
     * Bytes in checked items, either summed by computeCheckedSize or pushed by the
     * "update_check_total_size" event; zero makes the scan panel and "clean_junk" show a toast
     * instead of cleaning.
     */
    long checkedSize;
    /**
     * Grows during a scan through onSizeFound and collectRunningApps, then computeJunkSize resets
     * it to a full recount, so the running total is only an interim display value.
     */
    private long junkSize;

    /**
     * Y positions of the current gesture on the scroll view, used by the swipe listener in
     * setupTouchListener.
     */
    private float touchDownY, lastTouchY;
    private Drawable scanDrawable;
    /**
     * Read only by the game button click: while gameUrl is empty that click shows a toast instead
     * of opening GameH5Activity.
     */
    private String gameUrl, gameTitle;
    @BindView(R.id.tabMode)
    Toolbar titleBar;
    @BindView(R.id.tt_ad_content_layout)
    TextView mTvPhoneSpeedDesc;
    @BindView(R.id.triangle)
    TextView mTvPhoneClearDesc;
    @BindView(R.id.tt_app_detail_back_tv)
    TextView mTvScanState;
    @BindView(R.id.tt_app_description)
    TextView mTvScan;
    @BindView(R.id.title_bar)
    TextView mTvJunkNum;
    @BindView(R.id.title_template)
    TextView mTvJunkUnit;
    @BindView(R.id.textStart)
    TextView mTvCurrentFile;
    @BindView(R.id.ghost_view_holder)
    ImageView mIvTurbine;
    @BindView(R.id.info)
    MagicProgressBar magicProgressBar;
    @BindView(R.id.mtrl_motion_snapshot_view)
    MovingDotView movingDotView;
    @BindView(R.id.animateToEnd)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.flip)
    ImageView mIvSector;
    @BindView(R.id.icon)
    LinearLayout mLlcontent;
    @BindView(R.id.privacy_webview)
    FrameLayout mScanLayout;
    @BindView(R.id.tt_appdownloader_download_progress)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.enterAlwaysCollapsed)
    ImageView mIvGame;
    @BindView(R.id.accessibility_custom_action_28)
    AppBarLayout mAppBarLayout;
    /**
     * Non-null only while a scan runs; the completion callbacks, onStop and onDestroy set it back
     * to null, so toggleScan in state 2 cancels only a live task.
     */
    private JunkScanTask scanTask;
    /**
     * Scan results as a flat adapter list. Element 0 must be a CategoryItem, because startClean,
     * getCheckedProcessNames and applyJunkGroups cast it and treat it as the running-apps
     * category. It stays null until the first scan result arrives.
     */
    private List<MultiItemEntity> junkGroupList;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * 从assets导入规则和包信息到数据库
     */
    private void importRuleData() {
        //若数据库已经存在，无需再插入。此处以是否存在rule.db作为粗略判断
        if (context.getDatabasePath("rule.db").exists()) return;

        // The stream runs on an io thread and delivers to the main thread through
        // RxSchedulers.ioToMain. JSONReader reads each asset as a streamed array, so one object is
        // parsed at a time, and each row is inserted in its own transaction. The subscriber
        // ignores the emitted "rule"/"pkg" plus row-id strings, and bindLifecycle ties the
        // subscription to the fragment.
        AppDatabase appDatabase = AppDatabase.getInstance(context.getApplicationContext());
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            //插入规则
            InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open("rule.json"), "UTF-8");
            JSONReader jsonReader = new JSONReader(inputStreamReader);
            // startArray must pair with the endArray further down; hasNext returns false at the
            // closing bracket, which ends the loop.
            jsonReader.startArray();
            final RuleDao ruleDao = appDatabase.getRuleDao();
            while (jsonReader.hasNext()) {
                final RuleEntity ruleEntity = jsonReader.readObject(RuleEntity.class);
                // The emit happens inside the transaction callback, so each id is sent only after
                // its row has been inserted.
                appDatabase.runInTransaction(()->{
                    long id = ruleDao.insert(ruleEntity);
                    emitter.onNext("rule" + id);
                });
            }
            appDatabase.close();

            jsonReader.endArray();
            jsonReader.close();
            inputStreamReader.close();

            //插入包信息
            jsonReader = new JSONReader(new InputStreamReader(context.getAssets().open("pkg_info.json"), "UTF-8"));
            jsonReader.startArray();
            final PkgInfoDao pkgInfoDao = appDatabase.getPkgInfoDao();
            while (jsonReader.hasNext()) {
                final PkgInfo pkgModel = jsonReader.readObject(PkgInfo.class);
                appDatabase.runInTransaction(()->{
                    long id = pkgInfoDao.insert(pkgModel);
                    emitter.onNext("pkg" + id);
                });
            }

            jsonReader.endArray();
            jsonReader.close();
            emitter.onComplete();
        }).compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(x->{

                });
    }


    /**
     * Acts on a tap according to scanState. In state 1 it starts a scan with this fragment as the
     * callback. In state 2 it asks the running task to stop. In state 3 it hides the scan panel
     * and expands the app bar, with HomeCleanAnimationListener attached to that animation. State 4
     * has no case, so a tap there does nothing.
     */
    private void toggleScan() {
        //1 Default扫描 2 Scanning扫描中 3 AllScanned清理 4 Finished完成
        switch (scanState) {
            case 1: {
                scanState = 2;
                updateScanUi(scanState);
                movingDotView.startClean();
                startDotAnimation(mIvSector);
                // The task reports back through onPathFound, onSizeFound and onProgress, then
                // through onFinished or onCancelled.
                JunkScanTask task = new JunkScanTask(this, activity);
                task.start();
                scanTask = task;
            }
            break;
            case 2: {
                if (scanTask != null) {
                    scanTask.cancelTask();
                }
            }
            break;
            case 3: {
                mTvScanState.setVisibility(View.INVISIBLE);
                mScanLayout.setVisibility(View.INVISIBLE);
                expandAppBar(appBarHeight, new HomeCleanAnimationListener(this));
            }
            break;
        }
    }

    /**
     * The checked names and paths are gathered before the asynchronous delete starts. After the
     * delete, on the main thread, it records timestamps, stops the checked apps, rescans the
     * deleted paths, stops the animations and shrinks the app bar from screen height back to
     * appBarHeight.
     */
    final void startClean() {
        // This snapshot is taken up front, so check boxes changed while the delete runs do not
        // affect which apps are stopped.
        Set<String> names = getCheckedProcessNames();
        List<String> checkedPaths = getCheckedPaths();
        CleanManager.getInstance().deleteAsync(checkedPaths)
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(isDeleted -> {

                    if (hasScanned) {
                        SPUtils.getInstance().put("safe_scan", TimeUtils.getNowMills());
                    }
                    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                    // Requires junkGroupList to be non-empty with a CategoryItem first; get(0) or
                    // the cast throws otherwise.
                    CategoryItem categoryItem = (CategoryItem) junkGroupList.get(0);
                    if (categoryItem.getSubItems() != null && categoryItem.getSubItems().size() > 0) {
                        for (GroupItem item : categoryItem.getSubItems()) {
                            // Only the apps whose rows stay checked (getCheckedProcessNames) are stopped.
                            if (names.contains(item.getAppProcessInfo().getProcessName())) {
                                activityManager.killBackgroundProcesses(item.getAppProcessInfo().getProcessName());
                            }
                        }
                        // applyJunkGroups adds running apps again only after more than 120 seconds
                        // have passed since this stamp.
                        SPUtils.getInstance().put("phone_accelerate", TimeUtils.getNowMills());
                    }
                    //通知媒体库更新已删除的文件
                    MediaScannerConnection.scanFile(context, checkedPaths.toArray(new String[checkedPaths.size()]), null, null);

                    movingDotView.stopClean();
                    cancelRingAnimation();
                    collapseAppBar(appBarHeight, new HomeScanCompleteListener(this));

                    // The failure toast comes after the UI reset, so the screen returns to its
                    // resting layout whether or not the delete succeeded.
                    if (!isDeleted) {
                        ToastUtils.showShort(R.string.path_password_eye_mask_strike_through);
                        return;
                    }
                });
    }

    /**
     * Builds a checked AppProcessInfo entry for each package with usage stats in the last minute
     * (endTime minus 60,000 ms up to endTime, daily buckets). It skips one fixed package, any name
     * containing "android", packages AppUtils cannot resolve and system apps. It also advances the
     * progress bar through its final tenth.
     */
    private List<AppProcessInfo> collectRunningApps() {
        List<AppProcessInfo> appProcessInfoList = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        long endTime = calendar.getTimeInMillis();
        calendar.add(Calendar.HOUR_OF_DAY, -12);

        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);

        List<UsageStats> aggregatedStats =
                usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, endTime - 1000 * 60, endTime);

        int statCount = aggregatedStats.size();
        // The threshold is 204,800,000 bytes, which is 200,000 KiB.
        long memoryThreshold = 204800000L;
        for (int i = 0; i < aggregatedStats.size(); i++) {
            UsageStats stat = aggregatedStats.get(i);

            Logger.log(stat.getPackageName());

            if (TextUtils.equals(stat.getPackageName(), "com.clear.memory.gl") || stat.getPackageName().contains("android")) {
                continue;
            }
            AppUtils.AppInfo appInfo = AppUtils.getAppInfo(stat.getPackageName());
            if (appInfo == null) continue;
            if (appInfo.isSystem()) continue;
            long memory;
            // A package file above the threshold counts at its own length; for example, a
            // 50,000,000-byte file with nextInt(3) returning 1 is counted as 4 × 50,000,000 =
            // 200,000,000 bytes.
            if (FileUtils.getFileLength(appInfo.getPackagePath()) > memoryThreshold) {
                memory = FileUtils.getFileLength(appInfo.getPackagePath());
            } else {
                // nextInt(3) yields 0 to 2, so the multiplier is 3, 4 or 5, and a new Random is
                // built for each package.
                memory = FileUtils.getFileLength(appInfo.getPackagePath()) * (new Random().nextInt(3) + 3);//按3到5倍估算
            }

            // This running addition is temporary, because applyJunkGroups calls computeJunkSize
            // next, which recounts junkSize from scratch including these new entries.
            junkSize += memory;

            AppProcessInfo appProcessInfo = new AppProcessInfo();
            appProcessInfo.setAppName(appInfo.getName());
            appProcessInfo.setProcessName(appInfo.getPackageName());
            appProcessInfo.setIcon(appInfo.getIcon());
            appProcessInfo.setMemory(memory);
            appProcessInfo.setCheck(true);
            appProcessInfoList.add(appProcessInfo);
            // Maps the loop into 0.9–1.0; for example, i = 5 of 10 gives 5/10 × 0.1 + 0.9 = 0.95.
            // The last index stays below 1, and applyJunkGroups then sets the bar to 1.
            magicProgressBar.setPercent(i * 1f / statCount * 0.1f + 0.9f);
        }

        return appProcessInfoList;
    }

    /**
     * Collects package names of the checked rows under category 0; the Set merges duplicates, and
     * the result is empty when that category has no sub-items.
     */
    private Set<String> getCheckedProcessNames() {
        CategoryItem categoryItem = (CategoryItem) junkGroupList.get(0);
        Set<String> names = new HashSet<>();
        if (categoryItem.getSubItems() != null) {
            for (GroupItem item : categoryItem.getSubItems()) {
                if (item.isCheck()) {
                    names.add(item.getAppProcessInfo().getProcessName());
                }
            }
        }

        return names;
    }

    /**
     * Walks the flat adapter list, where an expanded node's children appear as separate items
     * later in the list. A collapsed category or group therefore contributes its checked
     * descendants itself, while an expanded one contributes nothing, leaving its children to be
     * added when the walk reaches them. This way each checked path is added once.
     */
    private List<String> getCheckedPaths() {
        List<String> checkedPaths = new ArrayList<>();

        for (MultiItemEntity item : junkGroupList) {
            if (item instanceof CategoryItem) {
                CategoryItem category = (CategoryItem) item;
                if (!category.isExpanded()) {
                    if (category.getSubItems() != null && category.getSubItems().size() > 0) {
                        for (GroupItem group : category.getSubItems()) {
                            if (group.getSubItems() != null && group.getSubItems().size() > 0) {
                                for (FileItem file : group.getSubItems()) {
                                    if (file.isCheck()) {
                                        checkedPaths.add(file.getPath());
                                    }
                                }
                            } else {
                                // A group with no file children stands for a single path, taken
                                // from the group itself.
                                if (group.isCheck()) {
                                    checkedPaths.add(group.getPath());
                                }
                            }
                        }
                    }
                }
            } else if (item instanceof GroupItem) {
                GroupItem group = (GroupItem) item;
                if (group.getSubItems() != null && group.getSubItems().size() > 0) {
                    if (!group.isExpanded()) {
                        for (FileItem file : group.getSubItems()) {
                            if (file.isCheck()) {
                                checkedPaths.add(file.getPath());
                            }
                        }
                    }
                } else {
                    if (group.isCheck()) {
                        checkedPaths.add(group.getPath());
                    }
                }
            } else if (item instanceof FileItem) {
                FileItem file = (FileItem) item;
                if (file.isCheck()) {
                    checkedPaths.add(file.getPath());
                }
            }
        }

        return checkedPaths;
    }

    @OnClick({R.id.off, R.id.notification_main_column_container, R.id.chip_group, R.id.selected, R.id.design_menu_item_text, R.id.privacy_webview, R.id.tt_app_detail_back_tv, R.id.graph,
            R.id.enterAlwaysCollapsed})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_app_detail_back_tv: {
                navigateTo(SafeCleanActivity.class);
            }
            break;
            case R.id.chip_group: {
                navigateTo(FileCleanActivity.class);
            }
            break;
            case R.id.notification_main_column_container: {
                navigateTo(PhoneCleanActivity.class);
            }
            break;
            case R.id.off: {
                navigateTo(PhoneAccelerateActivity.class);
            }
            break;
            case R.id.selected: {
                ToastUtils.showLong(getString(R.string.tt_appdownloader_notification_download_install));
            }
            break;
            case R.id.design_menu_item_text: {
                navigateTo(ImClearActivity.class);
            }
            break;
            // Before the first scan junkGroupList is null, so the first tap passes even though
            // checkedSize is 0. After a scan, nothing checked produces a toast. Otherwise storage
            // permission is requested first, and toggleScan runs in its callback.
            case R.id.privacy_webview: {
                if (junkGroupList != null && checkedSize == 0) {
                    ToastUtils.showLong(getString(R.string.mtrl_picker_text_input_month_abbr));
                } else {
                    PermissionHelper.requestStorage(() -> {
                        toggleScan();
                    });
                }
            }
            break;
            case R.id.enterAlwaysCollapsed: {
                if (TextUtils.isEmpty(gameUrl)) {
                    ToastUtils.showShort(R.string.tt_appdownloader_notification_request_message);
                } else {
                    GameH5Activity.start(activity, gameUrl, gameTitle);
                }

            }
            break;
        }
    }

    /**
     * Cancels the scan task and every animation so that no listener touches this fragment's views
     * once it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanTask != null) {
            scanTask.cancelTask();
            scanTask = null;
        }
        if (movingDotView != null) {
            movingDotView.stopClean();
        }
        if (expandAnimator != null) {
            expandAnimator.cancel();
        }
        if (collapseAnimator != null) {
            collapseAnimator.cancel();
        }

        cancelDotAnimation();
        cancelRingAnimation();
    }

    /**
     * The offset runs from 0 down to minus the range; for example, -150 with a range of 300 gives
     * 0.5, fading and scaling the scan panel to half. isCollapsed compares against the cached
     * totalScrollRange, not the freshly read rangeTotal.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int rangeTotal = appBarLayout.getTotalScrollRange();
        float offsetPercent = Math.abs(verticalOffset) / (float) rangeTotal;
        isCollapsed = (Math.abs(verticalOffset) == totalScrollRange);

        mScanLayout.setAlpha(1.0f - offsetPercent);
        mScanLayout.setScaleX(1.0f - offsetPercent);
        mScanLayout.setScaleY(1.0f - offsetPercent);
    }

    /**
     * After a scan (states 3 and 4) the turbine image stays hidden and still when the screen
     * returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (scanState == 3 || scanState == 4) {
            mIvTurbine.clearAnimation();
            mIvTurbine.setVisibility(View.INVISIBLE);
            mIvTurbine.requestLayout();
        }
    }

    /**
     * Leaving the screen asks the running task to stop; scanState stays as it is until a callback
     * or event changes it.
     */
    @Override
    public void onStop() {
        super.onStop();
        //界面不可见时停止扫描
        if (scanTask != null) {
            scanTask.cancelTask();
            scanTask = null;
        }
    }

    /**
     * Answers a "SafeCleanActivityCreated" event by posting the current list, which is null if no
     * scan has produced results yet.
     */
    @Subscriber(tag = "SafeCleanActivityCreated")
    public void postJunkGroupList(int ignore) {
        EventBus.getDefault().post(junkGroupList, "junkGroupList");
    }

    /**
     * Setting state 3 first forces toggleScan onto its clean branch whatever the current state is,
     * once storage permission is granted.
     */
    @Subscriber(tag = "clean_junk")
    public void safeClean(Integer ignore) {
        if (checkedSize == 0) {
            showShortToast(getString(R.string.mtrl_picker_text_input_month_abbr));
        } else {
            scanState = 3;
            PermissionHelper.requestStorage(() -> {
                toggleScan();
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && activity != null) {
            updateMemoryInfo();
        }
    }

    /**
     * Stores the checked total reported by another screen; the clean action and
     * updataJunkGroupList read it.
     */
    @Subscriber(tag = "update_check_total_size")
    public void updataCheckTotalSize(Long checkedTotalSize) {
        Logger.log(checkedTotalSize);
        checkedSize = checkedTotalSize;
    }

    /**
     * The new state follows checkedSize, so a "update_check_total_size" event posted earlier
     * decides between 3 and 4; the scan UI itself is not redrawn here.
     */
    @Subscriber(tag = "update_junk_group_list")
    public void updataJunkGroupList(List<MultiItemEntity> itemTemplates) {
        junkGroupList = itemTemplates;
        if (checkedSize == 0) {
            scanState = 4;
        } else {
            scanState = 3;
        }
    }

    /**
     * Refreshes the memory and storage labels on request, but only while the fragment is attached
     * to an activity.
     */
    @Subscriber(tag = "memory_update")
    public void updateMemory(int ignore) {
        if (activity != null) {
            updateMemoryInfo();
        }
    }

    /**
     * zipWith pairs the first available value with the first total value and converts them to a
     * whole used percent. For example, total 4,000,000,000 and available 1,000,000,000 give
     * 3,000,000,000 × 100 / 4,000,000,000 = 75, shown as "75%".
     */
    @SuppressLint("SetTextI18n")
    private void updateMemoryInfo() {
        CategoryManager.getInstance().observeAvailableMemory()
                .zipWith(CategoryManager.getInstance().observeTotalMemory(), (available, total) -> {
                    return (int) (((total - available) * 100) / total);
                })
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(usedRatio -> {
                    mTvPhoneSpeedDesc.setText(getString(R.string.mtrl_picker_invalid_range) + String.format("%s%%", usedRatio));
                });
        // The storage percent uses the same formula, computed synchronously on the calling thread.
        StorageInfo info = StorageInfoProvider.getStorageInfo(context);

        mTvPhoneClearDesc.setText(getString(com.cococlean.tools.R.string.store_used) + String.format("%s%%", (info.totalBytes - info.availableBytes) * 100 / info.totalBytes));
    }

    /**
     * Adds every group's size under a checked category, so a checked group inside an unchecked
     * category adds nothing. The raw cast requires every element to be a CategoryItem, and any
     * other element throws ClassCastException.
     */
    private void computeCheckedSize(List<MultiItemEntity> itemTemplates) {
        checkedSize = 0;
        for (CategoryItem item : (List<CategoryItem>) (List) itemTemplates) {
            if (item.isCheck()) {
                List<GroupItem> groupItems = item.getSubItems();
                if (groupItems == null || groupItems.isEmpty()) continue;

                for (GroupItem groupItem : groupItems) {
                    checkedSize += groupItem.getSize();
                }
            }
        }
    }

    /**
     * Sums getNoCheckSize of all groups whether or not they are checked, giving the total junk
     * shown in the header.
     */
    private void computeJunkSize(List<MultiItemEntity> itemTemplates) {
        junkSize = 0;
        for (CategoryItem item : (List<CategoryItem>) (List) itemTemplates) {
            List<GroupItem> groupItems = item.getSubItems();
            if (groupItems == null || groupItems.isEmpty()) continue;

            for (GroupItem groupItem : groupItems) {
                junkSize += groupItem.getNoCheckSize();
            }
        }
        updateJunkText();
    }

    /**
     * formatSizeParts splits one size into a number string and a unit string, so the header can
     * style them separately.
     */
    private void updateJunkText() {
        //[0]数值 [1]单位
        String[] strings = FileInfoUtils.formatSizeParts(junkSize);
        mTvJunkNum.setText(strings[0]);
        mTvJunkUnit.setText(strings[1]);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Request code 1101 matches the settings screen opened by showUsageAccessDialog; a toast
     * appears if usage access is still missing on return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1101) {
            if (!hasUsageAccess()) {
                showShortToast(getString(R.string.tt_playable_btn_play));
                return;
            }
        }
    }

    /**
     * Runs when a scan ends. If more than 120 seconds have passed since "phone_accelerate"
     * (getTimeSpan in 1000-ms units gives seconds), it appends running apps as checked groups to
     * category 0. Then it recomputes junkSize and checkedSize and chooses state 3 if junkSize is
     * above zero, otherwise 4.
     */
    private void applyJunkGroups(List<MultiItemEntity> itemTemplates) {
        junkGroupList = itemTemplates;
        long phoneAccelerateLastTime = SPUtils.getInstance().getLong("phone_accelerate");
        // A key that was never written yields SPUtils' default, so the span is large and apps are
        // added on the first run.
        if (TimeUtils.getTimeSpan(TimeUtils.getNowMills(), phoneAccelerateLastTime, 1000) > 2 * 60) {
            List<AppProcessInfo> appProcessInfoList = collectRunningApps();
            CategoryItem categoryItem = (CategoryItem) junkGroupList.get(0);

            for (AppProcessInfo processInfo : appProcessInfoList) {
                GroupItem groupItem = new GroupItem();
                groupItem.setAppProcessInfo(processInfo)
                        .setTitle(processInfo.getAppName())
                        .setSize(processInfo.getMemory())
                        .setCheck(true);
                categoryItem.addSubItem(groupItem);
            }
        }

        // Fills the bar before the totals are recomputed; both completion callbacks reset it to 0
        // afterwards.
        magicProgressBar.setPercent(1);
        computeJunkSize(itemTemplates);
        computeCheckedSize(itemTemplates);
        if (junkSize == 0) {
            scanState = 4;
        } else {
            scanState = 3;
        }

        movingDotView.stopClean();
        cancelDotAnimation();
        updateScanUi(scanState);
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mtrl_picker_actions, container, false);
    }

    /**
     * Cancellation still applies whatever list the task delivered, but only if the hosting
     * activity is not finishing, since applyJunkGroups updates views.
     */
    @Override
    public void onCancelled(List<MultiItemEntity> itemTemplates) {
        mTvCurrentFile.setVisibility(View.GONE);

        scanTask = null;
        //当前activity可能已经关闭了
        if (!activity.isFinishing()) {
            applyJunkGroups(itemTemplates);
            magicProgressBar.setPercent(0);
        }
    }

    /**
     * Unlike onCancelled there is no isFinishing check; hasScanned is set so the next clean
     * records a "safe_scan" time.
     */
    @Override
    public void onFinished(List<MultiItemEntity> itemTemplates) {
        mTvCurrentFile.setVisibility(View.GONE);
        hasScanned = true;
        scanTask = null;
        applyJunkGroups(itemTemplates);
        magicProgressBar.setPercent(0);
    }

    /**
     * The scan may call back from a worker thread, so each UI update is posted to the main thread.
     */
    @Override
    public void onPathFound(String path) {
        HttpUtils.runOnUiThread(() -> mTvCurrentFile.setText(path));
    }

    @Override
    public void onSizeFound(long size) {
        // junkSize is changed inside the posted block, so the additions and the text refresh run
        // in order on the main thread.
        HttpUtils.runOnUiThread(() -> {
            junkSize += size;
            updateJunkText();
        });
    }

    @Override
    public void onProgress(float percent) {
        HttpUtils.runOnUiThread(() -> magicProgressBar.setPercent(percent));
    }

    /**
     * Imports rule data, installs the toolbar and measures the app bar once layout has run. It
     * then installs the swipe listener, skips to the finished state if a clean ran recently,
     * prompts for usage access and fills the memory labels.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        importRuleData();
        mCollapsingToolbarLayout.setTitleEnabled(false);
        final AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        //set a Toolbar to act as the ActionBar for this Activity window
        appCompatActivity.setSupportActionBar(titleBar);
        //自定义标题
        if (titleBar != null) {
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayUseLogoEnabled(true);
                supportActionBar.setDisplayShowTitleEnabled(false);
                supportActionBar.setLogo(R.drawable.mtrl_ic_error);
            }
        }

        mAppBarLayout.post(() -> {
            appBarHeight = mAppBarLayout.getHeight();
            totalScrollRange = mAppBarLayout.getTotalScrollRange();
        });
        mAppBarLayout.addOnOffsetChangedListener(this);


        setupTouchListener();

        long safeCleanLastTimeStart = SPUtils.getInstance().getLong("safe_scan");
        // Less than 60 seconds since the last clean shows the finished state; for example, a clean
        // 30 seconds ago leads to state 4.
        if (TimeUtils.getTimeSpan(TimeUtils.getNowMills(), safeCleanLastTimeStart, 1000) < 60) {
            scanState = 4;
            updateScanUi(scanState);
        }

        // Both callbacks end in the usage-access prompt, the second only on API 21 or later, where
        // UsageStatsManager exists.
        PermissionHelper.requestPermissions(() -> {
            if (!hasUsageAccess()) {
                showUsageAccessDialog();
            }
        }, () -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//UsageStatsManager需要21以上
                if (!hasUsageAccess()) {
                    showUsageAccessDialog();
                }
            }
        });
        updateMemoryInfo();
    }

    /**
     * The positive button opens the system usage-access settings only if access is still missing,
     * using request code 1101, which onActivityResult checks.
     */
    protected void showUsageAccessDialog() {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(context);
        builder.content(R.string.tt_image_download_apk);
        builder.contentColorRes(R.color.background_material_dark);
        builder.negativeText(R.string.mtrl_picker_range_header_only_end_selected);
        builder.positiveText(R.string.tt_appdownloader_label_reserve_wifi);
        builder.positiveColorRes(R.color.dim_foreground_disabled_material_dark);
        builder.onPositive((dialog, which) -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!hasUsageAccess()) {
                    Intent usageSettingStartIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    startActivityForResult(usageSettingStartIntent, 1101);
                }
            }
        });
        builder.cancelable(true);
        builder.show();
    }

    /**
     * The listener is installed only when the "news" preference is non-empty. On ACTION_UP it
     * compares the last move Y with the down Y. For example, down at 800 and last move at 700
     * gives -100, an upward swipe over 25 px, which posts "page_change" if the app bar is
     * collapsed. Returning false lets the scroll view keep handling the events.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setupTouchListener() {
       if (!TextUtils.isEmpty(SPUtils.getInstance().getString("news"))) {
          //AppBar已收起时上滑则切换页面
          mNestedScrollView.setOnTouchListener((v, event) -> {
              switch (event.getAction()) {
                  case MotionEvent.ACTION_MOVE: {
                      lastTouchY = event.getY();
                  }
                  break;
                  case MotionEvent.ACTION_DOWN: {
                      touchDownY = event.getY();
                  }
                  break;
                  case MotionEvent.ACTION_UP: {
                      float moveYUp = lastTouchY - touchDownY;
                      if (moveYUp > 0.0f && Math.abs(lastTouchY - touchDownY) > 25.0f) {
                          Logger.log("下");
                      } else if (moveYUp < 0.0f && Math.abs(lastTouchY - touchDownY) > 25.0f) {
                          if (isCollapsed) {
                              EventBus.getDefault().post(1, "page_change");
                          }
                      }
                  }
                  break;
              }
              return false;
          });
       }
    }


    /**
     * Maps notification actions 1 to 4 onto the same screens and toast as the corresponding
     * buttons in onClick.
     */
    @Subscriber(tag = "main")
    public void notificationAction(int action) {
        switch (action) {
            case 1: {
                navigateTo(PhoneCleanActivity.class);
            }
            break;
            case 2: {
                navigateTo(PhoneAccelerateActivity.class);
            }
            break;
            case 3: {
                navigateTo(ImClearActivity.class);
            }
            break;
            case 4: {
                ToastUtils.showLong(R.string.tt_appdownloader_notification_download_install);
            }
            break;
        }
    }

    /**
     * The animation is loaded once, and its listener is bound to the first targetView; later calls
     * with another view reuse that listener.
     */
    protected void startDotAnimation(ImageView targetView) {
        if (dotAnimation == null) {
            dotAnimation = AnimationUtils.loadAnimation(context, R.anim.btn_radio_to_on_mtrl_dot_group_animation);
            dotAnimation.setAnimationListener(new HideOnEndAnimationListener(this, targetView));
        }

        targetView.startAnimation(dotAnimation);
    }

    /**
     * Loaded once, like the dot animation; the ShowOnStartAnimationListener is tied to the first
     * view passed in.
     */
    protected void startRingAnimation(ImageView targetView) {
        if (ringAnimation == null) {
            ringAnimation = AnimationUtils.loadAnimation(context, R.anim.btn_radio_to_on_mtrl_ring_outer_animation);
            ringAnimation.setAnimationListener(new ShowOnStartAnimationListener(this, targetView));
        }

        targetView.startAnimation(ringAnimation);
    }

    protected void cancelRingAnimation() {
        if (ringAnimation != null) {
            ringAnimation.cancel();
        }
    }

    /**
     * Created lazily by the start methods; the cancel methods and onDestroy treat null as "never
     * started".
     */
    protected Animation dotAnimation;
    protected Animation ringAnimation;

    protected void cancelDotAnimation() {
        if (dotAnimation != null) {
            dotAnimation.cancel();
        }
    }

    /**
     * On API 21 and later only MODE_ALLOWED counts as access, so MODE_DEFAULT or MODE_IGNORED
     * return false.
     */
    protected boolean hasUsageAccess() {
        int accessCount = 0;
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            accessCount = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), context.getPackageName());
        }
        // MODE_ALLOWED is 0, the same value accessCount starts with, so below API 21 (no usage
        // stats) the check is skipped and this returns true without querying AppOpsManager.
        return (accessCount == AppOpsManager.MODE_ALLOWED);
    }

    /**
     * The animator, its from value and its listener are fixed on the first call; later calls
     * replay that same animation. Every frame writes the animated height into the app bar's
     * LayoutParams, going from from up to screen height over 1000 ms.
     */
    protected void expandAppBar(int from, AnimatorListenerAdapter animatorListenerAdapter) {
        if (expandAnimator == null) {
            expandAnimator = ValueAnimator.ofInt(from, ScreenUtils.getScreenHeight());
            expandAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = mAppBarLayout.getLayoutParams();
                layoutParams.height = value;
                mAppBarLayout.setLayoutParams(layoutParams);
            });
            expandAnimator.setDuration(1000);
            expandAnimator.addListener(animatorListenerAdapter);
        }
        expandAnimator.start();
    }

    /**
     * Mirrors expandAppBar, from screen height down to the to value given on the first call, with
     * the listener also fixed on the first call.
     */
    protected void collapseAppBar(int to, AnimatorListenerAdapter animatorListenerAdapter) {
        if (collapseAnimator == null) {
            collapseAnimator = ValueAnimator.ofInt(ScreenUtils.getScreenHeight(), to);
            collapseAnimator.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();

                ViewGroup.LayoutParams layoutParams = mAppBarLayout.getLayoutParams();
                layoutParams.height = value;
                mAppBarLayout.setLayoutParams(layoutParams);
            });
            collapseAnimator.addListener(animatorListenerAdapter);
            collapseAnimator.setDuration(1000);
        }
        collapseAnimator.start();
    }

    /**
     * Redraws the header for a state with its status bar colour, background, scrim, button text
     * and icon. States 1 and 4 reset the junk display to "0.00 B". Only state 3 makes mTvScanState
     * clickable, and onClick maps that view to SafeCleanActivity.
     */
    void updateScanUi(int scanState) {
        switch (scanState) {
            case 1: {
                BarUtils.setStatusBarColor(activity, ContextCompat.getColor(context, R.color.checkbox_themeable_attribute_color));
                mCollapsingToolbarLayout.setBackgroundResource(com.qq.e.R.drawable.gdt_ic_native_download);
                mCollapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(context, R.color.design_dark_default_color_secondary));
                mTvScan.setText(com.cococlean.tools.R.string.star_scan);
                mTvScan.setTextColor(ContextCompat.getColor(context, R.color.error_color_material_dark));
                scanDrawable = ContextCompat.getDrawable(context, R.drawable.tt_appdownloader_download_progress_bar_horizontal_new);
                // A compound drawable needs explicit bounds before setCompoundDrawables, otherwise
                // it draws at zero size.
                scanDrawable.setBounds(0, 0, scanDrawable.getMinimumWidth(), scanDrawable.getMinimumHeight());
                mTvScan.setCompoundDrawables(scanDrawable, null, null, null);
                mTvScanState.setText(R.string.tt_quit);
                mTvScanState.setClickable(false);

                mTvJunkNum.setText("0.00");
                mTvJunkUnit.setText("B");
            }
            break;
            case 2: {
                BarUtils.setStatusBarColor(activity, ContextCompat.getColor(context, R.color.design_dark_default_color_surface));
                mCollapsingToolbarLayout.setBackgroundResource(com.qq.e.R.drawable.gdt_ic_native_volume_on);
                mCollapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(context, R.color.design_dark_default_color_surface));
                mTvScan.setText(com.cococlean.tools.R.string.stop_scan);
                mTvScan.setTextColor(ContextCompat.getColor(context, R.color.dim_foreground_disabled_material_dark));
                scanDrawable = ContextCompat.getDrawable(context, R.drawable.tt_appdownloader_download_progress_bar_horizontal_night);
                scanDrawable.setBounds(0, 0, scanDrawable.getMinimumWidth(), scanDrawable.getMinimumHeight());
                mTvScan.setCompoundDrawables(scanDrawable, null, null, null);
                mTvScanState.setText(R.string.tt_appdownloader_notification_pausing);
                mTvScanState.setClickable(false);
            }
            break;
            case 3: {
                BarUtils.setStatusBarColor(activity, ContextCompat.getColor(context, R.color.design_default_color_background));
                mCollapsingToolbarLayout.setBackgroundResource(com.qq.e.R.drawable.gdt_ic_play);
                mCollapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(context, R.color.design_default_color_background));
                mIvTurbine.setVisibility(View.INVISIBLE);

                mTvScan.setText(R.string.tt_common_download_app_privacy);
                mTvScan.setTextColor(ContextCompat.getColor(context, R.color.design_dark_default_color_primary_variant));
                scanDrawable = ContextCompat.getDrawable(context, R.drawable.tt_appdownloader_download_progress_bar_horizontal);
                scanDrawable.setBounds(0, 0, scanDrawable.getMinimumWidth(), scanDrawable.getMinimumHeight());
                mTvScan.setCompoundDrawables(scanDrawable, null, null, null);
                mTvScanState.setText(com.cococlean.tools.R.string.trash_detail);
                mTvScanState.setClickable(true);
            }
            break;
            case 4: {
                BarUtils.setStatusBarColor(activity, ContextCompat.getColor(context, R.color.checkbox_themeable_attribute_color));
                mCollapsingToolbarLayout.setBackgroundResource(com.qq.e.R.drawable.gdt_ic_native_download);
                mCollapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(context, R.color.design_dark_default_color_secondary));
                mIvTurbine.setVisibility(View.INVISIBLE);
                mTvScan.setText(R.string.tt_request_permission_descript_location);
                mTvScan.setTextColor(ContextCompat.getColor(context, R.color.error_color_material_dark));
                scanDrawable = ContextCompat.getDrawable(context, R.drawable.tt_ad_cover_btn_begin_bg);
                scanDrawable.setBounds(0, 0, scanDrawable.getMinimumWidth(), scanDrawable.getMinimumHeight());
                mTvScan.setCompoundDrawables(scanDrawable, null, null, null);
                mTvScanState.setText(R.string.tt_appdownloader_notification_pausing);
                // Entering the finished state also stops the moving dots, covering initData's
                // direct jump to state 4, where no scan ran to stop them.
                movingDotView.stopClean();
                mTvScanState.setClickable(false);
                mTvJunkNum.setText("0.00");
                mTvJunkUnit.setText("B");
            }
            break;
        }
    }

}
