/*
 * Binds IntegralSignActivity's text view and its two RecyclerViews by id, and attaches an
 * IntegralSignClickListener to the text view. unbind nulls those three fields, detaches the
 * listener, and throws if it is called a second time.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntegralSignActivity_ViewBinding implements Unbinder {
    private IntegralSignActivity target;

    /**
     * Holds the clicked text view so that unbind can remove its listener after mTvIntegralDesc has
     * been nulled.
     */
    private View integralDescView;

    @UiThread
    public IntegralSignActivity_ViewBinding(final IntegralSignActivity target, View source) {
        this.target = target;

        View view;
        // Looked up untyped first because the same view becomes mTvIntegralDesc and also receives
        // the listener built from this binding and the target.
        view = Utils.findRequiredView(source, R.id.title, "field 'mTvIntegralDesc' and method 'onClick'");
        target.mTvIntegralDesc = Utils.castView(view, R.id.title, "field 'mTvIntegralDesc'", TextView.class);
        integralDescView = view;
        view.setOnClickListener(new IntegralSignClickListener(this, target));
        target.mStepViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.snap, "field 'mStepViewRecyclerView'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.parent_matrix, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralSignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvIntegralDesc = null;
        target.mStepViewRecyclerView = null;
        target.mRecyclerView = null;

        integralDescView.setOnClickListener(null);
        integralDescView = null;
    }
}
