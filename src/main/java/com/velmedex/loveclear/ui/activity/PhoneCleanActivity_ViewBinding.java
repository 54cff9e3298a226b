/*
 * Fills PhoneCleanActivity's view fields from the layout root, attaches click listeners, and
 * clears both again in unbind. The constructor looks up each required view by id and type. The
 * progress layout and the scan layout are the two clickable views, and they are also kept in this
 * class so that unbind can still detach their listeners after clearing the activity's fields. Each
 * listener is given both this binding and the activity. unbind can run only once: a second call
 * finds target null and throws IllegalStateException.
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

public class PhoneCleanActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and used as the marker that the bindings are already cleared.
     */
    private PhoneCleanActivity target;

    /**
     * Kept apart from the activity field so its listener can still be removed after that field is
     * nulled.
     */
    private View progressLayoutView;
    private View scanLayoutView;

    @UiThread
    public PhoneCleanActivity_ViewBinding(PhoneCleanActivity target, View source) {
        this.target = target;

        // The description string is used in the error raised when the id is missing or the view
        // has another type.
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.animateToEnd, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.movingDotView = Utils.findRequiredViewAsType(source, R.id.mtrl_motion_snapshot_view, "field 'movingDotView'", MovingDotView.class);
        target.mIvTurbine = Utils.findRequiredViewAsType(source, R.id.ghost_view_holder, "field 'mIvTurbine'", ImageView.class);
        target.mIvSector = Utils.findRequiredViewAsType(source, R.id.flip, "field 'mIvSector'", ImageView.class);
        target.mTvScanState = Utils.findRequiredViewAsType(source, R.id.tt_app_detail_back_tv, "field 'mTvScanState'", TextView.class);
        target.mTvJunkNum = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTvJunkNum'", TextView.class);
        target.mTvJunkUnit = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'mTvJunkUnit'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.password_toggle, "field 'mRecyclerView'", RecyclerView.class);
        // Looked up as a plain View first so the same reference can take the click listener;
        // castView then gives the typed field.
        progressLayoutView = Utils.findRequiredView(source, R.id.parentPanel, "field 'mProgressLayout' and method 'onClick'");
        target.mProgressLayout = Utils.castView(progressLayoutView, R.id.parentPanel, "field 'mProgressLayout'", FrameLayout.class);
        progressLayoutView.setOnClickListener(new CleanClickListener(this,target));

        target.mTvCurrentFile = Utils.findRequiredViewAsType(source, R.id.textStart, "field 'mTvCurrentFile'", TextView.class);
        target.magicProgressBar = Utils.findRequiredViewAsType(source, R.id.info, "field 'magicProgressBar'", MagicProgressBar.class);
        target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tt_app_description, "field 'mTvScan'", TextView.class);
        scanLayoutView = Utils.findRequiredView(source, R.id.privacy_webview, "field 'mScanLayout' and method 'onClick'");
        target.mScanLayout = Utils.castView(scanLayoutView, R.id.privacy_webview, "field 'mScanLayout'", FrameLayout.class);
        scanLayoutView.setOnClickListener(new CleanSecondClickListener(this,target));
    }

    @Override
    @CallSuper
    public void unbind() {
        PhoneCleanActivity target = this.target;
        // Guards against a second unbind, which would otherwise act on already-cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the null checks on these fields in PhoneCleanActivity see them cleared.
        target.mCollapsingToolbarLayout = null;
        target.movingDotView = null;
        target.mIvTurbine = null;
        target.mIvSector = null;
        target.mTvScanState = null;
        target.mTvJunkNum = null;
        target.mTvJunkUnit = null;
        target.mRecyclerView = null;
        target.mProgressLayout = null;
        target.mTvCurrentFile = null;
        target.magicProgressBar = null;
        target.mTvScan = null;
        target.mScanLayout = null;

        // Listeners are removed so the views no longer hold the binding or the activity through
        // them.
        progressLayoutView.setOnClickListener(null);
        progressLayoutView = null;
        scanLayoutView.setOnClickListener(null);
        scanLayoutView = null;
    }
}
