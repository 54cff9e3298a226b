/*
 * Keeps one process-wide instance holding a context and an empty list of video paths. A second
 * init is ignored, and getInstance throws IllegalStateException if init has not run.
 */
package com.velmedex.loveclear.manager;

import android.content.Context;

import java.util.ArrayList;

public class VideoManager {
    private static VideoManager instance;
    private Context context;
    private ArrayList<String> videoPaths;

    public static VideoManager getInstance() {
        if(instance == null){
            throw new IllegalStateException("You must be init VideoManager first");
        }
        return instance;
    }

    public static void init(Context context){
        if(instance == null){
            instance = new VideoManager(context);
        }
    }

    private VideoManager(Context context) {
        this.context = context;
        videoPaths = new ArrayList<String>();
    }


}
