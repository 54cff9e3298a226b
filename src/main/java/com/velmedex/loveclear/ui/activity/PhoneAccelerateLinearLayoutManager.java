/*
 * A LinearLayoutManager, vertical by default, that reports it cannot scroll vertically, so its
 * RecyclerView ignores vertical drags and flings. It keeps a reference to PhoneAccelerateActivity.
 */
package com.velmedex.loveclear.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

class PhoneAccelerateLinearLayoutManager extends LinearLayoutManager {
  final PhoneAccelerateActivity activity;

  PhoneAccelerateLinearLayoutManager(PhoneAccelerateActivity phoneAccelerateActivity,
      Context context) {
    super(context);
    this.activity = phoneAccelerateActivity;
  }

  @Override
  public boolean canScrollVertically() {
    // Returning false disables vertical scrolling, so the list shows only what fits in its bounds.
    return false;
  }
}
