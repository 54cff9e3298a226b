/*
 * BaseActivity.onCreate asks for a layout id first, where 0 skips inflation, and then calls
 * initData with the same saved state.
 */
package com.velmedex.loveclear.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

public interface ActivityDelegate extends EventBusAware {
    int getLayoutResId(@Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);
}
