/*
 * Same span rule as MediaListGridSpanLookup. It reads item types from the activity's adapter and
 * the column count from the given layout manager.
 */
package com.velmedex.loveclear.ui.activity;

import android.support.v7.widget.GridLayoutManager;

import com.velmedex.loveclear.ui.adapter.MyGridLayoutManager;

/**
 * 类型为 0 的条目占据一整行，其余条目占据一列
 */
class MediaListGridSpanLookupAlt extends GridLayoutManager.SpanSizeLookup {
    final MediaListActivity activity;
    final MyGridLayoutManager manager;

    MediaListGridSpanLookupAlt(MediaListActivity mediaListActivity,
            MyGridLayoutManager layoutManager) {
        super();
        this.activity = mediaListActivity;
        this.manager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // Example: with 3 columns, type 0 takes all 3, while every other type shares a row with up
        // to two others.
        return activity.mAdapter.getItemViewType(position) == 0 ? manager.getSpanCount() : 1;
    }
}
