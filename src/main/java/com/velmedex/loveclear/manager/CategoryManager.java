/*
 * Acts as a single entry point that brings up the media and system managers and forwards memory
 * queries to MemoryManager. init builds the shared object once from a context, which it passes on
 * to every manager. getInstance then returns it, and the two observe methods hand back whatever
 * MemoryManager builds.
 */
package com.velmedex.loveclear.manager;

import android.content.Context;

import com.velmedex.loveclear.file.SortOrder;

import io.reactivex.Observable;

public class CategoryManager {
    private String tag = CategoryManager.class.getSimpleName();
    private static CategoryManager instance;
    /**
     * Starts at DATE; nothing in this class changes it.
     */
    private SortOrder sortOrder = SortOrder.DATE;

    private MemoryManager memoryManager;
    private ProcessManager processManager;
    private MusicManager musicManager;
    private VideoManager videoManager;
    private PictureManager pictureManager;
    private ApkManager apkManager;
    private DocManager docManager;
    private ZipManager zipManager;

    public static void init(Context context){
        if(instance == null){
            instance = new CategoryManager(context);
        }
    }

    public static CategoryManager getInstance() {
        if(instance == null){
            throw new IllegalStateException("You must be init CategoryManager first");
        }
        return instance;
    }

    /**
     * Each init must run before its matching getInstance, since getInstance throws until then. If
     * a manager was already initialized elsewhere, its init call does nothing, and the existing
     * instance, with the context it was first given, is reused.
     */
    private CategoryManager(Context context) {
        MusicManager.init(context);
        VideoManager.init(context);
        PictureManager.init(context);
        ApkManager.init(context);
        DocManager.init(context);
        ZipManager.init(context);
        MemoryManager.init(context);
        ProcessManager.init(context);

        musicManager = MusicManager.getInstance();
        videoManager = VideoManager.getInstance();
        pictureManager = PictureManager.getInstance();
        apkManager = ApkManager.getInstance();
        docManager = DocManager.getInstance();
        zipManager = ZipManager.getInstance();
        memoryManager = MemoryManager.getInstance();
        processManager = ProcessManager.getInstance();
    }

    /**
     * Both observe methods are thin pass-throughs, so when values are read and on which threads is
     * decided by MemoryManager.
     */
    public Observable<Long> observeTotalMemory(){
        return memoryManager.observeTotalMemory();
    }

    public Observable<Long> observeAvailableMemory(){
        return memoryManager.observeAvailableMemory();
    }
}
