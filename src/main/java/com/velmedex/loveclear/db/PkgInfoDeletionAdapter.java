/*
 * Room adapter that deletes one pkg_info row by its id. The other fields of the PkgInfo are
 * ignored, so a PkgInfo with only its id set is enough to remove the row.
 */
package com.velmedex.loveclear.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

class PkgInfoDeletionAdapter extends EntityDeletionOrUpdateAdapter<PkgInfo> {
    final PkgInfoDaoImpl dao;
    PkgInfoDeletionAdapter(PkgInfoDaoImpl dao, RoomDatabase database) {super(database);this.dao = dao;}

    @Override
    public String createQuery() {
        return "DELETE FROM `pkg_info` WHERE `id` = ?";
    }

    // binds the row id used in the WHERE clause
    @Override
    public void bind(SupportSQLiteStatement stmt, PkgInfo value) {
        stmt.bindLong(1, value.getId());
    }
}
