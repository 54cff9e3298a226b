/*
 * Keeps one shared instance holding a context, a path list and a path set. init creates it on
 * first call only, and getInstance throws IllegalStateException before that.
 */
package com.velmedex.loveclear.manager;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DocManager {
    private static DocManager instance;
    private Context context;
    private List<String> pathList;
    /**
     * Every add call is logged before insertion, including a duplicate path that the set then
     * rejects by returning false.
     */
    private HashSet<String> pathSet = new HashSet<String>(){
        @Override
        public boolean add(String path) {
            LogUtils.d("扫描文档：path：" + path);
            return super.add(path);
        }
    };

    public static void init(Context context){
        if(instance == null){
            instance = new DocManager(context);
        }
    }

    public static DocManager getInstance() {
        if(instance == null){
            throw new IllegalStateException("You must be init DocManager first");
        }
        return instance;
    }

    private DocManager(Context context) {
        this.context = context;
        pathList = new ArrayList<>();
    }


}
