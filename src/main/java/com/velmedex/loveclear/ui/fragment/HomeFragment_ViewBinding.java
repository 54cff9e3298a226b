/*
 * Binds HomeFragment's view fields from an inflated layout and gives each of nine clickable views
 * its own listener object. Five of these are HomeFragmentClickListener1 to 5, which forward to
 * HomeFragment.onClick. The constructor looks up every id under source and casts the view to its
 * field's type. The lookups are required, so a missing id or a wrong type throws an exception that
 * names the field. unbind nulls the fragment's fields and detaches every listener, and it can
 * succeed only once.
 */
package com.velmedex.loveclear.ui.fragment;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.loveclear.ui.view.MagicProgressBar;
import com.velmedex.loveclear.ui.view.MovingDotView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * A null target marks bindings that have already been cleared; unbind checks for this.
     */
    private HomeFragment target;
    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    private View gameView;
    private View scanStateView;
    private View scanLayoutView;
    private View accelerateView;
    private View phoneCleanView;
    private View imClearView;
    private View selectedView;
    private View fileCleanView;
    private View graphView;

    /**
     * Fields are assigned in order, so an exception part way through leaves the earlier fields set
     * and the later ones untouched.
     */
    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.accessibility_custom_action_28, "field 'mAppBarLayout'", AppBarLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tabMode, "field 'titleBar'", Toolbar.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.animateToEnd, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        // Views that are both a field and a click target are fetched once and then cast. The same
        // View is stored in gameView so that unbind can reach it.
        View view = Utils.findRequiredView(source, R.id.enterAlwaysCollapsed, "field 'mIvGame' and method 'onClick'");
        target.mIvGame = Utils.castView(view, R.id.enterAlwaysCollapsed, "field 'mIvGame'", ImageView.class);
        this.gameView = view;
        view.setOnClickListener(new HomeClickListenerOne(this, target));
        target.movingDotView = Utils.findRequiredViewAsType(source, R.id.mtrl_motion_snapshot_view, "field 'movingDotView'", MovingDotView.class);
        target.mIvTurbine = Utils.findRequiredViewAsType(source, R.id.ghost_view_holder, "field 'mIvTurbine'", ImageView.class);
        target.mIvSector = Utils.findRequiredViewAsType(source, R.id.flip, "field 'mIvSector'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tt_app_detail_back_tv, "field 'mTvScanState' and method 'onClick'");
        target.mTvScanState = Utils.castView(view, R.id.tt_app_detail_back_tv, "field 'mTvScanState'", TextView.class);
        this.scanStateView = view;
        view.setOnClickListener(new HomeClickListenerTwo(this, target));
        target.mTvJunkNum = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTvJunkNum'", TextView.class);
        target.mTvJunkUnit = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'mTvJunkUnit'", TextView.class);
        target.mLlcontent = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mLlcontent'", LinearLayout.class);
        target.mTvPhoneSpeedDesc = Utils.findRequiredViewAsType(source, R.id.tt_ad_content_layout, "field 'mTvPhoneSpeedDesc'", TextView.class);
        target.mTvPhoneClearDesc = Utils.findRequiredViewAsType(source, R.id.triangle, "field 'mTvPhoneClearDesc'", TextView.class);
        target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tt_app_description, "field 'mTvScan'", TextView.class);
        target.mTvCurrentFile = Utils.findRequiredViewAsType(source, R.id.textStart, "field 'mTvCurrentFile'", TextView.class);
        target.magicProgressBar = Utils.findRequiredViewAsType(source, R.id.info, "field 'magicProgressBar'", MagicProgressBar.class);
        view = Utils.findRequiredView(source, R.id.privacy_webview, "field 'mScanLayout' and method 'onClick'");
        target.mScanLayout = Utils.castView(view, R.id.privacy_webview, "field 'mScanLayout'", FrameLayout.class);
        this.scanLayoutView = view;
        view.setOnClickListener(new HomeClickListenerThree(this, target));
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.tt_appdownloader_download_progress, "field 'mNestedScrollView'", NestedScrollView.class);
        // From here on, the views have a click listener but no fragment field, so the binding
        // holds the only reference to them.
        view = Utils.findRequiredView(source, R.id.off, "method 'onClick'");
        this.accelerateView = view;
        view.setOnClickListener(new HomeClickListenerFour(this, target));
        view = Utils.findRequiredView(source, R.id.notification_main_column_container, "method 'onClick'");
        this.phoneCleanView = view;
        // Listener mapping: 1 is phoneCleanView, 2 is fileCleanView, 3 is selectedView, 4 is
        // imClearView and 5 is graphView.
        view.setOnClickListener(new HomeFragmentClickListener1(this, target));
        view = Utils.findRequiredView(source, R.id.chip_group, "method 'onClick'");
        this.fileCleanView = view;
        view.setOnClickListener(new HomeFragmentClickListener2(this, target));
        view = Utils.findRequiredView(source, R.id.selected, "method 'onClick'");
        this.selectedView = view;
        view.setOnClickListener(new HomeFragmentClickListener3(this, target));
        view = Utils.findRequiredView(source, R.id.design_menu_item_text, "method 'onClick'");
        this.imClearView = view;
        view.setOnClickListener(new HomeFragmentClickListener4(this, target));
        view = Utils.findRequiredView(source, R.id.graph, "method 'onClick'");
        this.graphView = view;
        view.setOnClickListener(new HomeFragmentClickListener5(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so the null check rejects any later call even though the
            // clearing continues below.
            this.target = null;
            target.mAppBarLayout = null;
            target.titleBar = null;
            target.mCollapsingToolbarLayout = null;
            target.mIvGame = null;
            target.movingDotView = null;
            target.mIvTurbine = null;
            target.mIvSector = null;
            target.mTvScanState = null;
            target.mTvJunkNum = null;
            target.mTvJunkUnit = null;
            target.mLlcontent = null;
            target.mTvPhoneSpeedDesc = null;
            target.mTvPhoneClearDesc = null;
            target.mTvScan = null;
            target.mTvCurrentFile = null;
            target.magicProgressBar = null;
            target.mScanLayout = null;
            target.mNestedScrollView = null;
            // Detaching each listener drops the view's reference to the listener, which holds this
            // binding and the fragment.
            this.gameView.setOnClickListener(null);
            this.gameView = null;
            this.scanStateView.setOnClickListener(null);
            this.scanStateView = null;
            this.scanLayoutView.setOnClickListener(null);
            this.scanLayoutView = null;
            this.accelerateView.setOnClickListener(null);
            this.accelerateView = null;
            this.phoneCleanView.setOnClickListener(null);
            this.phoneCleanView = null;
            this.fileCleanView.setOnClickListener(null);
            this.fileCleanView = null;
            this.selectedView.setOnClickListener(null);
            this.selectedView = null;
            this.imClearView.setOnClickListener(null);
            this.imClearView = null;
            this.graphView.setOnClickListener(null);
            this.graphView = null;
        }
    }
}
