/*
 * Shows a list of junk groups received over the event bus and lets the user ask for the selected
 * part to be cleaned. A list posted under "junkGroupList" fills the adapter and sets the header to
 * the sum of all group sizes. A size posted under "size" becomes selectedSize, and it is sent back
 * under "update_check_total_size" together with the adapter's data under "update_junk_group_list".
 * The scan-layout click posts under "clean_junk" and closes the screen, but only when selectedSize
 * is non-zero. Every onResume posts "SafeCleanActivityCreated".
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.loveclear.bean.CategoryItem;
import com.velmedex.loveclear.bean.GroupItem;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.velmedex.loveclear.ui.adapter.JunkExpandableItemAdapter;
import com.velmedex.loveclear.ui.base.BaseActivity;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SafeCleanActivity extends BaseActivity {

    @BindView(R.id.animateToEnd)
    CollapsingToolbarLayout mCollapsingToolBar;
    @BindView(R.id.tt_app_detail_back_tv)
    TextView mTvScanState;
    @BindView(R.id.titleDividerNoCustom)
    TextView mTvJunkNum;
    @BindView(R.id.title_template)
    TextView mTvJunkUnit;
    @BindView(R.id.password_toggle)
    RecyclerView mRecyclerView;
    @BindView(R.id.tt_app_description)
    TextView mTvScan;
    @BindView(R.id.privacy_webview)
    FrameLayout mScanLayout;

    private JunkExpandableItemAdapter junkAdapter;
    /**
     * Set only by currentSize, so it stays zero until the first "size" event and a click before
     * then only shows the toast.
     */
    private long selectedSize;
    /**
     * Sum of all group sizes in the last received list, whatever their check state.
     */
    private long noCheckSize;

    @OnClick({R.id.privacy_webview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privacy_webview:
                if (selectedSize == 0) {
                    ToastUtils.showShort(R.string.mtrl_picker_text_input_month_abbr);
                    return;
                }
                // The screen closes right after posting and does not wait for any cleaning.
                EventBus.getDefault().post(0, "clean_junk");
                closeActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in place before any view is
        // created.
        setTheme(R.style.SafeCleanTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is posted on every resume, not only on first creation.
        EventBus.getDefault().post(0, "SafeCleanActivityCreated");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mCollapsingToolBar.setTitleEnabled(false);
        //分隔符
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this, R.color.dim_foreground_material_light)).size(1)
                .margin(SizeUtils.dp2px(16.0F), 0).build());
        junkAdapter = new JunkExpandableItemAdapter();
        junkAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // These are the texts shown until a list arrives under "junkGroupList".
        mTvScan.setText(R.string.path_password_eye);
        mTvScanState.setText(R.string.tt_appdownloader_notification_pausing);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.design_navigation_item_subheader;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * The header keeps showing noCheckSize from the last list, and only mTvScan shows the new
     * selection. For example, with noCheckSize at 5 MB and size at 2 MB, the header reads 5 MB
     * while mTvScan shows the prefix plus 2 MB.
     */
    @Subscriber(tag = "size")
    public void currentSize(Long size) {
        String[] sizes = FileInfoUtils.formatSizeParts(noCheckSize);
        mTvScanState.setText(R.string.tt_appdownloader_notification_pausing);
        mTvJunkNum.setText(sizes[0]);
        mTvJunkUnit.setText(sizes[1]);

        selectedSize = size;
        mTvScan.setText(getString(R.string.mtrl_picker_toggle_to_year_selection) + String.format("%s", FileInfoUtils.formatSize(size)));
        EventBus.getDefault().post(size, "update_check_total_size");
        // The adapter's current data is sent back, so any expanded rows are included as well.
        EventBus.getDefault().post(junkAdapter.getData(), "update_junk_group_list");
    }

    @Subscriber(tag = "junkGroupList")
    public void getJunkGroupList(ArrayList<MultiItemEntity> junkGroupList) {
        junkAdapter.setNewData(junkGroupList);
        computeNoCheckSize(junkGroupList);
        // When the list is empty, or all its groups total zero, the header shows a literal 0.0 B
        // and mTvScan shows its initial text instead of the prefix string.
        if (noCheckSize == 0) {
            mTvScanState.setText(R.string.tt_appdownloader_notification_pausing);
            mTvJunkNum.setText("0.0");
            mTvJunkUnit.setText("B");
            mTvScan.setText(R.string.path_password_eye);
        } else {
            String[] sizes = FileInfoUtils.formatSizeParts(noCheckSize);
            mTvScanState.setText(R.string.tt_appdownloader_notification_pausing);
            mTvJunkNum.setText(sizes[0]);
            mTvJunkUnit.setText(sizes[1]);
            mTvScan.setText(getString(R.string.mtrl_picker_toggle_to_year_selection) + String.format("%s", FileInfoUtils.formatSize(noCheckSize)));
        }
    }

    /**
     * All group sizes of the categories count whatever their check state. For example, groups of
     * 1 MB and 4 MB give 5 MB. The list is the adapter's data once this screen has reported it to
     * Home, so the rows of expanded categories (groups, files) are in it too: they are skipped.
     */
    private void computeNoCheckSize(List<MultiItemEntity> junkGroupList) {
        // The sum is reset first so that it reflects only this list.
        noCheckSize = 0;
        for (MultiItemEntity entity : junkGroupList) {
            if (!(entity instanceof CategoryItem)) continue;
            List<GroupItem> groupItems = ((CategoryItem) entity).getSubItems();
            if (groupItems == null || groupItems.isEmpty())
                continue;
            for (GroupItem groupItem : groupItems) {
                noCheckSize += groupItem.getNoCheckSize();
            }
        }
    }
}
