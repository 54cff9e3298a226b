package com.velmedex.loveclear.bean;

/**
 * One row of AppAdapter: a drawable resource id and a name.
 */
public class AppItem {

    private int appIcon;
    private String appName;

    public int getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }
}
