/*
 * Binds and unbinds the views of AboutActivity. The constructor looks up four views by id inside
 * source and writes them into the activity's fields, and unbind clears those fields together with
 * its own target reference.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tag_accessibility_pane_title, "field 'mToolBar'", Toolbar.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.exitUntilCollapsed, "field 'mIvIcon'", ImageView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tt_app_score_rb, "field 'mTvVersion'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.text_input_end_icon, "field 'mTvDesc'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // Clearing this.target first makes any second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mToolBar = null;
        target.mIvIcon = null;
        target.mTvVersion = null;
        target.mTvDesc = null;
    }
}
