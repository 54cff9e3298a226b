/*
 * Callback with one method that receives a size as a long.
 */
package com.velmedex.loveclear.ui.adapter.listener;

public interface SelectedSizeListener {
    void onSizeChanged(
        long size);
}
