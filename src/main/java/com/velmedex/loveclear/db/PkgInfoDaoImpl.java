/*
 * Implements PkgInfoDao on a Room database. insert hands binding to PkgInfoInsertionAdapter inside
 * a transaction, and findByPkgName runs a parameterised query and copies the first matching row
 * into a new PkgInfo.
 */
package com.velmedex.loveclear.db;

import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

public class PkgInfoDaoImpl implements PkgInfoDao{
    private final RoomDatabase database;
    private final EntityInsertionAdapter insertionAdapter;
    private final EntityDeletionOrUpdateAdapter deletionAdapter;
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public PkgInfoDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new PkgInfoInsertionAdapter(this, database);
        this.deletionAdapter = new PkgInfoDeletionAdapter(this, database);
        this.updateAdapter = new PkgInfoUpdateAdapter(this, database);
    }

    @Override
    public long insert(final PkgInfo pkgInfo) {
        // The insert commits only after setTransactionSuccessful; if insertAndReturnId throws,
        // endTransaction rolls it back and the exception propagates to the caller.
        this.database.beginTransaction();
        try {
            // Returns the SQLite row id of the inserted or replaced row; for example, a PkgInfo
            // with id 0 gets the next AUTOINCREMENT id.
            long _result = this.insertionAdapter.insertAndReturnId(pkgInfo);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public PkgInfo findByPkgName(String pkgName) {
        final String _sql = "SELECT * FROM pkg_info WHERE pkg_name=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null name is bound as NULL, and since pkg_name=NULL is never true in SQL, such a call
        // finds no row and returns null.
        if (pkgName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pkgName);
        }
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPkgName = _cursor.getColumnIndexOrThrow("pkg_name");
            final int _cursorIndexOfPkgDesc = _cursor.getColumnIndexOrThrow("pkg_desc");
            final PkgInfo _result;
            // Only the first row is used; pkg_name has no unique index, so when names repeat,
            // which row comes back depends on the order SQLite returns them.
            if(_cursor.moveToFirst()) {
                _result = new PkgInfo();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpPkgName;
                _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
                _result.setPkgName(_tmpPkgName);
                final String _tmpPkgDesc;
                _tmpPkgDesc = _cursor.getString(_cursorIndexOfPkgDesc);
                _result.setPkgDesc(_tmpPkgDesc);
            }
            else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
