package com.velmedex.loveclear.ui.adapter.callback;

/**
 * Called with a long size when an item is selected. The caller decides the unit.
 */
public interface SelectedSizeListener {
    void onItemSelected(
        long size);
}
