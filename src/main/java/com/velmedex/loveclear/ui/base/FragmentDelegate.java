/*
 * Hooks that BaseFragment calls: createView from onCreateView to build the view, and initData from
 * onActivityCreated once the view has been bound.
 */
package com.velmedex.loveclear.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FragmentDelegate extends EventBusAware {
    View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void initData(@Nullable Bundle savedInstanceState);
}
