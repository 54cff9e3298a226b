/*
 * Models the top row of a two-level cleanup list: a category holding GroupItem rows, each of which
 * may hold FileItem rows. Size and check state are worked out from the children each time they are
 * read, rather than kept in step when children change. So the stored size and flag only count
 * while the category has no groups.
 */
package com.velmedex.loveclear.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 分类标题
 */
public class CategoryItem extends AbstractExpandableItem<GroupItem> implements MultiItemEntity, Serializable {
    public static final int PROCESS = 0;//后台进程
    public static final int SYSTEM = 1;//系统垃圾
    public static final int CACHE = 2;//缓存垃圾
    public static final int UNINSTALL = 3;//冗余文件
    public static final int AD = 4;//广告
    public static final int APK = 5;//安装包

    private int icon;
    private String title;
    private long size;
    private boolean check;//选择状态

    public int getIcon() {
        return icon;
    }

    /**
     * Whenever groups exist, this recomputes the total and caches it in size, overwriting any
     * value from setSize. Example: a group whose files are 10 checked and 5 unchecked adds 10. A
     * file-less checked group of 20 adds 20, and a file-less unchecked group of 7 adds nothing,
     * for a total of 30.
     */
    public long getSize() {
        if(getSubItems() != null && !getSubItems().isEmpty()){
            size = 0;
            for (GroupItem item : getSubItems()) {
                // A group with files takes this branch: its own getSize already filters by
                // check, so its flag is not read here.
                if(item.getSubItems() != null && !item.getSubItems().isEmpty()){
                    //二级折叠项
                    size += item.getSize();
                }else {
                    if(item.isCheck())
                        size += item.getSize();
                }
            }
        }
        return size;
    }

    public String getTitle() {
        return title;
    }

    /**
     * True only when every group reports checked. An empty or missing group list falls back to the
     * stored flag, so once groups exist, setCheck no longer affects the result.
     */
    public boolean isCheck() {
        if(getSubItems() != null && !getSubItems().isEmpty()){
            for (GroupItem item : getSubItems()) {
                if(!item.isCheck())
                    return false;
            }
            return true;
        }else{
            return check;
        }
    }

    public CategoryItem setCheck(boolean check) {
        this.check = check;
        return this;
    }

    public CategoryItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public CategoryItem setSize(long size) {
        this.size = size;
        return this;
    }

    public CategoryItem setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Level 0 and item type 0 are what the expandable adapter reads to place this row above
     * GroupItem, which returns 1 for both.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
