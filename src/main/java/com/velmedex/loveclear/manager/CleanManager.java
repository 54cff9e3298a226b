/*
 * Deletes files by path, either directly or wrapped in an Observable that emits one success flag.
 * One instance is shared, holding the application context rather than the context passed to init.
 */
package com.velmedex.loveclear.manager;

import android.content.Context;

import com.velmedex.loveclear.file.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class CleanManager {
    private static CleanManager instance;
    private Context context;

    public static void init(Context context) {
        if (instance == null) {
            // The null check is repeated under the lock so two threads that pass the first check
            // at once still construct only one instance.
            synchronized (CleanManager.class) {
                if (instance == null) {
                    instance = new CleanManager(context);
                }
            }
        }

    }

    public static CleanManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You must be init CleanManager first");
        }
        return instance;
    }

    private CleanManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 删除文件
     *
     * @param pathList
     */
    public boolean delete(List<String> pathList) {
        // A null pathList throws inside the try, so the method returns false. An exception on one
        // path stops the loop: earlier paths stay deleted and later ones are left untouched. The
        // result is false only when something throws.
        try {
            for (int i = 0; i < pathList.size(); i++) {
                com.blankj.utilcode.util.FileUtils.delete(pathList.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public Observable<Boolean> deleteAsync(List<String> pathList) {
        // The deletion runs on each subscription, not when this method is called, so subscribing
        // twice deletes twice. Scheduling comes from RxSchedulers.applySchedulers.
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            boolean isDeleted = delete(pathList);
            emitter.onNext(isDeleted);
            emitter.onComplete();
        }).compose(RxSchedulers.applySchedulers());
    }
}
