// Stand-in for utilcode's LogUtils (not served here): d/e through android.util.Log while the log
// and console switches are on; Config keeps the settings.
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        print(Log.DEBUG, contents);
    }

    public static void e(Object... contents) {
        print(Log.ERROR, contents);
    }

    /**
     * Only the log switch, console switch, console filter and global tag are read. utilcode's
     * LogUtils also uses the other Config values to add a head with thread and call-site info,
     * draw a border and write to a file, and this stub does none of these.
     */
    private static void print(int level, Object... contents) {
        if (!CONFIG.logSwitch || !CONFIG.consoleSwitch || level < CONFIG.consoleFilter) {
            return;
        }
        String tag = CONFIG.globalTag;
        if (tag == null || tag.trim().isEmpty()) {
            StackTraceElement[] stack = new Throwable().getStackTrace();
            String className = stack.length > 2 ? stack[2].getClassName() : "LogUtils";
            tag = className.substring(className.lastIndexOf('.') + 1);
        }
        String msg;
        if (contents == null) {
            msg = "null";
        } else if (contents.length == 1) {
            msg = String.valueOf(contents[0]);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < contents.length; i++) {
                sb.append("args[").append(i).append("] = ").append(contents[i]).append('\n');
            }
            msg = sb.toString();
        }
        Log.println(level, tag, msg);
    }

    /**
     * Setters other than those four only store their value, which nothing but toString reads.
     */
    public static final class Config {

        private boolean logSwitch = true;
        private boolean consoleSwitch = true;
        private String globalTag = "";
        private boolean logHeadSwitch = true;
        private boolean log2FileSwitch;
        private String dir = "";
        private String filePrefix = "util";
        private boolean borderSwitch = true;
        private boolean singleTagSwitch = true;
        private int consoleFilter = Log.VERBOSE;
        private int fileFilter = Log.VERBOSE;
        private int stackDeep = 1;
        private int stackOffset;
        private int saveDays = -1;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        public Config setGlobalTag(String globalTag) {
            this.globalTag = globalTag;
            return this;
        }

        public Config setLogHeadSwitch(boolean logHeadSwitch) {
            this.logHeadSwitch = logHeadSwitch;
            return this;
        }

        public Config setLog2FileSwitch(boolean log2FileSwitch) {
            this.log2FileSwitch = log2FileSwitch;
            return this;
        }

        public Config setDir(String dir) {
            this.dir = dir;
            return this;
        }

        public Config setFilePrefix(String filePrefix) {
            this.filePrefix = filePrefix;
            return this;
        }

        public Config setBorderSwitch(boolean borderSwitch) {
            this.borderSwitch = borderSwitch;
            return this;
        }

        public Config setSingleTagSwitch(boolean singleTagSwitch) {
            this.singleTagSwitch = singleTagSwitch;
            return this;
        }

        public Config setConsoleFilter(int consoleFilter) {
            this.consoleFilter = consoleFilter;
            return this;
        }

        public Config setFileFilter(int fileFilter) {
            this.fileFilter = fileFilter;
            return this;
        }

        public Config setStackDeep(int stackDeep) {
            this.stackDeep = stackDeep;
            return this;
        }

        public Config setStackOffset(int stackOffset) {
            this.stackOffset = stackOffset;
            return this;
        }

        public Config setSaveDays(int saveDays) {
            this.saveDays = saveDays;
            return this;
        }

        @Override
        public String toString() {
            return "logSwitch: " + logSwitch
                    + "\nconsoleSwitch: " + consoleSwitch
                    + "\ntag: " + (globalTag == null || globalTag.isEmpty() ? "null" : globalTag)
                    + "\nheadSwitch: " + logHeadSwitch
                    + "\nfileSwitch: " + log2FileSwitch
                    + "\ndir: " + dir
                    + "\nfilePrefix: " + filePrefix
                    + "\nborderSwitch: " + borderSwitch
                    + "\nsingleTagSwitch: " + singleTagSwitch
                    + "\nconsoleFilter: " + consoleFilter
                    + "\nfileFilter: " + fileFilter
                    + "\nstackDeep: " + stackDeep
                    + "\nstackOffset: " + stackOffset
                    + "\nsaveDays: " + saveDays;
        }
    }
}
