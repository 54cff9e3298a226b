/*
 * Sets up, once per process, the handles and holders for working with running processes: a process
 * list, the package manager, the activity manager, and reusable memory, progress and package info
 * objects. init builds the instance, and getInstance throws IllegalStateException before that.
 */
package com.velmedex.loveclear.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.velmedex.loveclear.bean.AppProcessInfo;
import com.velmedex.loveclear.bean.info.ApkInfo;
import com.velmedex.loveclear.bean.info.ProgressInfo;

import java.util.ArrayList;
import java.util.List;

public class ProcessManager {
    private static ProcessManager instance;

    private Context context;
    private List<AppProcessInfo> processes;
    private PackageManager packageManager;
    private ActivityManager activityManager;
    private ActivityManager.MemoryInfo memoryInfo;
    private ProgressInfo progressInfo;
    private ApkInfo currentInfo;

    public static void init(Context context){
        if(instance == null){
            instance = new ProcessManager(context);
        }
    }
    public static ProcessManager getInstance() {
        if(instance == null){
            throw new IllegalStateException("You must be init ProcessManager first");
        }
        return instance;
    }

    /**
     * The context must be non-null, because the package manager and activity service are fetched
     * here at construction. The info objects are created once and belong to this single instance.
     */
    private ProcessManager(Context context) {
        this.context = context;
        processes = new ArrayList<>();
        packageManager = this.context.getPackageManager();
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        progressInfo = new ProgressInfo();
        currentInfo = new ApkInfo();
    }

}
