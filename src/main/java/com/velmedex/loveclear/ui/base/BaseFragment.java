/*
 * Abstract fragment that works like BaseActivity. The subclass builds its view in createView,
 * onViewCreated binds ButterKnife and optionally registers with EventBus, and onActivityCreated
 * stores the host activity before calling initData. The context field is set from onAttach until
 * onDetach. Views stay bound until onDestroy, not onDestroyView.
 */
package com.velmedex.loveclear.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.uber.autodispose.AutoDisposeConverter;

import com.velmedex.loveclear.file.ActivityClassChecker;
import com.velmedex.loveclear.file.RxSchedulers;
import com.blankj.utilcode.util.ToastUtils;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements FragmentDelegate {
    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that span.
     */
    protected Context context;
    /**
     * Set in onActivityCreated just before initData, and never cleared afterwards.
     */
    public Activity activity;
    private Unbinder unbinder;

    public void showShortToast(@NonNull String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * The fragment must be attached, because the intent is built from getActivity().
     */
    public void navigateTo(@NonNull Class activityClass) {
        ActivityClassChecker.check(activityClass);
        this.startActivity(new Intent(this.getActivity(), activityClass));
    }

    /**
     * Same converter as in BaseActivity.bindLifecycle, but built from this fragment.
     */
    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        return RxSchedulers.applySchedulers(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = this.getActivity();
        this.initData(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return this.createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.unbinder != null && this.unbinder != Unbinder.EMPTY) {
            this.unbinder.unbind();
        }

        this.unbinder = null;
        // Uses the same two flags that decided registration in onViewCreated.
        if (this.isEventBusEnabled() || this.isStickyEnabled()) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    /**
     * Binding here means the view fields are ready by the time onActivityCreated later calls
     * initData.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.unbinder = ButterKnife.bind(this, view);
        if (this.isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }

        if (this.isStickyEnabled()) {
            EventBus.getDefault().registerSticky(this);
        }

    }

    @Override
    public boolean isStickyEnabled() {
        return EventBusConfig.isStickyEnabled(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return EventBusConfig.isEventBusEnabled(this);
    }
}
