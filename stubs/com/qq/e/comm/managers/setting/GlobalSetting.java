// Stand-in for the GDT ad SDK's GlobalSetting (not served here): keeps the settings.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {

    private static int channel;
    private static boolean enableMediationTool;

    private GlobalSetting() {
    }

    public static void setChannel(int channel) {
        GlobalSetting.channel = channel;
    }

    public static void setEnableMediationTool(boolean enable) {
        enableMediationTool = enable;
    }
}
