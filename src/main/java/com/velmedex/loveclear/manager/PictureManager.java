/*
 * Holds one shared instance with a context and an empty item list. init builds it only on the
 * first call, and getInstance throws IllegalStateException until then.
 */
package com.velmedex.loveclear.manager;

import android.content.Context;

import java.util.ArrayList;

public class PictureManager {
    private static PictureManager instance;
    private Context context;
    private ArrayList<Object> items;

    public static void init(Context context){
        if(instance == null){
            instance = new PictureManager(context);
        }
    }
    public static PictureManager getInstance() {
        if(instance == null){
            throw new IllegalStateException("You must be init PictureManager first");
        }
        return instance;
    }

    private PictureManager(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }


}
