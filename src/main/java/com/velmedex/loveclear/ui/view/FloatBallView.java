/*
 * Floating overlay ball that shows a memory-usage percentage and turns touches into a tap, a
 * long-press drag or a directional swipe. The touch listener on the background image records the
 * down point and time, and uses mCurrentMode to track the gesture. The ball can only be dragged if
 * setLayoutParams was given the window params first, because dragging writes into them before
 * calling updateViewLayout. A tap at 90 percent or more opens PhoneAccelerateActivity. Below that,
 * a tap kills recently used non-system apps' background processes, unless the last clean (saved
 * under "phone_accelerate") was under 90 seconds ago. Three seconds after a clean, memory is read
 * again, the percent is updated and posted on EventBus under "memory_update".
 */
package com.velmedex.loveclear.ui.view;

import ad.manager.R;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmedex.loveclear.app.App;
import com.velmedex.loveclear.bean.AppProcessInfo;
import com.velmedex.loveclear.manager.MemoryManager;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.velmedex.loveclear.file.FloatWindowManager;
import com.velmedex.loveclear.file.Logger;
import com.velmedex.loveclear.ui.activity.PhoneAccelerateActivity;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.simple.eventbus.EventBus;

/**
 * Must be added to the window by a caller; this class only updates its own layout while dragging.
 */
public class FloatBallView extends FrameLayout {

    /**
     * Gesture state: NONE is idle, MOVE is a long-press drag, and the four direction values are
     * set by doGesture. MODE_GONE is only checked in doGesture's downward branch.
     */
    private static final int MODE_NONE = 0x0;
    private static final int MODE_DOWN = 0x1;
    private static final int MODE_UP = 0x2;
    private static final int MODE_LEFT = 0x3;
    private static final int MODE_RIGHT = 0x4;
    private static final int MODE_MOVE = 0x5;
    private static final int MODE_GONE = 0x6;
    /**
     * Milliseconds a finger must stay down, with the mode still NONE, before a long press fires.
     */
    private static final long LONG_CLICK_LIMIT = 300;
    /**
     * Longest down-to-up time, in milliseconds, that still counts as a tap.
     */
    private static final long CLICK_LIMIT = 200;

    private WindowManager.LayoutParams mLayoutParams;
    private WindowManager mWindowManager;
    private float mLastDownX;
    private float mLastDownY;
    private int mCurrentMode;
    private boolean mIsTouching;
    private boolean mIsLongTouch;
    private Vibrator mVibrator;
    /**
     * No initial delay, then 100 ms of vibration; used with repeat -1, so it plays once.
     */
    private long[] mPattern = {0, 100};

    private float mTouchSlop;
    private TextView mTvPercent;
    private ImageView mIvBg;
    private TextView mTvTips;
    private TextView mTvCleanMemory;
    private long mLastDownTime;
    /**
     * The status bar height is added to the y drag offset because raw touch coordinates are
     * measured from the top of the screen.
     */
    private int mStatusBarHeight;
    private int mOffsetToParent;
    private int mOffsetToParentY;

    public FloatBallView(Context context) {
        super(context);
        mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        initView();
    }

    public void setLayoutParams(WindowManager.LayoutParams lp) {
        this.mLayoutParams = lp;
    }

    /**
     * Last value given to setPercent; the tap handler reads it to choose between opening the
     * activity and cleaning.
     */
    private int percent;

    /**
     * Three bands: below 60, 60 to 89, and 90 or more. Each band sets its own drawable, and only
     * the top band shows the tips text; for example, 75 takes the middle branch.
     */
    public void setPercent(int percent) {
        this.percent = percent;
        mTvPercent.setText(String.valueOf(percent));
        if (percent >= 60 && percent < 90) {
            mIvBg.setImageResource(com.qq.e.R.drawable.gdt_ic_pause);
            mTvTips.setVisibility(View.GONE);
        } else if (percent >= 90) {
            mIvBg.setImageResource(com.qq.e.R.drawable.gdt_ic_progress_thumb_normal);
            mTvTips.setVisibility(View.VISIBLE);
        } else {
            mIvBg.setImageResource(com.qq.e.R.drawable.gdt_ic_native_volume_off);
            mTvTips.setVisibility(View.GONE);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // Inflates into this view, so the findViewById lookups below search the inflated children.
        FloatBallView.inflate(getContext(), R.layout.mtrl_layout_snackbar_include, this);
        mTvPercent = findViewById(R.id.transition_scene_layoutid_cache);
        mIvBg = findViewById(R.id.easeOut);
        mTvTips = findViewById(R.id.tt_app_privacy_title);
        mTvCleanMemory = findViewById(R.id.textSpacerNoButtons);
        mIvBg.setImageResource(com.qq.e.R.drawable.gdt_ic_native_download);
        // System touch slop in pixels; it is the swipe threshold here and, doubled, the tap
        // threshold.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        mCurrentMode = MODE_NONE;
        mStatusBarHeight = getStatusBarHeight();
        mOffsetToParent = dip2px(25);
        // For example, a 72 px status bar and 25 dp at density 3 (75 px) give a y offset of 147.
        mOffsetToParentY = mStatusBarHeight + mOffsetToParent;
        // Returns true for every event, so this listener receives the whole down/move/up stream.
        mIvBg.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mIsTouching = true;
                    mLastDownTime = System.currentTimeMillis();
                    mLastDownX = event.getX();
                    mLastDownY = event.getY();
                    // Runs 300 ms later and starts the drag only if the finger is still down and
                    // no swipe has set a mode. An earlier up clears mIsTouching, so the long press
                    // does not fire.
                    postDelayed(() -> {
                        if (isLongTouch()) {
                            mIsLongTouch = true;
                            mVibrator.vibrate(mPattern, -1);
                        }
                    }, LONG_CLICK_LIMIT);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // isTouchSlop is true while the finger is still inside the slop, so small
                    // jitter before a long press is swallowed.
                    if (!mIsLongTouch) {
                        if (isTouchSlop(event)) {
                            return true;
                        }
                    }
                    //长按处理移动
                    if (mIsLongTouch && (mCurrentMode == MODE_NONE || mCurrentMode == MODE_MOVE)) {
                        // The window's top-left is placed the offsets up and left of the finger;
                        // rawY 500 with a 147 offset gives y 353.
                        mLayoutParams.x = (int) (event.getRawX() - mOffsetToParent);
                        mLayoutParams.y = (int) (event.getRawY() - mOffsetToParentY);
                        mWindowManager.updateViewLayout(FloatBallView.this, mLayoutParams);
                        mCurrentMode = MODE_MOVE;
                    } else {
                        doGesture(event);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A finished drag only clears its flag, so releasing after a long press is
                    // never treated as a tap or swipe.
                    mIsTouching = false;
                    if (mIsLongTouch) {
                        mIsLongTouch = false;
                    } else if (isClick(event)) {
                        if (percent >= 90) {
                            ActivityUtils.startActivity(new Intent(getContext(), PhoneAccelerateActivity.class));
                        } else {
                            // getTimeSpan with unit 1000 gives whole seconds since the last clean;
                            // 40 seconds is under 90, so the toast shows and nothing is cleaned.
                            long lastAccelerateTime = SPUtils.getInstance().getLong("phone_accelerate");
                            long diff = TimeUtils.getTimeSpan(TimeUtils.getNowMills(), lastAccelerateTime, 1000);
                            long minIntervalSeconds = 90;
                            if (diff < minIntervalSeconds) {
                                ToastUtils.showLong(R.string.tt_request_permission_descript_read_phone_state);
                                mTvCleanMemory.setText("");
                            } else {
                                startClear();
                            }
                        }
                    } else {
                        // Neither drag nor tap, so the gesture is treated as a swipe and its final
                        // direction is handled.
                        doUp();
                    }
                    // Resetting to NONE lets the next press's long-press check pass again.
                    mCurrentMode = MODE_NONE;
                    break;
            }
            return true;
        });
    }

    /**
     * Allows twice the slop on each axis and under 200 ms; with a 24 px slop, a 30 px wobble still
     * counts as a tap.
     */
    private boolean isClick(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        float diffX = Math.abs(x - mLastDownX);
        float diffY = Math.abs(y - mLastDownY);
        long timeDiff = System.currentTimeMillis() - mLastDownTime;
        return diffX < mTouchSlop * 2 && diffY < mTouchSlop * 2 && timeDiff < CLICK_LIMIT;
    }

    /**
     * Reads the internal dimen id by reflection; any failure leaves 0, so the y drag offset
     * becomes just 25 dp.
     */
    private int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = (int) field.get(obj);
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * dip 转 px
     */
    public int dip2px(float dpValue) {
        // The result is truncated, not rounded: 25 dp at density 2.75 is 68.75, which returns 68.
        Resources resources = getContext().getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, resources
                .getDisplayMetrics());
    }

    /**
     * A swipe that has already set a direction mode blocks the long press even if the finger stays
     * down.
     */
    private boolean isLongTouch() {
        long currentTime = System.currentTimeMillis();
        return mIsTouching && mCurrentMode == MODE_NONE && (currentTime - mLastDownTime >= LONG_CLICK_LIMIT);
    }

    private boolean isTouchSlop(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        return Math.abs(currentX - mLastDownX) < mTouchSlop && Math.abs(currentY - mLastDownY) < mTouchSlop;
    }

    /**
     * Nothing changes until either axis reaches the slop; then the larger axis picks the
     * direction. For example, diffX -40 and diffY 10 give LEFT.
     */
    private void doGesture(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        float diffX = currentX - mLastDownX;
        float diffY = currentY - mLastDownY;
        if (Math.abs(diffX) >= mTouchSlop || Math.abs(diffY) >= mTouchSlop) {
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (diffX > 0) {
                    // Returns early while the direction is unchanged; a reversal mid-swipe
                    // overwrites the mode, so doUp sees the latest direction.
                    if (mCurrentMode == MODE_RIGHT) {
                        return;
                    }
                    mCurrentMode = MODE_RIGHT;
                    //右划动作
                } else {
                    if (mCurrentMode == MODE_LEFT) {
                        return;
                    }
                    mCurrentMode = MODE_LEFT;
                    //左划动作
                }
            } else {
                if (diffY > 0) {
                    // Downward movement also leaves MODE_GONE in place.
                    if (mCurrentMode == MODE_DOWN || mCurrentMode == MODE_GONE) {
                        return;
                    }
                    mCurrentMode = MODE_DOWN;
                    //下划动作
                } else {
                    if (mCurrentMode == MODE_UP) {
                        return;
                    }
                    mCurrentMode = MODE_UP;
                    //上划动作
                }
            }
        }
    }

    /**
     * Only the four swipe directions are handled, and each is only logged; other modes do nothing.
     */
    private void doUp() {
        switch (mCurrentMode) {
            case MODE_UP:
                Logger.log("MODE_UP");
                break;
            case MODE_DOWN:
                Logger.log("MODE_DOWN");
                break;
            case MODE_LEFT:
                Logger.log("MODE_LEFT");
                break;
            case MODE_RIGHT:
                Logger.log("MODE_RIGHT");
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    public void startClear() {
        //开始清理
        long memoryBeforeClean = MemoryManager.getInstance().getAvailableMemory();
        mIvBg.setImageResource(R.drawable.tt_detail_video_btn_bg);
        Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.btn_radio_to_on_mtrl_ring_outer_animation);
        mIvBg.startAnimation(rotateAnim);

        // Kills run immediately; the 3-second delay only postpones the re-measurement and the
        // result display.
        killProcess(getProcessList());
        mIvBg.postDelayed(() -> {
            mIvBg.clearAnimation();
            long availMemory = MemoryManager.getInstance().getAvailableMemory();
            long totalMemory = MemoryManager.getInstance().readTotalMemory();
            //可用内存 -> 可用内存变多
            long clearMemoryNum = availMemory - memoryBeforeClean;
            mTvCleanMemory.setText(getContext().getString(R.string.status_bar_notification_info_overflow)
                    + String.format("%s", FileInfoUtils.formatSize(clearMemoryNum))
                    + getContext().getString(R.string.mtrl_picker_invalid_format));
            // The freed-memory message disappears after 2 seconds.
            mTvCleanMemory.postDelayed(() -> mTvCleanMemory.setText(""), 2000);

            // Used share of total memory; for example, total 4000 and available 1000 give 75. The
            // local shadows the field, but setPercent stores it there.
            int percent = (int) ((totalMemory - availMemory) * 100 / totalMemory);
            setPercent(percent);
            // Subscribers registered for the "memory_update" tag receive the new percent.
            EventBus.getDefault().post(percent, "memory_update");
        }, 3000);
    }

    /**
     * Kills only checked entries; getProcessList checks every entry, so each listed package is
     * targeted.
     */
    private void killProcess(List<AppProcessInfo> list) {
        ActivityManager am = (ActivityManager) App.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        for (AppProcessInfo appProcessInfo : list) {
            if (appProcessInfo.isCheck()) {
                am.killBackgroundProcesses(appProcessInfo.getProcessName());
            }
        }
        // The timestamp is written even when the list is empty, so the 90-second cooldown still
        // starts.
        SPUtils.getInstance().put("phone_accelerate", TimeUtils.getNowMills());
    }

    private List<AppProcessInfo> getProcessList() {
        List<AppProcessInfo> appProcessInfoList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        long untilTime = calendar.getTimeInMillis();
        calendar.add(Calendar.HOUR_OF_DAY, -12);
        UsageStatsManager usm = (UsageStatsManager) App.getInstance().getSystemService(Context.USAGE_STATS_SERVICE);
        // Asks for daily-interval stats over the 60 seconds ending now.
        List<UsageStats> usageStatsList = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY,
                untilTime - 1000 * 60, untilTime);
        for (UsageStats stats : usageStatsList) {
            String packageName = stats.getPackageName();
            // Skips the package "com.clear.memory.gl" and any package whose name contains
            // "android".
            if (TextUtils.equals("com.clear.memory.gl", packageName) || packageName.contains("android")) {
                continue;
            }
            AppUtils.AppInfo appInfo = AppUtils.getAppInfo(packageName);
            // Skips packages with no app info and system apps.
            if (appInfo == null || appInfo.isSystem()) {
                continue;
            }
            long memory;
            // Estimated memory: APKs over 204,800,000 bytes use their file size; smaller ones use
            // size times a random 3 to 5, so a 10 MB APK gives 30 to 50 MB.
            if (FileUtils.getFileLength(appInfo.getPackagePath()) > 200 * 1024 * 1000) {
                memory = FileUtils.getFileLength(appInfo.getPackagePath());
            } else {
                memory = FileUtils.getFileLength(appInfo.getPackagePath()) * (3 + new Random().nextInt(3));
            }
            AppProcessInfo appProcessInfo = new AppProcessInfo();
            appProcessInfo.setAppName(appInfo.getName());
            appProcessInfo.setProcessName(appInfo.getPackageName());
            appProcessInfo.setIcon(appInfo.getIcon());
            appProcessInfo.setMemory(memory);
            // Marked as checked so killProcess acts on it.
            appProcessInfo.setCheck(true);
            appProcessInfoList.add(appProcessInfo);

        }
        return appProcessInfoList;
    }

    /**
     * Vibrates once, then has FloatWindowManager remove the ball.
     */
    private void toRemove() {
        mVibrator.vibrate(mPattern, -1);
        FloatWindowManager.removeBallView(getContext());
    }
}
