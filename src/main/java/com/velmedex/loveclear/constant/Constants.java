package com.velmedex.loveclear.constant;

import com.velmedex.loveclear.util.UniqueIdCounter;

public class Constants {
    /**
     * The memory notification's id, the same one SettingActivity posts and cancels.
     */
    public static final int NOTIFICATION_ID = UniqueIdCounter.uniqueId;
}
