/*
 * Keeps one Room database for the process, stored in the file rule.db, and hands out its two DAOs.
 * getInstance builds it on the first call with double-checked locking and attaches
 * AppDatabaseCallback. That callback's onCreate then calls back into this class to record that the
 * database file exists.
 */
package com.velmedex.loveclear.db;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import java.io.File;

public abstract class AppDatabase extends RoomDatabase {
    private boolean databaseExists = false;

    private static AppDatabase buildDatabase(Context appContext){
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(appContext, AppDatabase.class, "rule.db");

        //AppDatabaseCallback继承自RoomDatabase.Callback这里相当于匿名内部类
        AppDatabaseCallback databaseCallback = new AppDatabaseCallback(appContext);

        builder.addCallback(databaseCallback);
        return builder.build();
    }

    final void checkExistingDatabase(Context appContext) {
        // getDatabasePath only resolves the path inside the app's database folder; whether the
        // file is really there is checked on the next line.
        File databaseFile = appContext.getDatabasePath("rule.db");
        if (databaseFile.exists()) {
            markDatabaseExists();
        }
    }

    private void markDatabaseExists() {
        databaseExists = true;
    }

    public abstract RuleDao getRuleDao();
    public abstract PkgInfoDao getPkgInfoDao();

    private static volatile AppDatabase instance = null;

    public static AppDatabase getInstance(Context appContext) {
        if (null == instance) {
            synchronized (AppDatabase.class) {
                if (null == instance) {
                    // Passing the application context keeps the static singleton from holding on
                    // to a shorter-lived context.
                    instance = buildDatabase(appContext.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
