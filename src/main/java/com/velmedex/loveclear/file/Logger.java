/*
 * Wraps utilcode's LogUtils behind static log calls and a Config object whose setters forward
 * straight to LogUtils' shared global configuration. No state is held here, so a setting affects
 * every later log call in the process, whichever Config instance made it. log and check both emit
 * at debug level, and logError at error level.
 */
package com.velmedex.loveclear.file;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

/**
 * Debug logging through utilcode's LogUtils. Nothing is printed while the log switch is off.
 */
public class Logger {

    /**
     * Each call returns a new Config, yet every instance writes to the same global LogUtils
     * config, so a setting made through one is seen through all of them.
     */
    public static Config getConfig(Context context) {
        return new Config();
    }

    public static void log(Object msg) {
        LogUtils.d(msg);
    }

    public static void check(Object msg) {
        LogUtils.d(msg);
    }

    /**
     * Error level, so the message stays visible under a console or file filter that drops debug
     * output.
     */
    public static void logError(String msg) {
        LogUtils.e(msg);
    }

    /**
     * Forwards each setting to LogUtils' global config.
     */
    public static class Config {

        public void setLogSwitch(boolean logSwitch) {
            LogUtils.getConfig().setLogSwitch(logSwitch);
        }

        public void setConsoleSwitch(boolean consoleSwitch) {
            LogUtils.getConfig().setConsoleSwitch(consoleSwitch);
        }

        public void setGlobalTag(String tag) {
            LogUtils.getConfig().setGlobalTag(tag);
        }

        public void setLogHeadSwitch(boolean logHeadSwitch) {
            LogUtils.getConfig().setLogHeadSwitch(logHeadSwitch);
        }

        public void setLog2FileSwitch(boolean log2FileSwitch) {
            LogUtils.getConfig().setLog2FileSwitch(log2FileSwitch);
        }

        public void setDir(String dir) {
            LogUtils.getConfig().setDir(dir);
        }

        public void setFilePrefix(String filePrefix) {
            LogUtils.getConfig().setFilePrefix(filePrefix);
        }

        public void setBorderSwitch(boolean borderSwitch) {
            LogUtils.getConfig().setBorderSwitch(borderSwitch);
        }

        public void setSingleTagSwitch(boolean singleTagSwitch) {
            LogUtils.getConfig().setSingleTagSwitch(singleTagSwitch);
        }

        public void setConsoleFilter(int consoleFilter) {
            LogUtils.getConfig().setConsoleFilter(consoleFilter);
        }

        public void setFileFilter(int fileFilter) {
            LogUtils.getConfig().setFileFilter(fileFilter);
        }

        public void setStackDeep(int stackDeep) {
            LogUtils.getConfig().setStackDeep(stackDeep);
        }

        public void setStackOffset(int stackOffset) {
            LogUtils.getConfig().setStackOffset(stackOffset);
        }

        public void setSaveDays(int saveDays) {
            LogUtils.getConfig().setSaveDays(saveDays);
        }

        /**
         * Describes the global LogUtils config, not anything held by this instance.
         */
        @Override
        public String toString() {
            return LogUtils.getConfig().toString();
        }
    }
}
