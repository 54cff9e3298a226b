/*
 * Room callback, registered by AppDatabase.buildDatabase, that logs creation and opening of the
 * database; on creation it also fetches the singleton and has it check for the rule.db file, which
 * sets its existence flag.
 */
package com.velmedex.loveclear.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;
import android.support.annotation.NonNull;
import com.velmedex.loveclear.file.Logger;

final class AppDatabaseCallback extends RoomDatabase.Callback {
    final Context context;

    AppDatabaseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        super.onCreate(db);
        Logger.log("onCreate");
        AppDatabase.getInstance(context).checkExistingDatabase(context);
    }

    @Override
    public void onOpen(@NonNull SupportSQLiteDatabase db) {
        super.onOpen(db);
        Logger.log("onOpen");
    }
}
