/*
 * Fills SafeCleanActivity's view fields and sets the scan layout's click listener, and unbind
 * undoes both. Only the scan layout is clickable, so it alone is kept here for removing its
 * listener later. A second unbind throws because target is already null.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SafeCleanActivity_ViewBinding implements Unbinder {
    private SafeCleanActivity target;

    private View scanLayoutView;

    @UiThread
    public SafeCleanActivity_ViewBinding(SafeCleanActivity target, View source) {
        this.target = target;

        target.mCollapsingToolBar = Utils.findRequiredViewAsType(source, R.id.animateToEnd, "field 'mCollapsingToolBar'", CollapsingToolbarLayout.class);
        target.mTvScanState = Utils.findRequiredViewAsType(source, R.id.tt_app_detail_back_tv, "field 'mTvScanState'", TextView.class);
        // This id differs from the one PhoneCleanActivity's binding uses for mTvJunkNum, while the
        // unit view shares its id.
        target.mTvJunkNum = Utils.findRequiredViewAsType(source, R.id.titleDividerNoCustom, "field 'mTvJunkNum'", TextView.class);
        target.mTvJunkUnit = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'mTvJunkUnit'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.password_toggle, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tt_app_description, "field 'mTvScan'", TextView.class);
        scanLayoutView = Utils.findRequiredView(source, R.id.privacy_webview, "field 'mScanLayout' and method 'onClick'");
        target.mScanLayout = Utils.castView(scanLayoutView, R.id.privacy_webview, "field 'mScanLayout'", FrameLayout.class);
        scanLayoutView.setOnClickListener(new SafeCleanClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        SafeCleanActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCollapsingToolBar = null;
        target.mTvScanState = null;
        target.mTvJunkNum = null;
        target.mTvJunkUnit = null;
        target.mRecyclerView = null;
        target.mTvScan = null;
        target.mScanLayout = null;

        // The listener is removed so the view no longer holds the binding or the activity through
        // it.
        scanLayoutView.setOnClickListener(null);
        scanLayoutView = null;
    }
}
