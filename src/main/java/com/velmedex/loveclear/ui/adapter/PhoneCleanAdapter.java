/*
 * Binds a three-level expandable list: CategoryItem rows (type 0) contain GroupItem rows (type 1),
 * and a GroupItem may contain FileItems. Ticking a category sets the state on its groups or files
 * beneath it. Ticking a group sets its files and refreshes its parent category. Each category bind
 * records that category's getSize in sizeMap, and once three categories are recorded their sum
 * goes to the SelectedSizeListener.
 */
package com.velmedex.loveclear.ui.adapter;

import ad.manager.R;

import android.util.SparseArray;
import android.widget.CheckBox;

import com.velmedex.loveclear.bean.CategoryItem;
import com.velmedex.loveclear.bean.FileItem;
import com.velmedex.loveclear.bean.GroupItem;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.velmedex.loveclear.ui.adapter.listener.SelectedSizeListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PhoneCleanAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Maps a category's hashCode to its getSize value from its latest bind. A rebind replaces the
     * entry rather than adding one.
     */
    private SparseArray<Long> sizeMap =new SparseArray<>();
    private SelectedSizeListener selectionListener;

    /**
     * Starts with no data and registers layouts for item types 0, 1 and 2. convert draws only
     * types 0 and 1.
     */
    public PhoneCleanAdapter() {
        super(null);
        addItemType(0, R.layout.mtrl_picker_header_dialog);
        addItemType(1, R.layout.mtrl_picker_header_fullscreen);
        addItemType(2, R.layout.mtrl_picker_header_selection_text);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case 0:
                CategoryItem parent = (CategoryItem) item;
                holder.setImageResource(R.id.exitUntilCollapsed, parent.getIcon());
                holder.setImageResource(R.id.disableScroll, parent.isExpanded() ? R.drawable.ic_mtrl_chip_checked_black : R.drawable.ic_launcher_background);
                holder.setText(R.id.tt_app_privacy_tv, parent.getTitle());
                // The shown size comes from getGroupSize over the children, not from the
                // category's own getSize.
                holder.setText(R.id.tt_app_developer, FileInfoUtils.formatSize(getGroupSize(parent)));
                CheckBox parentCheckBox = holder.getView(R.id.action_mode_close_button);
                // Removed before setChecked so that restoring state on a recycled view does not
                // run a previous row's listener.
                parentCheckBox.setOnCheckedChangeListener(null);
                parentCheckBox.setChecked(parent.isCheck());
                holder.setTextColor(R.id.tt_app_developer,parentCheckBox.isChecked()? getRecyclerView().getResources().getColor(R.color.mtrl_navigation_item_text_color):getRecyclerView().getResources().getColor(R.color.dim_foreground_disabled_material_dark));

                // For a group that has files, only the files get the new state and the group's own
                // flag is left as it was. A group with no file list gets the flag itself.
                parentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    parent.setCheck(isChecked);
                    if (parent.getSubItems() != null) {
                        for (GroupItem group : parent.getSubItems()) {
                            if (group.getSubItems() != null) {
                                for (FileItem fileItem : group.getSubItems()) {
                                    fileItem.setCheck(isChecked);
                                }
                            }else{
                                group.setCheck(isChecked);
                            }
                        }
                        // Counts the rows under an expanded category: its groups plus the files of
                        // each expanded group. For example, 3 groups, one of them expanded with 4
                        // files, give a count of 7, so 8 rows are refreshed from the category row.
                        // A collapsed category refreshes only itself.
                        getRecyclerView().post(() -> {
                            if (parent.getSubItems() != null&&parent.isExpanded()) {
                                int count =parent.getSubItems().size();
                                for (GroupItem subItem : parent.getSubItems()) {
                                    if (subItem.getSubItems()!=null&&subItem.isExpanded()) {
                                        count += subItem.getSubItems().size();
                                    }
                                }
                                notifyItemRangeChanged(holder.getAdapterPosition(), count + 1);
                            } else {
                                notifyItemChanged(holder.getAdapterPosition());
                            }
                        });
                    }
                });

                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (parent.isExpanded()) {
                        collapse(position);
                    } else {
                        expand(position);
                    }
                });
                // The value stored is the category's getSize, not the getGroupSize total shown
                // above. It is recorded on every bind.
                long size = parent.getSize();
                sizeMap.put(parent.hashCode(),size);
                updateTotalSize();
                break;
            case 1:
                GroupItem groupItem = (GroupItem) item;
                holder.setText(R.id.tt_app_privacy_tv, groupItem.getTitle());
                holder.setText(R.id.tt_app_developer, FileInfoUtils.formatSize(groupItem.getSize()));
                // The icon comes from the APK info if present, otherwise from the process info,
                // otherwise from the group's drawable resource.
                if (groupItem.getApkInfo() != null) {
                    holder.setImageDrawable(R.id.exitUntilCollapsed, groupItem.getApkInfo().getIcon());
                } else if (groupItem.getAppProcessInfo() != null) {
                    holder.setImageDrawable(R.id.exitUntilCollapsed, groupItem.getAppProcessInfo().getIcon());
                } else {
                    holder.setImageResource(R.id.exitUntilCollapsed, groupItem.getIcon());
                }
                CheckBox checkBox = holder.getView(R.id.action_mode_close_button);
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setChecked(groupItem.isCheck());
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    groupItem.setCheck(isChecked);
                    if (groupItem.getSubItems() != null) {
                        for (FileItem next : groupItem.getSubItems()) {
                            next.setCheck(isChecked);
                        }
                    }
                    // An expanded group refreshes itself and its files. The parent category is
                    // refreshed in every case so that its checkbox and size colour are rebound.
                    getRecyclerView().post(()->{
                        if (groupItem.getSubItems()!=null&&groupItem.isExpanded()) {
                            notifyItemRangeChanged(holder.getAdapterPosition(), groupItem.getSubItems().size()+1);
                        }
                        notifyItemChanged(getParentPosition(groupItem));
                    });

                });
                // Groups use the two-argument expand and collapse with false, unlike category
                // rows, which use the one-argument form.
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (groupItem.isExpanded()) {
                        collapse(position,false);
                    } else {
                        expand(position,false);
                    }
                });
                break;
        }

    }

    /**
     * Reports only when exactly three categories are recorded. For example, sizes of 100, 200 and
     * 300 report 600, while two recorded categories report nothing.
     */
    private void updateTotalSize() {
        if (sizeMap.size()==3) {
            long total=0;
            for (int i = 0; i < sizeMap.size(); i++) {
                total+=sizeMap.valueAt(i);
            }
            if (selectionListener!=null) {
                selectionListener.onSizeChanged(total);
            }
        }
    }

    public void setSelectionListener(SelectedSizeListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * A group with files contributes the sum of its file sizes, and a group without files
     * contributes its own size. For example, group A with files of 10 and 20 and group B with no
     * files and size 5 total 35. Checked state is ignored.
     */
    private long getGroupSize(CategoryItem parent) {
        long size = 0;
        List<GroupItem> subItems = parent.getSubItems();
        if (subItems != null && subItems.size() > 0) {
            for (GroupItem subItem : subItems) {
                List<FileItem> files = subItem.getSubItems();
                if (files != null&& files.size() > 0) {
                    for (FileItem fileItem : subItem.getSubItems()) {
                        size += fileItem.getSize();
                    }
                }else {
                    size += subItem.getSize();
                }
            }
        }
        return size;
    }
}
