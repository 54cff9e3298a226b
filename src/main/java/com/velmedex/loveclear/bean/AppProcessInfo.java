/*
 * Mutable, serializable holder for one running process and its app: names, pid and uid, icon,
 * memory, CPU and thread-count text, and flags for system app and list selection. The
 * three-argument constructor fills only processName, pid and uid. Callers set the rest through
 * setters, and unset fields keep the Java defaults of null, 0 and false.
 */
package com.velmedex.loveclear.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * desc   :bean对象，存放apps的信息
 */

public class AppProcessInfo implements Serializable {
    public AppProcessInfo(String processName, int pid, int uid) {
        this.processName = processName;
        this.pid = pid;
        this.uid = uid;
    }

    /**
     * Leaves every field at its default, to be filled through the setters.
     */
    public AppProcessInfo() {
    }

    public String getAppName() {
        return appName;
    }

    public String getCpu() {
        return cpu;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getMemory() {
        return memory;
    }

    public int getPid() {
        return pid;
    }

    public String getProcess() {
        return process;
    }

    public String getProcessName() {
        return processName;
    }

    public String getThreadsCount() {
        return threadsCount;
    }

    public int getUid() {
        return uid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setMemory(long memory) {
        this.memory = memory;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setSystem(boolean system) {
        this.isSystem = system;
    }

    public void setThreadsCount(String threadsCount) {
        this.threadsCount = threadsCount;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Lists every field except isCheck, and prints the icon through the Drawable's own toString.
     */
    @Override
    public String toString() {
        return "AppProcessInfo{" +
                "appName='" + appName + '\'' +
                ", processName='" + processName + '\'' +
                ", process='" + process + '\'' +
                ", pid=" + pid +
                ", uid=" + uid +
                ", icon=" + icon +
                ", memory=" + memory +
                ", cpu='" + cpu + '\'' +
                ", threadsCount='" + threadsCount + '\'' +
                ", isSystem=" + isSystem +
                '}';
    }

    private String appName;    //应用名称
    private String processName;        //进程名称
    /**
     * Kept apart from processName; each has its own getter and setter, and both appear in
     * toString.
     */
    private String process;
    private int pid;        //进程id
    private int uid;    //用户id
    private Drawable icon;   //应用程序的图标
    /**
     * Stored as a long, while CPU usage and thread count below are kept as strings.
     */
    private long memory;    //内存使用量
    private String cpu;     //CPU使用量
    private String threadsCount; //线程的数量
    private boolean isSystem;//是否为系统应用
    private boolean isCheck;        //是否已选中

}
