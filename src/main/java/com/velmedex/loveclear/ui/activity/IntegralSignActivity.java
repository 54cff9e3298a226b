/*
 * Shows a screen with two lists: a horizontal seven-step strip filled by loadStepViewData, and a
 * vertical list of three IntegralItem rows built in initData. Tapping a child view in a row opens
 * one shared AlertDialog whose window background depends on the row's position. Tapping the
 * mTvIntegralDesc text opens a bottom-aligned PopupDialog anchored to it. The views are injected
 * through @BindView, so initData and onClick rely on those fields already being set.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.loveclear.bean.IntegralItem;
import com.velmedex.loveclear.bean.StepItem;
import com.velmedex.loveclear.ui.adapter.IntegralAdapter;
import com.velmedex.loveclear.ui.adapter.StepViewAdapter;
import com.velmedex.loveclear.ui.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import widget.popup.PopupConfig;
import widget.popup.PopupDialog;

import java.util.ArrayList;
import java.util.List;

public class IntegralSignActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTvIntegralDesc;
    @BindView(R.id.snap)
    RecyclerView mStepViewRecyclerView;
    @BindView(R.id.parent_matrix)
    RecyclerView mRecyclerView;

    /**
     * Created on the first showBackgroundDialog call and reused afterwards; only its window
     * background changes between calls.
     */
    private AlertDialog alertDialog;

    private void loadStepViewData() {
        // Horizontal and not reversed, so the seven steps appear left to right in the order they
        // are added below.
        mStepViewRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BaseQuickAdapter<StepItem, BaseViewHolder> stepViewAdapter = new StepViewAdapter();
        stepViewAdapter.bindToRecyclerView(mStepViewRecyclerView);
        List<StepItem> stepItemList = new ArrayList<>();
        // Each StepItem pairs a label with an int state; the seven states run 0, 1, 0, 1, 1, -1,
        // -1, and StepViewAdapter receives them in that order.
        stepItemList.add(new StepItem(getString(R.string.tt_appdownloader_notification_request_btn_no), 0));
        stepItemList.add(new StepItem(getString(com.cococlean.tools.R.string.second_day), 1));
        stepItemList.add(new StepItem(getString(com.cococlean.tools.R.string.third_day), 0));
        stepItemList.add(new StepItem(getString(R.string.tt_appdownloader_notification_request_btn_yes), 1));
        stepItemList.add(new StepItem(getString(R.string.tt_appdownloader_notification_insufficient_space_error), 1));
        stepItemList.add(new StepItem(getString(com.cococlean.tools.R.string.sixth_day), -1));
        stepItemList.add(new StepItem(getString(com.cococlean.tools.R.string.seventh_day), -1));
        // setNewData replaces whatever the adapter held, so calling this method again rebuilds the
        // strip instead of appending to it.
        stepViewAdapter.setNewData(stepItemList);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.design_layout_snackbar_include;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter adapter = new IntegralAdapter();
        List<IntegralItem> integralItemList = new ArrayList<>();
        integralItemList.add(new IntegralItem(R.drawable.tt_circle_solid_mian, getString(com.cococlean.tools.R.string.sign_board), 1, getString(com.cococlean.tools.R.string.sign_rightnow)));
        integralItemList.add(new IntegralItem(R.drawable.notification_bg_low_pressed, getString(R.string.mtrl_picker_toggle_to_day_selection), 2, getString(R.string.tt_common_download_app_privacy)));
        integralItemList.add(new IntegralItem(R.drawable.notification_bg_normal_pressed, getString(com.cococlean.tools.R.string.speed_cache), 2, getString(com.cococlean.tools.R.string.speed_right_now)));
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setNewData(integralItemList);
        // The position is the row's index in integralItemList, so row 0 gets the first drawable,
        // row 1 the second and row 2 the third. Reordering or adding rows needs this switch
        // updated, and any other position does nothing.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (position) {
                case 0:
                    showBackgroundDialog(R.drawable.avd_show_password);
                    break;
                case 1:
                    showBackgroundDialog(R.drawable.avd_hide_password);
                    break;
                case 2:
                    showBackgroundDialog(R.drawable.btn_checkbox_checked_mtrl);
                    break;
                default:
            }
        });
        loadStepViewData();
    }

    @OnClick(R.id.title)
    public void onClick(View view) {
        // Only the mTvIntegralDesc text is routed here, so the switch has a single live case.
        switch (view.getId()) {
            case R.id.title:
                // The popup gets its content layout and a bottom-gravity config before showAt
                // displays it relative to the tapped view.
                PopupDialog dialog = PopupDialog.with(this);
                dialog.setContentLayout(R.layout.tt_activity_video_scroll_landingpage);
                PopupConfig dialogParams = new PopupConfig();
                dialogParams.setGravity(Gravity.BOTTOM);
                dialog.setConfig(dialogParams);
                dialog.showAt(view);
                break;
            default:
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // toolbar is inherited from BaseActivity; the title is set only after super.onPostCreate
        // returns.
        toolbar.setTitle(R.string.tt_no_network);
    }

    private void showBackgroundDialog(int drawable) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this, R.style.Widget_AppCompat_ActionButton_Overflow)
                    .setView(R.layout.mtrl_calendar_year)
                    .create();
        }
        // getWindow can return null, so the background is set only when a window exists; the
        // dialog is shown either way.
        Window window = alertDialog.getWindow();
        if (window != null) {
            // Setting the background on every call makes each row's drawable replace the one left
            // by the previous tap on the reused dialog.
            window.setBackgroundDrawableResource(drawable);
        }
        alertDialog.show();
    }
}
