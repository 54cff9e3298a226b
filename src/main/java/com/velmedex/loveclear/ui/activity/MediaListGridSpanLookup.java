/*
 * Tells the grid how many columns each media list position takes. It reads the view type from the
 * activity's adapter and the column count from the layout manager.
 */
package com.velmedex.loveclear.ui.activity;

import android.support.v7.widget.GridLayoutManager;

import com.velmedex.loveclear.ui.adapter.MyGridLayoutManager;

/**
 * 类型为 0 的条目占据一整行，其余条目占据一列
 */
class MediaListGridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final MediaListActivity activity;
    final MyGridLayoutManager manager;

    MediaListGridSpanLookup(MediaListActivity mediaListActivity,
            MyGridLayoutManager layoutManager) {
        super();
        this.activity = mediaListActivity;
        this.manager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // With a span count of 4, a type 0 item returns 4 and fills its row. Any other type
        // returns 1.
        return activity.mAdapter.getItemViewType(position) == 0 ? manager.getSpanCount() : 1;
    }
}
