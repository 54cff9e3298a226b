/*
 * Keeps one shared instance holding a context and a music list. init builds it on first call only,
 * and getInstance throws IllegalStateException before that.
 */
package com.velmedex.loveclear.manager;

import android.content.Context;

import com.velmedex.loveclear.bean.Music;

import java.util.ArrayList;

public class MusicManager {
    private static MusicManager instance;
    /**
     * Static, so the list belongs to the class and is replaced with an empty one whenever the
     * constructor runs.
     */
    private static ArrayList<Music> musicList;
    private Context context;


    public static MusicManager getInstance() {
        if(instance == null){
            throw new IllegalStateException("You must be init MusicManager first");
        }
        return instance;
    }

    public static void init(Context context){
        if(instance == null){
            instance = new MusicManager(context);

        }
    }

    private MusicManager(Context context) {
        this.context = context;
        musicList = new ArrayList<Music>();
    }





}
