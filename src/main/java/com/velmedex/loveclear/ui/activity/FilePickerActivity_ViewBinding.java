/*
 * Finds the picker's list, its path label and two action labels in the root view and assigns them
 * to the activity's fields. unbind clears all four. A missing or wrongly typed view fails at
 * construction with the field name in the message. A second unbind throws because target is
 * already null.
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

public class FilePickerActivity_ViewBinding implements Unbinder {
  private FilePickerActivity target;

  @UiThread
  public FilePickerActivity_ViewBinding(FilePickerActivity target, View source) {
    // Stored only so that unbind can clear these fields later.
    this.target = target;

    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.textEnd, "field 'mTvCheck'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.password_toggle, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPath = Utils.findRequiredViewAsType(source, R.id.transition_position, "field 'mTvPath'", TextView.class);
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tt_app_description, "field 'mTvScan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilePickerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which marks this binding as spent.
    this.target = null;

    target.mTvCheck = null;
    target.mRecyclerView = null;
    target.mTvPath = null;
    target.mTvScan = null;
  }
}
