/*
 * Abstract activity that inflates the subclass's layout, binds ButterKnife views, sets the toolbar
 * up once per intent, optionally registers with EventBus and then hands over to initData.
 * onDestroy undoes those steps: it unbinds the views, unregisters, clears the toolbar flag and
 * cancels both animators and both view animations. The expand and collapse animators resize
 * appBarLayout on every frame, so they depend on initToolbar having found it. Each animator and
 * view animation is created lazily on first use and then reused. For usage access,
 * showUsageAccessDialog opens system settings with request 1101, and onActivityResult checks the
 * permission again when the user returns.
 */
package com.velmedex.loveclear.ui.base;

import ad.manager.R;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.InflateException;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.uber.autodispose.AutoDisposeConverter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velmedex.loveclear.file.ActivityClassChecker;
import com.velmedex.loveclear.file.RxSchedulers;
import com.blankj.utilcode.util.ToastUtils;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements ActivityDelegate {
    /**
     * Found by initToolbar. It stays null when the layout lacks that id or when the intent flag
     * was already set, and both animators write its height on every frame.
     */
    protected AppBarLayout appBarLayout;
    protected Toolbar toolbar;
    /**
     * Set only when a layout id other than 0 was inflated; onDestroy unbinds it and clears it.
     */
    private Unbinder butterKnifeUnbinder;
    /**
     * The ring and dot animations are loaded on first play, reused by every later call, and
     * cancelled in onDestroy.
     */
    protected Animation dotGroupAnimation;
    protected Animation ringAnimation;
    /**
     * Both animators are built on first use, keep the start and end values of that first call, and
     * are cancelled in onDestroy.
     */
    protected ValueAnimator expandAnimator;
    protected ValueAnimator collapseAnimator;

    /**
     * Looks up the app bar and the toolbar, then makes the toolbar the support action bar with
     * title and up arrow enabled. When the toolbar id is missing, toolbar stays null and all
     * styling is skipped, yet the intent flag is still set.
     */
    private void initToolbar() {
        // The intent extra keeps the toolbar from being set up twice
        boolean toolbarInitialized = this.getIntent().getBooleanExtra("isInitToolbar", false);
        if (!toolbarInitialized) {
            this.getIntent().putExtra("isInitToolbar", true);
            this.appBarLayout = this.findViewById(R.id.accessibility_custom_action_28);
            this.toolbar = this.findViewById(R.id.tag_accessibility_heading);
            this.setSupportActionBar(this.toolbar);
            if (this.toolbar != null) {
                ActionBar actionBar = this.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(true);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    // The icon is set after up is enabled, so it takes the place of the default up
                    // indicator.
                    this.toolbar.setNavigationIcon(R.drawable.material_ic_calendar_black_24dp);
                }

                // Zero insets remove the start gap after the navigation icon and the start and end
                // padding of the bar.
                this.toolbar.setContentInsetStartWithNavigation(0);
                this.toolbar.setContentInsetsRelative(0, 0);
                this.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.mtrl_textinput_default_box_stroke_color));
                this.toolbar.setTitle(this.getTitle());
                // The up arrow goes through onBackPressed, so any back handling a subclass adds
                // also applies to it.
                this.toolbar.setNavigationOnClickListener((view) -> this.onBackPressed());
            }
        }

    }

    public void showShortToast(@NonNull String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Converter for an Rx stream's as(...) call, built by RxSchedulers.applySchedulers from this
     * activity.
     */
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return RxSchedulers.applySchedulers(this);
    }

    /**
     * Returns true when the usage stats op mode is 0 (allowed). Below SDK 21 the op is never
     * queried, so the result there is always true.
     */
    protected boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager)this.getSystemService(Context.APP_OPS_SERVICE);
        int mode = AppOpsManager.MODE_ALLOWED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The NoThrow variant reports a failed check as a mode other than MODE_ALLOWED instead
            // of throwing, so the method then returns false.
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), this.getPackageName());
        }

        return mode == AppOpsManager.MODE_ALLOWED;
    }

    public void closeActivity() {
        this.finish();
    }

    /**
     * Shows a cancelable dialog. Its positive button opens usage access settings only on SDK 21
     * and up while the permission is still missing. No handler is set for the negative button.
     */
    protected void showUsageAccessDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.content(R.string.tt_image_download_apk);
        builder.contentColorRes(R.color.background_material_dark);
        builder.negativeText(R.string.mtrl_picker_range_header_only_end_selected);
        builder.positiveText(R.string.tt_appdownloader_label_reserve_wifi);
        builder.positiveColorRes(R.color.dim_foreground_disabled_material_dark);
        builder.onPositive((dialog, which) -> {
                // Opens the usage access settings; the result is checked in onActivityResult
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !this.hasUsageStatsPermission()) {
                    Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    // This request code must match the 1101 that onActivityResult compares
                    // against.
                    this.startActivityForResult(intent, 1101);
                }

        });
        builder.cancelable(true);
        builder.show();
    }

    /**
     * The null check covers screens that never played the dot animation, because onDestroy calls
     * this without checking.
     */
    protected void cancelDotAnimation() {
        if (this.dotGroupAnimation != null) {
            this.dotGroupAnimation.cancel();
        }

    }

    /**
     * Public counterpart of cancelDotAnimation for the ring animation, with the same null guard.
     */
    public void cancelRingAnimation() {
        if (this.ringAnimation != null) {
            this.ringAnimation.cancel();
        }

    }

    /**
     * Results of fragments' requests go on to them (super). Of its own, only request 1101 is handled:
     * resultCode and data are ignored and the permission is queried again instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A user who returns without granting access sees a short toast. Granting it shows
        // nothing.
        if (requestCode == 1101 && !this.hasUsageStatsPermission()) {
            Toast.makeText(this, R.string.tt_playable_btn_play, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Views are bound and the EventBus registration is done before initData runs, so initData can
     * rely on the bound fields.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            int layoutResId = this.getLayoutResId(savedInstanceState);
            // With 0, no content view is set, butterKnifeUnbinder stays null and the toolbar is
            // not set up.
            if (layoutResId != 0) {
                this.setContentView(layoutResId);
                this.butterKnifeUnbinder = ButterKnife.bind(this);
                this.initToolbar();
            }
        } catch (Exception e) {
            // Inflation errors are rethrown. Any other exception from the layout, binding or
            // toolbar steps is only printed, and registration and initData still run afterwards.
            if (e instanceof InflateException) {
                throw e;
            }

            e.printStackTrace();
        }

        // EventBusConfig returns false for both flags, so neither registration runs unless a
        // subclass overrides the flag methods.
        if (this.isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }

        if (this.isStickyEnabled()) {
            EventBus.getDefault().registerSticky(this);
        }

        this.initData(savedInstanceState);
    }

    /**
     * Each step is guarded, so a screen that skipped inflation or never ran an animation is torn
     * down without errors.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is the ButterKnife no-op returned when there was nothing to bind, so it
        // is not unbound.
        if (this.butterKnifeUnbinder != null && this.butterKnifeUnbinder != Unbinder.EMPTY) {
            this.butterKnifeUnbinder.unbind();
        }

        // Unregisters whenever either flag is on, matching the two separate registrations in
        // onCreate.
        if (this.isEventBusEnabled() || this.isStickyEnabled()) {
            EventBus.getDefault().unregister(this);
        }

        this.butterKnifeUnbinder = null;
        // Clears the flag, so any later onCreate that reads this same intent runs the toolbar
        // setup again.
        this.getIntent().removeExtra("isInitToolbar");
        // Cancelling stops the update listeners from writing heights into this activity's app bar
        // after it is destroyed.
        if (this.expandAnimator != null) {
            this.expandAnimator.cancel();
        }

        if (this.collapseAnimator != null) {
            this.collapseAnimator.cancel();
        }

        this.cancelDotAnimation();
        this.cancelRingAnimation();
    }

    /**
     * Passes activityClass to ActivityClassChecker.check and then starts it with a plain explicit
     * intent that carries no extras and no flags.
     */
    public void navigateTo(@NonNull Class activityClass) {
        ActivityClassChecker.check(activityClass);
        this.startActivity(new Intent(this, activityClass));
    }

    /**
     * The animator is built on the first call only. Height and adapter from later calls are
     * ignored, and the first animation replays. Each frame writes the animated value into
     * appBarLayout's height, so initToolbar must have found the app bar. For example, height 600
     * runs to the ScreenUtils.getScreenHeight() value over 1000 ms.
     */
    protected void expandToScreen(int height, AnimatorListenerAdapter adapter) {
        if (this.expandAnimator == null) {
            // The screen height is read once, here, and then kept inside the animator.
            this.expandAnimator = ValueAnimator.ofInt(new int[]{height, com.blankj.utilcode.util.ScreenUtils.getScreenHeight()});
            this.expandAnimator.addUpdateListener((animator) -> {
                    int value = (Integer)animator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = this.appBarLayout.getLayoutParams();
                    layoutParams.height = value;
                    this.appBarLayout.setLayoutParams(layoutParams);

            });
            this.expandAnimator.setDuration(1000L);
            this.expandAnimator.addListener(adapter);
        }

        this.expandAnimator.start();
    }

    public void showLongToast(@NonNull String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * Same first-call caching as expandToScreen, in reverse: it runs from the ScreenUtils.getScreenHeight() value down to
     * height.
     */
    protected void collapseToHeight(int height, AnimatorListenerAdapter adapter) {
        if (this.collapseAnimator == null) {
            // For example, with height 600 on a screen where getScreenHeight() returns 1920, the
            // app bar shrinks from 1920 to 600 over 1000 ms.
            this.collapseAnimator = ValueAnimator.ofInt(new int[]{com.blankj.utilcode.util.ScreenUtils.getScreenHeight(), height});
            this.collapseAnimator.addUpdateListener((animator) -> {
                    int value = (Integer)animator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = this.appBarLayout.getLayoutParams();
                    layoutParams.height = value;
                    this.appBarLayout.setLayoutParams(layoutParams);
            });
            // The adapter from the first call is the only listener attached; later adapters never
            // reach the animator.
            this.collapseAnimator.addListener(adapter);
            this.collapseAnimator.setDuration(1000L);
        }

        this.collapseAnimator.start();
    }

    /**
     * The animation is loaded once with a listener bound to the first imageView. Later calls start
     * the same animation on their own view, but the listener still shows and hides the first view.
     */
    public void playRingAnimation(ImageView imageView) {
        if (this.ringAnimation == null) {
            this.ringAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_radio_to_on_mtrl_ring_outer_animation);
            this.ringAnimation.setAnimationListener(new RingAnimationListener(this, imageView));
        }

        imageView.startAnimation(this.ringAnimation);
    }

    /**
     * Works like playRingAnimation with the dot group animation: it is loaded once and its
     * listener stays bound to the first view.
     */
    protected void playDotAnimation(ImageView imageView) {
        if (this.dotGroupAnimation == null) {
            this.dotGroupAnimation = AnimationUtils.loadAnimation(this, R.anim.btn_radio_to_on_mtrl_dot_group_animation);
            this.dotGroupAnimation.setAnimationListener(new DotAnimationListener(this, imageView));
        }

        imageView.startAnimation(this.dotGroupAnimation);
    }

    /**
     * Answered by EventBusConfig, which returns false. A subclass can override this to receive
     * sticky events.
     */
    @Override
    public boolean isStickyEnabled() {
        return EventBusConfig.isStickyEnabled(this);
    }

    /**
     * Also false through EventBusConfig. Overriding it to return true makes onCreate register this
     * activity with EventBus.
     */
    @Override
    public boolean isEventBusEnabled() {
        return EventBusConfig.isEventBusEnabled(this);
    }
}
