/*
 * Binds MediaListActivity's three view fields, the select-all text, the list and the delete/scan
 * text, by id from the source view, and nulls them on unbind.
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

public class MediaListActivity_ViewBinding implements Unbinder {
  private MediaListActivity target;

  @UiThread
  public MediaListActivity_ViewBinding(MediaListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of a different type, naming the field
    // in the message.
    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.textEnd, "field 'mTvCheck'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.password_toggle, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tt_app_description, "field 'mTvScan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaListActivity target = this.target;
    // Binding can be cleared only once; clearing target first makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCheck = null;
    target.mRecyclerView = null;
    target.mTvScan = null;
  }
}
