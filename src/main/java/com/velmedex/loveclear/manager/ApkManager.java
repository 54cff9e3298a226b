/*
 * Keeps one process-wide instance holding a context and an empty path list. init creates it on the
 * first call and ignores later calls, even with another context. getInstance throws
 * IllegalStateException until init has run.
 */
package com.velmedex.loveclear.manager;

import android.content.Context;

import java.util.ArrayList;

public class ApkManager {
    private static ApkManager instance;
    private Context context;
    private ArrayList<String> paths;

    public static void init(Context context){
        if(instance == null){
            instance = new ApkManager(context);
        }
    }

    public static ApkManager getInstance() {
        if(instance == null){
            throw new IllegalStateException("You must be init ApkManager first");
        }
        return instance;
    }

    private ApkManager(Context context) {
        this.context = context;
        paths = new ArrayList<>();
    }

}
