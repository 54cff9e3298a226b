/*
 * Connects an ImClearActivity to its inflated layout. The constructor looks up each required view
 * by id and stores it in the activity's fields, and unbind reverses that. Only the scan layout
 * gets a click listener, so its view is also kept in scanLayoutView for later removal. The
 * constructor must run before the activity touches any bound field, unbind can run only once, and
 * after it every bound field is null.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velmedex.loveclear.ui.view.MagicProgressBar;
import com.velmedex.loveclear.ui.view.MovingDotView;

public class ImClearActivity_ViewBinding implements Unbinder {
    private ImClearActivity target;

    /**
     * Kept apart from the target's field so that unbind can still detach the listener after
     * mScanLayout has been nulled.
     */
    private View scanLayoutView;

    @UiThread
    public ImClearActivity_ViewBinding(final ImClearActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has another type, so a layout change that drops any of these views breaks
        // binding at once.
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.animateToEnd, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.movingDotView = Utils.findRequiredViewAsType(source, R.id.mtrl_motion_snapshot_view, "field 'movingDotView'", MovingDotView.class);
        target.mIvTurbine = Utils.findRequiredViewAsType(source, R.id.ghost_view_holder, "field 'mIvTurbine'", ImageView.class);
        target.mIvSector = Utils.findRequiredViewAsType(source, R.id.flip, "field 'mIvSector'", ImageView.class);
        target.mTvScanState = Utils.findRequiredViewAsType(source, R.id.tt_app_detail_back_tv, "field 'mTvScanState'", TextView.class);
        target.mTvJunkNum = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTvJunkNum'", TextView.class);
        target.mTvJunkUnit = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'mTvJunkUnit'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.password_toggle, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvCurrentFile = Utils.findRequiredViewAsType(source, R.id.textStart, "field 'mTvCurrentFile'", TextView.class);
        target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.parentPanel, "field 'mProgressLayout'", FrameLayout.class);
        target.magicProgressBar = Utils.findRequiredViewAsType(source, R.id.info, "field 'magicProgressBar'", MagicProgressBar.class);
        target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tt_app_description, "field 'mTvScan'", TextView.class);
        // The scan layout is fetched untyped first because the same view both fills mScanLayout
        // and receives the click listener; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.privacy_webview, "field 'mScanLayout' and method 'onClick'");
        target.mScanLayout = Utils.castView(view, R.id.privacy_webview, "field 'mScanLayout'", FrameLayout.class);
        scanLayoutView = view;
        // The listener is built with this binding and the target, so the view keeps a path to the
        // activity until unbind removes the listener.
        view.setOnClickListener(new ImClearClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        ImClearActivity target = this.target;
        // A second call finds target already null and throws, so each binding can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCollapsingToolbarLayout = null;
        target.movingDotView = null;
        target.mIvTurbine = null;
        target.mIvSector = null;
        target.mTvScanState = null;
        target.mTvJunkNum = null;
        target.mTvJunkUnit = null;
        target.mRecyclerView = null;
        target.mTvCurrentFile = null;
        target.mProgressLayout = null;
        target.magicProgressBar = null;
        target.mTvScan = null;
        target.mScanLayout = null;

        scanLayoutView.setOnClickListener(null);
        scanLayoutView = null;
    }
}
