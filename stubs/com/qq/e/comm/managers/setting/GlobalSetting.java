// Stand-in for the GDT ad SDK's GlobalSetting (not served here): the settings are taken and not kept.
package com.qq.e.comm.managers.setting;

public final class GlobalSetting {

    private GlobalSetting() {
    }

    public static void setChannel(int channel) {
    }

    public static void setEnableMediationTool(boolean enable) {
    }
}
