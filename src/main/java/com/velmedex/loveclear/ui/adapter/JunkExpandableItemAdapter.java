/*
 * Shows a three-level expandable tree of category rows (type 0), group rows (type 1) and file rows
 * (type 2), each with a check box that writes its item's flag. Checking a category or group
 * cascades the flag to its children and then refreshes the affected visible rows; group and file
 * changes also refresh their parent through getParentPosition, with needsRefresh carrying a file
 * change up from group to category. Each category bind records its size in sizeCache and posts the
 * cache's sum under the EventBus tag "size".
 */
package com.velmedex.loveclear.ui.adapter;

import ad.manager.R;

import android.util.SparseArray;
import android.widget.CheckBox;

import com.velmedex.loveclear.bean.CategoryItem;
import com.velmedex.loveclear.bean.FileItem;
import com.velmedex.loveclear.bean.GroupItem;
import com.velmedex.loveclear.file.FileInfoUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import org.simple.eventbus.EventBus;

public class JunkExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Set when a file row is toggled; a group row bound while it is set refreshes its category,
     * and the next category bind clears it.
     */
    private boolean needsRefresh;

    /**
     * Last getSize of each bound category keyed by the CategoryItem's hashCode, so rebinding the
     * same category replaces its entry instead of adding one.
     */
    private SparseArray<Long> sizeCache = new SparseArray<>();

    public JunkExpandableItemAdapter() {
        // Starts with no data; view types 0, 1 and 2 map to their layouts, and each item's type
        // must match the cast used for it in convert.
        super(null);
        addItemType(0, R.layout.mtrl_picker_header_dialog);
        addItemType(1, R.layout.mtrl_picker_header_fullscreen);
        addItemType(2, R.layout.mtrl_picker_header_selection_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {

        switch (helper.getItemViewType()) {

            case 0:
                CategoryItem categoryItem = (CategoryItem) item;

                helper.setImageResource(R.id.exitUntilCollapsed, categoryItem.getIcon());
                helper.setImageResource(R.id.disableScroll, categoryItem.isExpanded() ? R.drawable.ic_mtrl_chip_checked_black : R.drawable.ic_launcher_background);
                helper.setText(R.id.tt_app_privacy_tv, categoryItem.getTitle());

                long categorySize = categoryItem.getSize();
                // A nonzero getSize is shown after a string-resource prefix; otherwise the size is
                // summed from the children. Example: size 0 with group A holding files of 100 and
                // 200 and group B with no files and size 50 shows 350 bytes, formatted.
                helper.setText(R.id.tt_app_developer, categorySize != 0
                        ? mContext.getString(R.string.mtrl_picker_text_input_year_abbr)
                        + FileInfoUtils.formatSize(categorySize)
                        : FileInfoUtils.formatSize(sumCategorySize(categoryItem)));


                CheckBox categoryCheckBox = helper.getView(R.id.action_mode_close_button);

                // Removes the handler left by the previously shown item, so setChecked below does
                // not cascade into this one.
                categoryCheckBox.setOnCheckedChangeListener(null);

                categoryCheckBox.setChecked(categoryItem.isCheck());

                if (categoryCheckBox.isChecked()) {
                    helper.setTextColor(R.id.tt_app_developer,
                            getRecyclerView().getResources().getColor(R.color.mtrl_navigation_item_text_color));
                } else {
                    helper.setTextColor(R.id.tt_app_developer,
                            getRecyclerView().getResources().getColor(R.color.dim_foreground_disabled_material_dark));
                }

                // A group that holds a file list gets only its files changed, while a group
                // without one gets its own flag; the refresh runs only when the category has a
                // group list.
                categoryCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

                    categoryItem.setCheck(isChecked);

                    if (categoryItem.getSubItems() != null) {
                        for (GroupItem groupItem : categoryItem.getSubItems()) {

                            if (groupItem.getSubItems() != null) {
                                for (FileItem fileItem : groupItem.getSubItems()) {
                                    fileItem.setCheck(isChecked);
                                }
                            } else {
                                groupItem.setCheck(isChecked);
                            }
                        }

                        // Posting defers the notify until after the check box callback has
                        // returned.
                        getRecyclerView().post(() -> {

                            if (categoryItem.getSubItems() != null && categoryItem.isExpanded()) {
                                // Counts visible rows under the category: every group plus the
                                // files of expanded groups. Example: 2 groups, one expanded with 3
                                // files, gives 5, so 6 rows are refreshed starting at the
                                // category.
                                int count = categoryItem.getSubItems().size();
                                for (GroupItem groupItem : categoryItem.getSubItems()) {
                                    if (groupItem.getSubItems() != null && groupItem.isExpanded()) {
                                        count += groupItem.getSubItems().size();
                                    }
                                }

                                notifyItemRangeChanged(helper.getAdapterPosition(), count + 1);

                            } else {
                                notifyItemChanged(helper.getAdapterPosition());
                            }
                        });

                    }


                });

                // A category bind ends the refresh chain that a file toggle starts.
                if (needsRefresh) {
                    needsRefresh = false;
                }

                helper.itemView.setOnClickListener(v -> {
                    int pos = helper.getAdapterPosition();

                    if (categoryItem.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);

                    }
                });

                // Caches getSize, not the child sum shown when it is 0, then posts the new total
                // on every category bind.
                sizeCache.put(categoryItem.hashCode(), categorySize);
                postTotalSize();
                break;

            case 1:
                GroupItem groupItem = (GroupItem) item;

                helper.setText(R.id.tt_app_privacy_tv, groupItem.getTitle());
                // A group row shows getNoCheckSize, not getSize.
                helper.setText(R.id.tt_app_developer, FileInfoUtils.formatSize(groupItem.getNoCheckSize()));

                // Icon source order: the apk info drawable, then the process info drawable, then
                // the group's resource id.
                if (groupItem.getApkInfo() != null) {
                    helper.setImageDrawable(R.id.exitUntilCollapsed, groupItem.getApkInfo().getIcon());
                } else if (groupItem.getAppProcessInfo() != null) {
                    helper.setImageDrawable(R.id.exitUntilCollapsed, groupItem.getAppProcessInfo().getIcon());
                } else {
                    helper.setImageResource(R.id.exitUntilCollapsed, groupItem.getIcon());
                }


                CheckBox groupCheckBox = helper.getView(R.id.action_mode_close_button);

                groupCheckBox.setOnCheckedChangeListener(null);
                groupCheckBox.setChecked(groupItem.isCheck());

                groupCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

                    groupItem.setCheck(isChecked);

                    if (groupItem.getSubItems() != null) {

                        for (FileItem fileItem : groupItem.getSubItems()) {
                            fileItem.setCheck(isChecked);
                        }
                    }

                    // Refreshes the group and its files when expanded, then always the parent
                    // category, so the category's text and check state are rebound.
                    getRecyclerView().post(() -> {

                        if (groupItem.getSubItems() != null && groupItem.isExpanded()) {

                            int count = groupItem.getSubItems().size();
                            notifyItemRangeChanged(helper.getAdapterPosition(), count + 1);

                        }

                        notifyItemChanged(getParentPosition(groupItem));
                    });

                });

                // When a file toggle has set needsRefresh, rebinding this group posts a refresh of
                // its category, and that category bind clears the flag.
                if (needsRefresh) {

                    getRecyclerView().post(() -> {
                        notifyItemChanged(getParentPosition(groupItem));
                    });
                }
                // Expands or collapses this group by its current adapter position, without
                // animation.
                helper.itemView.setOnClickListener(v -> {
                    int pos = helper.getAdapterPosition();

                    if (groupItem.isExpanded()) {
                        // 折叠
                        collapse(pos, false);

                    } else {
                        // 展开
                        expand(pos, false);
                    }

                });
                break;

            case 2:
                FileItem fileItem = (FileItem) item;
                helper.setText(R.id.tt_app_privacy_tv, fileItem.getTitle());
                helper.setText(R.id.tt_app_developer, FileInfoUtils.formatSize(fileItem.getSize()));

                CheckBox fileCheckBox = helper.getView(R.id.action_mode_close_button);

                fileCheckBox.setOnCheckedChangeListener(null);
                fileCheckBox.setChecked(fileItem.isCheck());

                fileCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {

                    fileItem.setCheck(isChecked);

                    // Sets needsRefresh and refreshes the parent group, whose bind then passes the
                    // refresh on to the category.
                    getRecyclerView().post(() -> {
                        needsRefresh = true;
                        notifyItemChanged(getParentPosition(fileItem));
                    });
                });

                break;
        }

    }

    /**
     * 发布总的大小
     */
    private void postTotalSize() {

        // 所有类型的数量
        if (sizeCache.size() <= 6) {

            // Runs only while the cache holds at most six categories; the cached sizes are summed,
            // so 100, 0 and 250 post 350 under "size".
            long totalSize = 0;

            for (int i = 0; i < sizeCache.size(); i++) {
                totalSize += sizeCache.valueAt(i);
            }

            EventBus.getDefault().post(Long.valueOf(totalSize), "size");
        }
    }



    /**
     * For each group, sums its files' sizes if it has any, otherwise uses the group's own getSize;
     * a null or empty group list yields 0.
     */
    private long sumCategorySize(CategoryItem categoryItem) {

        long sum = 0;

        List<GroupItem> groups = categoryItem.getSubItems();

        if (groups != null && !groups.isEmpty()) {

            for (GroupItem groupItem : groups) {

                if (groupItem.getSubItems() != null && groupItem.getSubItems().size() > 0) {
                    // 文件类型
                    for (FileItem fileItem : groupItem.getSubItems()) {
                        sum += fileItem.getSize();
                    }
                } else {
                    // 1级
                    sum += groupItem.getSize();
                }
            }

        }

        return sum;
    }
}
