/*
 * Keeps one shared instance with a context and an empty zipPaths list. init creates it on first
 * call only, and getInstance throws IllegalStateException before init.
 */
package com.velmedex.loveclear.manager;

import android.content.Context;

import java.util.ArrayList;

public class ZipManager {
    private static ZipManager instance;
    private Context context;
    private ArrayList<String> zipPaths;


    public static ZipManager getInstance() {
        if(instance == null){
            throw new IllegalStateException("You must be init ZipManager first");
        }
        return instance;
    }

    public static void init(Context context){
        if(instance == null){
            instance = new ZipManager(context);
        }
    }

    private ZipManager(Context context) {
        this.context = context;
        zipPaths = new ArrayList<>();
    }


}
