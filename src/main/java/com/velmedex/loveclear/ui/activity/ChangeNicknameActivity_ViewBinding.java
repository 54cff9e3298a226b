/*
 * Binds ChangeNicknameActivity's EditText and attaches a ChangeNicknameClickListener to the view
 * with id action_bar_title; unbind later detaches that listener and clears the field.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangeNicknameActivity_ViewBinding implements Unbinder {
    private ChangeNicknameActivity target;

    private View actionBarTitleView;

    @UiThread
    public ChangeNicknameActivity_ViewBinding(ChangeNicknameActivity target, View source) {
        this.target = target;

        target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.chip, "field 'mEtNickName'", EditText.class);
        View view;
        // The clicked view is kept in a field so unbind can remove its listener; the quoted text
        // names onClick in the error thrown if the view is missing.
        actionBarTitleView = view = Utils.findRequiredView(source, R.id.action_bar_title, "method 'onClick'");
        view.setOnClickListener(new ChangeNicknameClickListener(this, target));
    }

    @CallSuper
    @Override
    public void unbind() {
        ChangeNicknameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtNickName = null;

        // Removing the listener drops the view's link to the listener, which was built with this
        // binding and the activity.
        actionBarTitleView.setOnClickListener(null);
        actionBarTitleView = null;
    }
}
