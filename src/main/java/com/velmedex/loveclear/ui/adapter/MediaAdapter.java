/*
 * Binds an expandable list with three row kinds: folder headers (type 0), media rows (type 1) and
 * media thumbnails loaded with Glide (type 2). Folders are recorded in folderMap, keyed by
 * hashCode, both when data is set and whenever a folder row is bound. The selected-size total,
 * select-all and deletion all walk that map rather than the adapter's data. Checkbox changes are
 * written into the LocalMedia and LocalMediaFolder beans, then reported to a SelectedSizeListener
 * and redrawn through posted notify calls. cleanSelected removes checked media from their folders
 * and deletes the files off the main thread behind a progress dialog.
 */
package com.velmedex.loveclear.ui.adapter;

import ad.manager.R;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.Nullable;
import android.text.format.Formatter;
import android.util.SparseArray;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.velmedex.loveclear.bean.LocalMedia;
import com.velmedex.loveclear.bean.LocalMediaFolder;
import com.velmedex.loveclear.file.FileOpener;
import com.velmedex.loveclear.file.Logger;
import com.velmedex.loveclear.file.RxSchedulers;
import com.velmedex.loveclear.ui.adapter.listener.SelectedSizeListener;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Holds the folders bound or set so far, keyed by hashCode. Putting a folder that is already
     * present replaces its entry, so binding the same folder again adds no duplicate. setNewData
     * clears and rebuilds it.
     */
    private SparseArray<LocalMediaFolder> folderMap = new SparseArray<>();
    private SelectedSizeListener selectionListener;
    private RequestOptions requestOptions;
    /**
     * Created on the first showDialog call and reused after that.
     */
    private MaterialDialog loadingDialog;

    /**
     * Starts with no data. Each item's getItemType must return 0, 1 or 2 to match one of the
     * registered layouts. The centerCrop options are built once and shared by all thumbnail loads.
     */
    public MediaAdapter() {
        super(null);
        addItemType(0, R.layout.notification_template_custom_big);
        addItemType(1, R.layout.notification_action);
        addItemType(2, R.layout.notification_action_tombstone);
        requestOptions=new RequestOptions().centerCrop();
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, MultiItemEntity item) {
        switch (viewHolder.getItemViewType()) {
            case 0://folder
                LocalMediaFolder folder = (LocalMediaFolder) item;
                viewHolder.setText(R.id.tt_app_privacy_tv, folder.getFolderName());
                viewHolder.setImageResource(R.id.disableScroll, folder.isExpanded()?R.drawable.ic_mtrl_chip_checked_black:R.drawable.ic_launcher_background);
                viewHolder.setText(R.id.tt_app_developer, Formatter.formatFileSize(viewHolder.itemView.getContext(), getFolderSize(folder)));
                CheckBox folderCheckBox = viewHolder.getView(R.id.action_mode_close_button);
                // The listener is removed before setChecked so that restoring state on a recycled
                // view does not fire the previous row's listener and change that row's bean.
                folderCheckBox.setOnCheckedChangeListener(null);
                folderCheckBox.setChecked(folder.isAllSelected());
                viewHolder.setTextColor(R.id.tt_app_developer,folderCheckBox.isChecked()? getRecyclerView().getResources().getColor(R.color.mtrl_navigation_item_text_color):getRecyclerView().getResources().getColor(R.color.dim_foreground_disabled_material_dark));
                // Copies the folder's new state to every child. The refresh covers the header plus
                // size rows below it, e.g. 5 children give a range of 6 starting at the folder. It
                // is posted so that it runs after the checkbox callback. The refreshed folder row
                // then calls updateSelectedSize when it is bound again.
                folderCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    folder.setSelected(isChecked);
                    if (folder.getSubItems() != null && folder.getSubItems().size() > 0) {
                        for (LocalMedia media : folder.getSubItems()) {
                            media.setChecked(isChecked);
                        }
                        getRecyclerView().post(() -> notifyItemRangeChanged(viewHolder.getAdapterPosition(), folder.getSubItems().size()+1));
                    }
                });
                // The position is read at click time because expanding or collapsing other folders
                // shifts rows after bind.
                viewHolder.itemView.setOnClickListener(v -> {
                    int position = viewHolder.getAdapterPosition();
                    if (folder.isExpanded()) {
                        collapse(position);
                    } else {
                        expand(position);
                    }
                });
                // Registering the folder on each bind lets folders added after setNewData take
                // part in the size total.
                folderMap.put(folder.hashCode(), folder);
                updateSelectedSize();
                break;
            case 1://media item
                LocalMedia media = (LocalMedia) item;
                viewHolder.setText(R.id.transitionToEnd, media.getTitle());
                viewHolder.setText(R.id.tt_app_privacy_back_tv,TimeUtils.millis2String(media.getLastModified()));
                viewHolder.setText(R.id.tt_app_developer, media.getFormattedSize());
                viewHolder.setImageResource(R.id.exitUntilCollapsed, media.getIconRes());
                CheckBox mediaCheckBox = viewHolder.getView(R.id.action_mode_close_button);
                mediaCheckBox.setOnCheckedChangeListener(null);
                mediaCheckBox.setChecked(media.isChecked());
                mediaCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    media.setChecked(isChecked);
                    updateSelectedSize();
                    // Rebinds the parent folder row so that its checkbox and size colour are read
                    // again from the folder's state.
                    getRecyclerView().post(() -> notifyItemChanged(getParentPosition(media)));
                });
                viewHolder.itemView.setOnClickListener(v -> {
                    FileOpener.openFile(v.getContext(), FileUtils.getFileByPath(media.getPath()));
                });
                break;
            case 2://media thumbnail
                LocalMedia thumbMedia = (LocalMedia) item;
                viewHolder.setText(R.id.tt_app_developer, thumbMedia.getName());
                CheckBox thumbCheckBox = viewHolder.getView(R.id.action_mode_close_button);
                thumbCheckBox.setOnCheckedChangeListener(null);
                thumbCheckBox.setChecked(thumbMedia.isChecked());
                thumbCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    thumbMedia.setChecked(isChecked);
                    updateSelectedSize();
                    getRecyclerView().post(() -> notifyItemChanged(getParentPosition(thumbMedia)));
                });
                // Unlike type 1 rows, thumbnails show only the name, the image and an indicator
                // whose visibility comes from the bean.
                viewHolder.setVisible(R.id.fill_vertical, thumbMedia.isIndicatorVisible());
                Glide.with(viewHolder.itemView)
                        .load(thumbMedia.getPath())
                        .apply(requestOptions)
                        .into((ImageView) viewHolder.getView(R.id.edit_query));
                viewHolder.itemView.setOnClickListener(v -> {
                    FileOpener.openFile(v.getContext(), FileUtils.getFileByPath(thumbMedia.getPath()));
                });
                break;
        }
    }

    /**
     * Sums every child's size whether or not it is checked, and returns 0 for a null or empty
     * list. For example, children of 1024 and 2048 bytes give 3072, which formatFileSize turns
     * into readable text.
     */
    private long getFolderSize(LocalMediaFolder folder) {
        List<LocalMedia> localMediaList = folder.getSubItems();
        if (localMediaList != null && localMediaList.size() > 0) {
            long size = 0;
            for (LocalMedia media : localMediaList) {
                size += media.getSize();
            }
            return size;
        } else {
            return 0;
        }
    }

    /**
     * Collapses expanded folders and removes each checked child from its folder's sub-item list,
     * collecting its path. It then clears folder selection and expands all folders again, so the
     * rows shown come from the trimmed lists. Finally it deletes the collected paths.
     */
    public void cleanSelected() {
        List<String> paths = new ArrayList<>();
        List<MultiItemEntity> data = getData();
        for (int i = 0; i < getData().size(); i++) {
            MultiItemEntity item = data.get(i);
            if (item instanceof LocalMediaFolder && ((LocalMediaFolder) item).isExpanded()) {
                collapse(i);
            }
        }
        for (int i = 0; i < folderMap.size(); i++) {
            LocalMediaFolder folder = folderMap.valueAt(i);
            if (folder.getSubItems() != null && folder.getSubItems().size() > 0) {
                // The iterator's remove is used because removing from the list during a for-each
                // loop would throw ConcurrentModificationException.
                Iterator<LocalMedia> iterator = folder.getSubItems().iterator();
                while (iterator.hasNext()) {
                    LocalMedia media = iterator.next();
                    if (media.isChecked()) {
                        paths.add(media.getPath());
                        iterator.remove();
                    }
                }
            }
        }
        // The checked children have just been removed, so every folder's selected flag is reset.
        for (int i = 0; i < folderMap.size(); i++) {
            LocalMediaFolder folder = folderMap.valueAt(i);
            folder.setSelected(false);
        }
        expandAll();
        // Each path is mapped to the boolean result of FileUtils.delete, with scheduling handled
        // by RxSchedulers.ioToMain. The dialog is shown on subscribe and dismissed on completion.
        // The RecyclerView's context is cast to LifecycleOwner, so a context that is not one
        // throws ClassCastException here.
        Observable.fromIterable(paths)
                .map(path -> {
                    Logger.check(path);
                    File file = new File(path);
                    Logger.check(file.canRead());
                    Logger.check(file.canWrite());
                    return FileUtils.delete(path);
                })
                .compose(RxSchedulers.ioToMain())
                .doOnSubscribe(disposable -> showDialog())
                .doOnComplete(() -> dismissDialog())
                .as(RxSchedulers.autoDispose((LifecycleOwner) getRecyclerView().getContext())).subscribe(new MediaScanObserver(this,paths));
    }

    /**
     * Marks every registered folder and child as checked, then redraws everything. Rebinding the
     * folder rows recomputes and reports the selected size.
     */
    public void selectAll() {
        for (int i = 0; i < folderMap.size(); i++) {
            LocalMediaFolder folder = folderMap.valueAt(i);
            folder.setSelected(true);
            if (folder.getSubItems() != null && folder.getSubItems().size() > 0) {
                for (LocalMedia media : folder.getSubItems()) {
                    media.setChecked(true);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectionListener(SelectedSizeListener selectionListener) {
        this.selectionListener = selectionListener;
    }
    /**
     * Rebuilds folderMap from the top-level folders in the new data, then expands them all so
     * their children are shown at once.
     */
    @Override
    public void setNewData(@Nullable List<MultiItemEntity> data) {
        super.setNewData(data);
        folderMap.clear();
        for (MultiItemEntity datum : getData()) {
            if (datum instanceof LocalMediaFolder) {
                LocalMediaFolder folder=(LocalMediaFolder)datum;
                folderMap.put(folder.hashCode(), folder);
            }
        }
        expandAll();
    }

    /**
     * Reports only when exactly four folders are registered; with any other count the listener is
     * not called. The total is the sum of the checked children's sizes, e.g. checked files of 100
     * and 300 bytes report 400.
     */
    private void updateSelectedSize() {
        if (folderMap.size() == 4) {
            long size = 0;
            for (int i = 0; i < folderMap.size(); i++) {
                LocalMediaFolder folder = folderMap.valueAt(i);
                List<LocalMedia> subItems = folder.getSubItems();
                if (subItems != null && subItems.size() > 0) {
                    for (LocalMedia media : subItems) {
                        if (media.isChecked()) {
                            size += media.getSize();
                        }
                    }
                }
            }
            if (selectionListener != null) {
                selectionListener.onSizeChanged(size);
            }
        }
    }

    /**
     * Builds the dialog against the RecyclerView's context and shows an indeterminate progress.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(getRecyclerView().getContext());
            builder.content(R.string.tt_appdownloader_notification_no_wifi_and_in_net);
            builder.progress(true, 0);
            loadingDialog = builder.build();
        }
        loadingDialog.show();
    }

    /**
     * Safe to call before showDialog, because it does nothing while loadingDialog is null.
     */
    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
