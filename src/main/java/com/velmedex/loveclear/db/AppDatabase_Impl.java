/*
 * Concrete AppDatabase that Room instantiates for the builder in AppDatabase. It creates the DAOs
 * lazily, wires AppDatabaseOpenDelegate into a RoomOpenHelper and tracks changes to the rule and
 * pkg_info tables. It also exposes the base class's callback list and open hook to the delegate.
 */
package com.velmedex.loveclear.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;

import java.util.List;

public class AppDatabase_Impl extends AppDatabase {
    private volatile RuleDao ruleDao;
    private volatile PkgInfoDao pkgInfoDao;

    @Override
    public PkgInfoDao getPkgInfoDao() {
        // Double-checked creation: the volatile field lets later calls return without locking, and
        // the second null check inside the lock stops two threads from each creating a DAO.
        if (pkgInfoDao != null) {
            return pkgInfoDao;
        } else {
            synchronized(this) {
                if(pkgInfoDao == null) {
                    pkgInfoDao = new PkgInfoDaoImpl(this);
                }
                return pkgInfoDao;
            }
        }
    }
    @Override
    public RuleDao getRuleDao() {
        if (ruleDao != null) {
            return ruleDao;
        } else {
            synchronized(this) {
                if(ruleDao == null) {
                    ruleDao = new RuleDao2(this);
                }
                return ruleDao;
            }
        }
    }
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "rule","pkg_info");
    }
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first hash is the one that createAllTables writes into room_master_table;
        // RoomOpenHelper compares the two when the database opens.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new AppDatabaseOpenDelegate(this, 1), "e26ef459dd6136027d72a595470c4300", "ae021364be528892f287140ec6bbda18");
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }
    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // Both deletes run in one transaction, so if either fails, endTransaction rolls back and
        // neither table is emptied.
        beginTransaction();
        try {
            _db.execSQL("DELETE FROM `rule`");
            _db.execSQL("DELETE FROM `pkg_info`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
    // AppDatabaseOpenDelegate reaches the protected RoomDatabase members through these two.
    List<RoomDatabase.Callback> callbacks() {
        return mCallbacks;
    }
    void opened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
}
