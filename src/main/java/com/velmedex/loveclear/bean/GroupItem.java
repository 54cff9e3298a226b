/*
 * Models the middle row of the cleanup list, holding FileItem children and, optionally, the
 * process or package details the row stands for. Like CategoryItem, its size and check state are
 * computed from the children when any exist, and come from the stored fields otherwise.
 * CategoryItem then sums these values in turn. getNoCheckSize gives the total of all children, so
 * a row can show both what is selected and what is there.
 */
package com.velmedex.loveclear.bean;

import com.velmedex.loveclear.bean.info.ApkInfo;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 子分类
 */
public class GroupItem extends AbstractExpandableItem<FileItem> implements MultiItemEntity, Serializable {
    public static final int PROCESS = 0;//后台进程
    public static final int LOG = 1;
    public static final int EMPTY = 2;
    public static final int TEMP = 3;
    public static final int CACHE = 4;
    public static final int UNINSTALL = 5;
    public static final int AD = 6;
    public static final int APK = 7;
    public static final int BIG_FILE = 8;

    private int icon;
    private String title;//应用名
    private String path;
    private String desc;
    private String packName;//包名
    private long size;
    private boolean check;
    private AppProcessInfo appProcessInfo;
    private ApkInfo apkInfo;//安装包信息

    //如果有二级折叠项，返回所有子项（不论是否check）的size之和，否则返回size
    public long getNoCheckSize(){
        if(getSubItems() != null && !getSubItems().isEmpty()){
            long noCheckSize = 0;
            for (FileItem item : getSubItems()) {
                noCheckSize += item.getSize();
            }
            return noCheckSize;
        }
        // Without files this returns the stored size whatever the check flag, so for a file-less
        // row both totals match.
        return getSize();
    }

    public ApkInfo getApkInfo() {
        return apkInfo;
    }

    public AppProcessInfo getAppProcessInfo() {
        return appProcessInfo;
    }

    public String getDesc() {
        return desc;
    }

    public int getIcon() {
        return icon;
    }

    public String getPackName() {
        return packName;
    }

    public String getPath() {
        return path;
    }

    /**
     * Recomputes from checked files only and caches the result into size, replacing any setSize
     * value while files exist. Example: files of 100 checked and 50 unchecked give 100 here and
     * 150 from getNoCheckSize. With every file unchecked, the result is 0.
     */
    public long getSize() {
        if(getSubItems() != null && !getSubItems().isEmpty()){
            //二级折叠项
            size = 0;
            for (FileItem item : getSubItems()) {
                if(item.isCheck())
                    size += item.getSize();
            }
        }
        return size;
    }

    public String getTitle() {
        return title;
    }

    /**
     * One unchecked file makes the whole row unchecked, so checking a row that has files means
     * checking each file. setCheck only decides the result for a row with no files.
     */
    public boolean isCheck() {
        if(getSubItems() != null && !getSubItems().isEmpty()){
            for (FileItem item : getSubItems()) {
                if(!item.isCheck())
                    return false;
            }
            return true;
        }else{
            return check;
        }
    }

    /**
     * Level and type 1 place this row one step below CategoryItem in the expandable list.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    public GroupItem setApkInfo(ApkInfo apkInfo) {
        this.apkInfo = apkInfo;
        return this;
    }

    public GroupItem setAppProcessInfo(AppProcessInfo appProcessInfo) {
        this.appProcessInfo = appProcessInfo;
        return this;
    }

    /**
     * Stores the flag that isCheck, and CategoryItem.getSize, read only while this row has no
     * files.
     */
    public GroupItem setCheck(boolean check) {
        this.check = check;
        return this;
    }

    public GroupItem setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public GroupItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public GroupItem setPackName(String packName) {
        this.packName = packName;
        return this;
    }

    public GroupItem setPath(String path) {
        this.path = path;
        return this;
    }

    /**
     * A value set here lasts only until getSize runs with files present, which overwrites it.
     */
    public GroupItem setSize(long size) {
        this.size = size;
        return this;
    }

    public GroupItem setTitle(String title) {
        this.title = title;
        return this;
    }
}
