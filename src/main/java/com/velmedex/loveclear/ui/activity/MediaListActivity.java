/*
 * Shows media items the user can select, sized in bytes and deletable. initData reads the list
 * type ("code") and im flag ("im"), then picks a three-column grid or a linear layout. It then
 * posts "mediaListActivityCreated" with the type, and the items arrive through the
 * "postLocalFoldersData" event. The adapter's selection listener keeps selectedSize and the delete
 * label current. Closing in im mode posts the adapter's data under "im_update".
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.widget.TextView;

import butterknife.BindView;

import com.velmedex.loveclear.ui.adapter.MediaAdapter;
import com.velmedex.loveclear.ui.adapter.MyGridLayoutManager;
import com.velmedex.loveclear.ui.adapter.MyLinearLayoutManager;
import com.velmedex.loveclear.ui.base.BaseActivity;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MediaListActivity extends BaseActivity {
    @BindView(R.id.textEnd)
    TextView mTvCheck;
    @BindView(R.id.password_toggle)
    RecyclerView mRecyclerView;
    @BindView(R.id.tt_app_description)
    TextView mTvScan;

    MediaAdapter mAdapter;
    /**
     * Byte total of the current selection as reported by the adapter; 0 blocks the delete action.
     */
    private long selectedSize;
    /**
     * Defaults to 0 and imMode to false when the intent lacks these extras.
     */
    private int listType;
    private boolean imMode;

    @Override
    public int getLayoutResId(@Nullable Bundle sis) {
        return R.layout.design_menu_item_action_area;
    }

    @Override
    public void initData(@Nullable Bundle sis) {
        toolbar.setNavigationOnClickListener(view -> closeActivity());
        mTvScan.setText(R.string.tt_appdownloader_notification_download_continue);
        Intent intent = getIntent();
        if (intent != null) {
            listType = intent.getIntExtra("code", 0);
            imMode = intent.getBooleanExtra("im", false);
        }
        mAdapter = new MediaAdapter();
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(this).color(getResources().
                        getColor(R.color.dim_foreground_material_light)).size(1).margin(SizeUtils.dp2px(16f), 0).build());
        mAdapter.bindToRecyclerView(mRecyclerView);
        // A grid is used for im types 1 and 3 and for non-im types 0 and 2, each with its own span
        // lookup; im type 2, for example, gets a linear list.
        if (imMode) {
            if (listType == 1 || listType == 3) {
                MyGridLayoutManager manager = new MyGridLayoutManager(this, 3);
                manager.setSpanSizeLookup(new MediaListGridSpanLookup(this, manager));
                mRecyclerView.setLayoutManager(manager);
            } else {
                mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            }
        } else {
            if (listType == 0 || listType == 2) {
                MyGridLayoutManager manager = new MyGridLayoutManager(this, 3);
                manager.setSpanSizeLookup(new MediaListGridSpanLookupAlt(MediaListActivity.this, manager));
                mRecyclerView.setLayoutManager(manager);
            } else {
                mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
            }
        }
        // This is sent after the adapter and layout manager are in place, since the data that
        // follows feeds mAdapter.
        EventBus.getDefault().post(listType, "mediaListActivityCreated");
        mTvCheck.setOnClickListener(v -> mAdapter.selectAll());
        mTvScan.setOnClickListener(v -> {
            // With nothing selected, only a toast appears and the adapter is not touched.
            if (selectedSize == 0) {
                ToastUtils.showShort(getString(R.string.mtrl_picker_text_input_date_range_end_hint));
                return;
            }
            // The label and size are reset here after cleaning rather than left to the selection
            // listener.
            mAdapter.cleanSelected();
            mTvScan.setText(R.string.tt_appdownloader_notification_download_continue);
            selectedSize = 0;
        });
        mAdapter.setSelectionListener(size -> {
            selectedSize = size;
            // The label ends with Formatter.formatFileSize's short human-readable form of the byte
            // count.
            mTvScan.setText(getString(R.string.tt_appdownloader_notification_download_delete) + String.format("%s", Formatter.formatFileSize(this, size)));
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * type is passed as the "code" extra and imMode as "im"; initData reads them under the same
     * keys.
     */
    public static void start(Activity context, int type, boolean imMode) {
        Intent intent = new Intent(context, MediaListActivity.class);
        intent.putExtra("code", type);
        intent.putExtra("im", imMode);
        context.startActivity(intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The title depends on listType and imMode. Type 4 sets a title only in im mode, and
        // values outside 0 to 4 leave the toolbar title unchanged.
        switch (listType) {
            case 0:
                toolbar.setTitle(R.string.tt_video_mobile_go_detail);
                break;
            case 1:
                toolbar.setTitle(imMode ? R.string.tt_comment_score : R.string.mtrl_picker_a11y_prev_month);
                break;
            case 2:
                toolbar.setTitle(imMode ? R.string.tt_comment_num : com.cococlean.tools.R.string.video);
                break;
            case 3:
                toolbar.setTitle(imMode ? R.string.tt_common_download_app_detail : R.string.tt_appdownloader_notification_download_pause);
                break;
            case 4:
                if (imMode)
                    toolbar.setTitle(R.string.tt_appdownloader_notification_download_restart);
                break;
        }
    }

    @Override
    public void closeActivity() {
        // Stops any fling before the list is read and the activity closes.
        mRecyclerView.stopScroll();
        if (imMode)
            EventBus.getDefault().post(mAdapter.getData(), "im_update");
        super.closeActivity();
    }

    /** The back key leaves the way the toolbar arrow does, so im mode posts "im_update" too. */
    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Subscriber(tag = "postLocalFoldersData")
    public void getData(List<MultiItemEntity> list) {
        // setNewData replaces the whole list rather than appending.
        mAdapter.setNewData(list);
    }
}
