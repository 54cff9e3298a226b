/*
 * Reports device memory in bytes: the total from the first line of /proc/meminfo and the free
 * amount from ActivityManager. Each value has a blocking getter and an Observable that reads it
 * once per subscription, emits it and completes. init must run first, because the constructor
 * obtains the ActivityManager from the given context.
 */
package com.velmedex.loveclear.manager;

import android.app.ActivityManager;
import android.content.Context;

import com.velmedex.loveclear.file.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;

public class MemoryManager {
    private String tag = MemoryManager.class.getSimpleName();
    public static MemoryManager instance;
    private Context context;
    private ActivityManager activityManager;

    public static void init(Context context){
        if(instance == null){
            instance = new MemoryManager(context);
        }
    }

    public static MemoryManager getInstance() {
        if(instance == null){
            throw new IllegalStateException("You must be init MemoryManager first");
        }
        return instance;
    }

    private MemoryManager(Context context) {
        this.context = context;
        activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * 读取内存总量
     * */
    public long readTotalMemory(){
        long bytesTotal = 0;
        String firstLine;
        BufferedReader bufferedReader = null;
        FileReader fileReader = null;
        try {
            fileReader = new FileReader("/proc/meminfo");
            bufferedReader = new BufferedReader(fileReader, 4096);
            firstLine = bufferedReader.readLine();
            if(firstLine != null){
                // The first line has the form "MemTotal: 3882344 kB", so splitting on runs of
                // whitespace puts the number at index 1.
                String[] fields = firstLine.split("\\s+");
                if(fields.length > 1) {
                    bytesTotal = Long.parseLong(fields[1]);
                }
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(fileReader != null){
                try {
                    fileReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if(bufferedReader != null){
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        // The file reports kB, so shifting left by 10 multiplies by 1024: 3882344 kB becomes
        // 3975520256 bytes. A failed read stays 0.
        return bytesTotal << 10;
    }

    public Observable<Long> observeTotalMemory(){
        // The file is read when a subscriber subscribes, so each subscriber gets a fresh value.
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            emitter.onNext(readTotalMemory());
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

    /**
     * 获取可用内存大小
     *
     * @return
     */
    public long getAvailableMemory() {
        //android.app.ActivityManager.MemoryInfo代表一个系统内存的状态
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // availMem is in bytes. A new MemoryInfo is filled on every call, so each call reflects
        // the current state.
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo.availMem;
    }

    public Observable<Long> observeAvailableMemory(){
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            emitter.onNext(getAvailableMemory());
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }

}
