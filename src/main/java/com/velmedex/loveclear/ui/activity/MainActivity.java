/*
 * Runs the main screen, where a two-page ViewPager (home and mine fragments) and a bottom tab bar
 * keep each other in step. Two SharedPreferences flags control extras. "setting_notification"
 * shows an ongoing notification with the memory-use percentage, a level icon and four shortcut
 * buttons. "setting_floating_ball" starts FloatWindowService once overlay permission is granted. A
 * button opens this activity with an int "main" extra, which is re-posted on EventBus under the
 * tag "main". Events tagged "page_change" switch pages, and "update_notification" redraws the
 * notification. Two back presses within 2000 ms end the process.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.velmedex.loveclear.constant.Constants;
import com.velmedex.loveclear.file.FloatWindowManager;
import com.velmedex.loveclear.file.Logger;
import com.velmedex.loveclear.file.NotificationHelper;
import com.velmedex.loveclear.manager.MemoryManager;
import com.velmedex.loveclear.ui.base.BaseActivity;
import com.velmedex.loveclear.ui.fragment.HomeFragment;
import com.velmedex.loveclear.ui.fragment.MineFragment;
import com.velmedex.loveclear.ui.service.FloatWindowService;
import com.blankj.utilcode.util.SPUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, ViewPager.OnPageChangeListener {
    /**
     * Assigned by MainActivity_ViewBinding from the layout view with this id.
     */
    @BindView(R.id.tt_appdownloader_root)
    ViewPager mViewPager;
    @BindView(R.id.action_bar)
    BottomNavigationBar mBottomNavigationBar;
    /**
     * Time of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime = 0;

    /**
     * Uses the same Constants.NOTIFICATION_ID as updateNotificationProgress, so later redraws
     * replace this notification rather than adding another.
     */
    private void showToolsNotification(Context context) {
        Notification notification = buildNotification(context).build();
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        manager.notify(Constants.NOTIFICATION_ID, notification);
    }

    private void updateNotificationProgress() {
        NotificationCompat.Builder builder = buildNotification(this);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.tt_activity_full_video_live_h_style);
        // Same percentage and icon logic as buildNotification, repeated here on a fresh
        // RemoteViews that then replaces the builder's content view.
        long total = MemoryManager.getInstance().readTotalMemory();
        long used = total - MemoryManager.getInstance().getAvailableMemory();
        // Multiplying before dividing keeps integer precision. For example, total 4,000,000 and
        // available 1,000,000 give used 3,000,000 and 300,000,000 / 4,000,000 = 75. A total of 0
        // throws ArithmeticException.
        int value = (int) ((used * 100) / total);
        Logger.log(value);
        remoteViews.setTextViewText(R.id.tt_app_name_tv, value + "%");
        // Three bands: below 50, above 90, and 50 to 90 inclusive; 75 takes the last branch.
        if (value < 50) {
            //内存良好
            remoteViews.setImageViewResource(R.id.easeOut, R.drawable.tt_ad_logo_background);
        } else if (value > 90) {
            //内存不足
            remoteViews.setImageViewResource(R.id.easeOut, R.drawable.tt_ad_logo_small);
        } else {
            //内存一般
            remoteViews.setImageViewResource(R.id.easeOut, R.drawable.tt_ad_logo_new);
        }
        builder.setCustomContentView(remoteViews);
        Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.cancel(Constants.NOTIFICATION_ID);
        manager.notify(Constants.NOTIFICATION_ID, notification);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.design_layout_tab_text;
    }

    @Override
    public void initData(@Nullable Bundle sis) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        // A limit equal to the page count (2) keeps both fragments alive, so switching tabs does
        // not rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), fragments));
        mViewPager.addOnPageChangeListener(this);
        // Active and inactive colours match, so only the swapped icon resources mark the selected
        // tab.
        mBottomNavigationBar.setActiveColor("#ff333333")
                .setInActiveColor("#ff333333").setMode(BottomNavigationBar.MODE_FIXED)
                .addItem(new BottomNavigationItem(R.drawable.mtrl_popupmenu_background, getString(R.string.tt_cancel)).setInactiveIconResource(R.drawable.mtrl_ic_error));
        mBottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.test_custom_background, getString(R.string.tt_live_loading_btn))
                .setInactiveIconResource(R.drawable.notify_panel_notification_icon_bg))
                .initialise();
        // top 4, iconSize 0 (icons left as the library made them), text 10 dp; each label gets 20
        // - 10 - 4/2 = 8 dp of bottom padding.
        customizeTabs(mBottomNavigationBar, 4, 0, 10);
        mBottomNavigationBar.setTabSelectedListener(this);
        if (SPUtils.getInstance().getBoolean("setting_notification")) {
            // showToolsNotification is passed to NotificationHelper.checkPermission as a callback
            // rather than called here directly.
            NotificationHelper.checkPermission(this, () -> showToolsNotification(this));
        }
        if (SPUtils.getInstance().getBoolean("setting_floating_ball")) {
            // Without overlay permission the service is not started on this launch;
            // applyPermission is called instead.
            if (FloatWindowManager.getInstance().checkPermission(MainActivity.this)) {
                Intent intent = new Intent(this, FloatWindowService.class);
                intent.putExtra("floating_ball", true);
                startService(intent);
            } else {
                FloatWindowManager.getInstance().applyPermission(this);
            }
        }
        // The launch intent goes through handleIntent as well, so a notification button that
        // starts the activity fresh is handled like one delivered to onNewIntent.
        handleIntent(getIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Presses at t = 10000 and t = 11500 are 1500 ms apart, so the second one exits. A
            // press 2500 ms after the toast only shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                showShortToast(getString(R.string.tt_web_title_default));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                try {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                    closeActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Consuming the key stops the default back handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes update the tab bar, and onTabSelected moves the pager, so both stay on the same
        // index.
        mBottomNavigationBar.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each return this only re-checks permission; no callback is passed, so the
        // notification is not rebuilt here.
        if (SPUtils.getInstance().getBoolean("setting_notification")) {
            NotificationHelper.checkPermission(this);
        }
        // Posts 0 under "memory_update" for subscribers of that tag each time the screen resumes.
        EventBus.getDefault().post(0, "memory_update");
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onTabSelected(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * Lets other screens switch pages; the position is used as a pager index.
     */
    @Subscriber(tag = "page_change")
    public void pageChange(int position) {
        mViewPager.setCurrentItem(position);
    }

    @Subscriber(tag = "update_notification")
    public void updateNotificationEvent(int value) {
        updateNotificationProgress();
    }

    /**
     * FragmentPagerAdapter asks getItem for a page only when the FragmentManager has no fragment
     * for it yet, so the list gives each page its first instance.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public PageAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    // Adjusts the library's tab views through its private mTabContainer field
    private void customizeTabs(BottomNavigationBar bar, int top, int iconSize, int textSize) {
        // getDeclaredFields looks only at the bar's runtime class, so the "mTabContainer" field is
        // found only when it is declared there; if it is missing, nothing changes.
        Field[] fields = bar.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            fields[i].setAccessible(true);
            if (fields[i].getName().equals("mTabContainer")) {
                try {
                    LinearLayout mTabContainer = (LinearLayout) fields[i].get(bar);
                    for (int j = 0; j < mTabContainer.getChildCount(); j++) {
                        View view = mTabContainer.getChildAt(j);
                        //重新设置父容器样式
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, dp2px(56));
                        // Each tab view must hold the container, title and icon ids; if
                        // findViewById returns null, the next call throws NullPointerException.
                        FrameLayout container = view.findViewById(R.id.fixed_bottom_navigation_container);
                        container.setLayoutParams(params);
                        //重新设置文字大小
                        container.setPadding(dp2px(12), dp2px(0), dp2px(12), dp2px(0));
                        TextView labelView = view.findViewById(R.id.fixed_bottom_navigation_title);
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                        labelView.setIncludeFontPadding(false);
                        // Bottom padding is 20 - textSize - top / 2 dp with integer halving, so
                        // top 5 counts as 2.
                        labelView.setPadding(0, 0, 0, dp2px(20 - textSize - top / 2));
                        // An iconSize of 0 or less leaves the icon size and margins as they were.
                        if (iconSize > 0) {
                            //重新设置图标大小
                            ImageView iconView = view.findViewById(R.id.fixed_bottom_navigation_icon);
                            FrameLayout.LayoutParams iconViewLayoutParams = new FrameLayout.LayoutParams(dp2px(iconSize), dp2px(iconSize));
                            iconViewLayoutParams.setMargins(0, 0, 0, top / 2);
                            iconViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                            iconView.setLayoutParams(iconViewLayoutParams);
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rounds to the nearest pixel: 56 dp at density 2.75 gives 154.0 + 0.5, cast to 154.
     */
    public int dp2px(float dp) {
        final float scale = getApplication().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void handleIntent(Intent intent) {
        // An intent without the extra posts 0, so a plain launch also sends a "main" event.
        int code = intent.getIntExtra("main", 0);
        // post() defers the event to a later pass of the main thread queue instead of sending it
        // during initData or onNewIntent.
        mBottomNavigationBar.post(() -> EventBus.getDefault().post(code, "main"));
    }

    private NotificationCompat.Builder buildNotification(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.tt_activity_full_video_live_h_style);
        long total = MemoryManager.getInstance().readTotalMemory();
        long used = total - MemoryManager.getInstance().getAvailableMemory();
        int value = (int) ((used * 100) / total);
        remoteViews.setTextViewText(R.id.tt_app_name_tv, value + "%");
        if (value < 50) {
            //内存良好
            remoteViews.setImageViewResource(R.id.easeOut, R.drawable.tt_ad_logo_background);
        } else if (value > 90) {
            //内存不足
            remoteViews.setImageViewResource(R.id.easeOut, R.drawable.tt_ad_logo_small);
        } else {
            //内存一般
            remoteViews.setImageViewResource(R.id.easeOut, R.drawable.tt_ad_logo_new);
        }
        // The request codes 1 to 4 differ, so each button keeps its own PendingIntent. With a
        // shared code, FLAG_UPDATE_CURRENT would overwrite the earlier ones' "main" extra, even
        // though all four reuse one Intent object.
        remoteViews.setOnClickPendingIntent(R.id.textSpacerNoTitle, PendingIntent.getActivity(context, 1, intent.putExtra("main", 1), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.tt_appdownloader_download_success_status, PendingIntent.getActivity(context, 2, intent.putExtra("main", 2), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.textinput_placeholder, PendingIntent.getActivity(context, 3, intent.putExtra("main", 3), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.tt_app_icon, PendingIntent.getActivity(context, 4, intent.putExtra("main", 4), PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // The channel name comes from a string resource in another package's R class.
        String toolsBar = getString(com.cococlean.tools.R.string.tools_bar);
        // Channels exist only from Android O. The id "tools" must match the builder below, and
        // setSound(null, null) makes the channel silent.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("tools", toolsBar, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        // setOngoing keeps it from being swiped away. Tapping the body opens MainActivity with no
        // "main" code; the shared intent holds the last button's 4.
        return new NotificationCompat.Builder(context, "tools")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                .setCustomContentView(remoteViews);

    }
}
