/*
 * Settings screen with two switches whose states persist in SPUtils under "setting_notification"
 * and "setting_floating_ball". initData restores both switches. The shared checked handler either
 * starts FloatWindowService with the new floating-ball state, or shows or cancels an ongoing
 * notification bar. onResume re-posts that bar while its switch is on and notifications are
 * enabled. buildNotification fills a custom view with the current memory usage percentage and four
 * buttons that open MainActivity with different "main" extras.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.CompoundButton;
import android.widget.RemoteViews;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.velmedex.loveclear.constant.Constants;
import com.velmedex.loveclear.manager.MemoryManager;
import com.velmedex.loveclear.file.FloatWindowManager;
import com.velmedex.loveclear.file.NotificationHelper;
import com.velmedex.loveclear.ui.base.BaseActivity;
import com.velmedex.loveclear.ui.service.FloatWindowService;
import com.blankj.utilcode.util.SPUtils;

public class SettingActivity extends BaseActivity {

    /**
     * Notification bar switch. Its checked state mirrors the "setting_notification" preference.
     */
    @BindView(R.id.spread)
    Switch mSwitchNotification;
    /**
     * Floating ball switch, backed by the "setting_floating_ball" preference.
     */
    @BindView(R.id.split_action_bar)
    Switch mSwitchFloatingBall;
    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.design_navigation_menu;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // SPUtils.getBoolean returns false for a key never written, so both switches start off on
        // first launch.
        mSwitchNotification.setChecked(SPUtils.getInstance().getBoolean("setting_notification"));
        mSwitchFloatingBall.setChecked(SPUtils.getInstance().getBoolean("setting_floating_ball"));
    }

    @OnCheckedChanged({R.id.spread, R.id.split_action_bar})
    public void onCheckedChangeListener(CompoundButton button, boolean isChecked) {
        // Both switches share this handler, and the view id picks the branch.
        switch (button.getId()) {
            case R.id.split_action_bar:
                // The preference is saved and the service started only while the overlay
                // permission is held. The extra carries the new switch state to
                // FloatWindowService.
                if (FloatWindowManager.getInstance().checkPermission(this)) {
                    SPUtils.getInstance().put("setting_floating_ball", isChecked);
                    Intent floatWindowIntent = new Intent(this, FloatWindowService.class);
                    floatWindowIntent.putExtra("floating_ball", isChecked);
                    startService(floatWindowIntent);
                } else if (isChecked) {
                    // Turning the switch back off calls this handler once more, with false.
                    mSwitchFloatingBall.setChecked(false);
                    FloatWindowManager.getInstance().applyPermission(this);
                }
                break;
            case R.id.spread:
                // The preference is saved before any permission check, so it can read true while
                // notifications are blocked. onResume checks isNotificationEnabled before posting.
                SPUtils.getInstance().put("setting_notification", isChecked);
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (isChecked) {
                    // showNotification runs as the callback handed to
                    // NotificationHelper.checkPermission, not directly.
                    NotificationHelper.checkPermission(this, () -> showNotification(this));
                } else {
                    // Cancels with the same Constants.NOTIFICATION_ID that showNotification posts
                    // under, so the right bar is removed.
                    nm.cancel(Constants.NOTIFICATION_ID);
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Toolbar setup runs after super.onPostCreate has finished.
        toolbar.setTitle(com.cococlean.tools.R.string.setting);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.background_material_dark));
        toolbar.setNavigationIcon(R.drawable.material_ic_clear_black_24dp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-posting on every resume refreshes the memory figure. Calling notify with an existing
        // id replaces the earlier bar rather than adding a second one.
        if (mSwitchNotification.isChecked() && NotificationHelper.isNotificationEnabled(this)) {
            showNotification(this);
        }
    }

    private void showNotification(Context context) {
        final NotificationCompat.Builder builder = buildNotification(context);
        final Notification notification = builder.build();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(Constants.NOTIFICATION_ID, notification);
    }

    private NotificationCompat.Builder buildNotification(Context context) {
        Intent mainIntent = new Intent(context, MainActivity.class);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.tt_activity_full_video_live_h_style);
        // Usage percentage example: with 4000 total and 1000 available, used is 3000 and progress
        // is 300000 / 4000 = 75. A total of 0 makes this long division throw ArithmeticException.
        long total = MemoryManager.getInstance().readTotalMemory();
        long used = total - MemoryManager.getInstance().getAvailableMemory();
        int progress = (int) (used * 100 / total);
        remoteViews.setTextViewText(R.id.tt_app_name_tv, progress + "%");
        // Values below 50 and above 90 each get their own icon. 50 through 90 inclusive share the
        // third.
        if (progress < 50) {
            remoteViews.setImageViewResource(R.id.easeOut,R.drawable.tt_ad_logo_background);}
        else if (progress > 90) {
            remoteViews.setImageViewResource(R.id.easeOut,R.drawable.tt_ad_logo_small);}
        else {
            remoteViews.setImageViewResource(R.id.easeOut,R.drawable.tt_ad_logo_new);}



        // Each button needs its own request code because PendingIntents that differ only in extras
        // count as equal. With a shared code, FLAG_UPDATE_CURRENT would overwrite one button's
        // "main" value with another's.
        PendingIntent p1 = PendingIntent.getActivity(context,1
                , mainIntent.putExtra("main",1), PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.textSpacerNoTitle, p1);

        PendingIntent p2 = PendingIntent.getActivity(context, 2
                , mainIntent.putExtra("main",2), PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tt_appdownloader_download_success_status, p2);
        PendingIntent p3 = PendingIntent.getActivity(context, 3
                , mainIntent.putExtra("main",3), PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.textinput_placeholder, p3);
        PendingIntent p4 = PendingIntent.getActivity(context, 4
                , mainIntent.putExtra("main",4), PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.tt_app_icon, p4);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String id = "tools";
        String name = getString(com.cococlean.tools.R.string.tools_bar);
        // Channels exist only from Android O, and below it NotificationCompat ignores the channel
        // id. The channel's sound is cleared, so on O and later the bar posts silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel;
            channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        // The bar is ongoing, so the user cannot swipe it away; only the cancel in the switch
        // handler removes it. Request code 0 keeps the content intent apart from the four buttons,
        // and its intent carries no "main" code of theirs.
        return new NotificationCompat.Builder(context, id)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                .setCustomContentView(remoteViews);
    }

}
