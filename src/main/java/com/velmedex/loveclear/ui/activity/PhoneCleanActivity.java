/*
 * Scans for junk files, shows the results as a grouped list, and lets the user choose what to
 * clean. Once permission is granted in initData, startScan runs a FileScanTask whose
 * CleanTaskCallback reports back; onScanFinished stores the items and sums their sizes. When
 * nothing was found it opens SuccessActivity and closes; otherwise it fills the adapter and
 * collapses the header. totalSize and selectedSize are set after the scan and by the adapter's
 * selection listener, and the scan-layout click starts cleaning only when selectedSize is
 * non-zero. onStop and onDestroy cancel a running scan, and onRestart starts a new one if a live
 * scan was interrupted.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.loveclear.bean.CategoryItem;
import com.velmedex.loveclear.bean.GroupItem;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.velmedex.loveclear.file.Logger;
import com.velmedex.loveclear.file.PermissionHelper;
import com.velmedex.loveclear.scan.FileScanTask;
import com.velmedex.loveclear.ui.adapter.PhoneCleanAdapter;
import com.velmedex.loveclear.ui.base.BaseActivity;
import com.velmedex.loveclear.ui.view.MagicProgressBar;
import com.velmedex.loveclear.ui.view.MovingDotView;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class PhoneCleanActivity extends BaseActivity {
    @BindView(R.id.animateToEnd)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.mtrl_motion_snapshot_view)
    MovingDotView movingDotView;
    @BindView(R.id.ghost_view_holder)
    ImageView mIvTurbine;
    @BindView(R.id.flip)
    ImageView mIvSector;
    @BindView(R.id.tt_app_detail_back_tv)
    TextView mTvScanState;
    @BindView(R.id.title_bar)
    TextView mTvJunkNum;
    @BindView(R.id.title_template)
    TextView mTvJunkUnit;
    @BindView(R.id.password_toggle)
    RecyclerView mRecyclerView;
    @BindView(R.id.parentPanel)
    FrameLayout mProgressLayout;
    @BindView(R.id.textStart)
    TextView mTvCurrentFile;
    @BindView(R.id.info)
    MagicProgressBar magicProgressBar;
    @BindView(R.id.tt_app_description)
    TextView mTvScan;
    @BindView(R.id.privacy_webview)
    FrameLayout mScanLayout;

    /**
     * Null until onScanFinished, so getCheckedPaths must not be called before a scan has finished.
     */
    private List<MultiItemEntity> items;
    private PhoneCleanAdapter adapter;
    /**
     * Sum of getNoCheckSize over every group of the last scan. It is recomputed by
     * computeTotalSize and cleared when an interrupted scan restarts.
     */
    long totalSize;

    /**
     * Bytes currently selected. computeSelectedSize sets it after a scan and the adapter's
     * listener sets it afterwards; zero blocks the clean button.
     */
    long selectedSize;
    /**
     * Header travel in pixels (300 dp converted in initData). It is used for both the collapse
     * after scanning and the expand before cleaning.
     */
    private int scanDistance;
    FileScanTask scanner;
    /**
     * True only when onStop had to cancel a scan that was still live, so that onRestart scans
     * again.
     */
    boolean scanStopped;

    @OnClick({R.id.parentPanel, R.id.privacy_webview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.privacy_webview:
                // With nothing selected, only a short toast is shown and the screen stays as it
                // is.
                if (selectedSize == 0) {
                    ToastUtils.showShort(R.string.mtrl_picker_text_input_month_abbr);
                } else {
                    /*隐藏扫描按钮*/
                    mScanLayout.setVisibility(View.INVISIBLE);
                    expandToScreen(scanDistance, new CleanStartListener(this));
                }
                break;
            // Tapping the progress layout cancels a running scan; with no scanner held, it does
            // nothing.
            case R.id.parentPanel:
                if (scanner != null) {
                    scanner.cancelTask();
                }
        }
    }

    /**
     * Shows a byte count posted under tag "abc" after the prefix string in mTvScan; neither
     * totalSize nor selectedSize changes.
     */
    @Subscriber(tag = "abc")
    public void getTotalSize(long totalSize) {
        String value = FileInfoUtils.formatSize(totalSize);
        Logger.log(value);
        mTvScan.setText(getString(R.string.mtrl_picker_toggle_to_year_selection) + String.format("%s", value));
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onStop normally runs first and has already cleared scanner, so this covers a scan still
        // held at destruction.
        if (scanner != null) {
            scanner.cancelTask();
            scanner = null;
        }
        if (movingDotView != null)
            movingDotView.stopClean();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        toolbar.setTitle(R.string.tt_video_continue_play);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mCollapsingToolbarLayout.setTitleEnabled(false);
        //300
        scanDistance = SizeUtils.dp2px(300.0F);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).color(getResources().getColor(R.color.dim_foreground_material_light)).size(1)
                .margin(SizeUtils.dp2px(16.0F), 0).build());
        adapter = new PhoneCleanAdapter();
        adapter.bindToRecyclerView(mRecyclerView);
        // The field is updated at once, but the text change is posted through mTvScan so it runs
        // on that view's UI thread whatever thread reports the selection.
        adapter.setSelectionListener(selectedSize -> {
            this.selectedSize = selectedSize;
            final String sizeText = FileInfoUtils.formatSize(this.selectedSize);
            mTvScan.post(() -> mTvScan.setText(getString(R.string.mtrl_picker_toggle_to_year_selection) + String.format("%s", sizeText)));
        });

        // Scanning and its animations start only in the granted callback; on denial a long toast
        // is shown, no scan runs and items stays null.
        PermissionHelper.request(() -> {
                    movingDotView.startClean();
                    playDotAnimation(mIvSector);
                    startScan();
                },
                () -> ToastUtils.showLong(R.string.tt_dislike_other_suggest));
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.design_navigation_item_separator;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A scan still running when the screen is left starts again in onRestart, and what it
        // found so far is not shown as the result (CleanTaskCallback.onCancelled).
        if (scanner != null) {
            // A task that was already cancelled, e.g. by tapping the progress layout, leaves
            // scanStopped false and is not restarted.
            scanStopped = !scanner.isCancelled();
            scanner.cancelTask();
            scanner = null;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (scanStopped) {
            scanStopped = false;
            // The old total is cleared before the new scan starts; computeTotalSize resets it
            // again at the end.
            totalSize = 0;
            startScan();
        }
    }

    /**
     * Collects the paths of every checked group. A top-level GroupItem is checked directly, and a
     * CategoryItem contributes through addCheckedPaths.
     */
    final List<String> getCheckedPaths() {
        List<String> checkedPaths = new ArrayList<>();
        // Only CategoryItem and GroupItem entries count; any other entity type is ignored.
        for (MultiItemEntity item : items) {
            if (item instanceof CategoryItem) {
                addCheckedPaths((CategoryItem) item, checkedPaths);
            } else if (item instanceof GroupItem) {
                GroupItem group = (GroupItem) item;
                if (group.isCheck())
                    checkedPaths.add(group.getPath());
            }
        }
        return checkedPaths;
    }

    private void startScan() {
        // The task is kept in scanner so that onStop, onDestroy and the progress-layout click can
        // cancel it.
        FileScanTask scanTask = new FileScanTask(new CleanTaskCallback(this));
        scanTask.start();
        scanner = scanTask;
    }


    private void addCheckedPaths(CategoryItem category, List<String> checkedPaths) {
        // An expanded category adds nothing here; its groups count only if they are top-level
        // GroupItem entries of items, which getCheckedPaths checks itself.
        if (category == null || category.isExpanded())
            return;
        List<GroupItem> groupItems = category.getSubItems();
        if (groupItems == null || groupItems.size() <= 0)
            return;
        for (GroupItem item : groupItems) {
            if (item == null)
                continue;
            if (item.isCheck()) {
                checkedPaths.add(item.getPath());
            }
        }
    }

    /**
     * formatSizeParts gives the number at index 0 and the unit at index 1. Each view is checked
     * because unbind sets these fields to null.
     */
    final void updateTotalView() {
        final String sizes[] = FileInfoUtils.formatSizeParts(totalSize);
        if (mTvJunkNum != null) {
            mTvJunkNum.setText(sizes[0]);
        }
        if (mTvJunkUnit != null) {
            mTvJunkUnit.setText(sizes[1]);
        }
        if (mTvScan != null) {
            mTvScan.setText(getString(R.string.mtrl_picker_toggle_to_year_selection) + String.format("%s", FileInfoUtils.formatSize(totalSize)));
        }
    }

    /**
     * A total of 0 goes straight to SuccessActivity with 3 as its last argument and closes this
     * screen. Otherwise the steps run in this order: show the totals, compute the selection, fill
     * the list, stop the scan animations, then collapse the header by scanDistance with a
     * CleanEndListener.
     */
    final void onScanFinished(List<MultiItemEntity> items) {
        mTvCurrentFile.setVisibility(View.GONE);
        this.items = items;
        computeTotalSize(items);
        if (totalSize == 0) {
            SuccessActivity.start(this, totalSize, 3);
            closeActivity();
        } else {
            updateTotalView();
            computeSelectedSize(items);
            magicProgressBar.setPercent(1.0F);
            adapter.setNewData(PhoneCleanActivity.this.items);
            movingDotView.stopClean();
            cancelDotAnimation();
            mProgressLayout.setVisibility(View.GONE);
            // The bar is set to full first and then to zero once the progress layout is hidden, so
            // it is left at zero.
            magicProgressBar.setPercent(0.0F);
            collapseToHeight(scanDistance, new CleanEndListener(this));
        }
    }

    private void computeTotalSize(List<MultiItemEntity> items) {
        totalSize = 0;
        // The raw cast means every entry must be a CategoryItem, or the loop throws
        // ClassCastException. For example, groups of 2 MB and 3 MB in two categories give 5 MB,
        // whether or not they are checked.
        for (CategoryItem item : (List<CategoryItem>) (List) items) {
            List<GroupItem> groupItems = item.getSubItems();
            if (groupItems == null || groupItems.isEmpty())
                continue;
            for (GroupItem groupItem : groupItems) {
                totalSize += groupItem.getNoCheckSize();
            }
        }
    }

    /**
     * Only checked categories count, and they add getSize rather than getNoCheckSize. A checked
     * category with 1 MB and 2 MB groups plus an unchecked 4 MB one gives 3 MB. Unlike the
     * selection listener, this sets mTvScan directly.
     */
    private void computeSelectedSize(List<MultiItemEntity> items) {
        selectedSize = 0;
        for (CategoryItem item : (List<CategoryItem>) (List) items) {
            if (item.isCheck()) {
                List<GroupItem> groupItems = item.getSubItems();
                if (groupItems == null || groupItems.isEmpty()) {
                    continue;
                }
                for (GroupItem groupItem : groupItems) {
                    selectedSize += groupItem.getSize();
                }
            }
        }

        String sizes = FileInfoUtils.formatSize(selectedSize);
        mTvScan.setText(getString(R.string.mtrl_picker_toggle_to_year_selection) + String.format("%s", sizes));
    }
}
