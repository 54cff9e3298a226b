/*
 * Room adapter that rewrites all columns of the pkg_info row whose id matches the given PkgInfo.
 */
package com.velmedex.loveclear.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

class PkgInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter<PkgInfo> {
    final PkgInfoDaoImpl dao;
    PkgInfoUpdateAdapter(PkgInfoDaoImpl dao, RoomDatabase database) {super(database);this.dao = dao;}

    @Override
    public String createQuery() {
        // The id appears twice: SET writes it back unchanged and WHERE selects the row, so with id
        // 7 both placeholders 1 and 4 get 7. OR ABORT stops the statement on a constraint conflict
        // and leaves that row as it was.
        return "UPDATE OR ABORT `pkg_info` SET `id` = ?,`pkg_name` = ?,`pkg_desc` = ? WHERE `id` = ?";
    }

    // binds the new column values followed by the row id of the WHERE clause
    @Override
    public void bind(SupportSQLiteStatement stmt, PkgInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getPkgName() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getPkgName());
        }
        if (value.getPkgDesc() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getPkgDesc());
        }
        stmt.bindLong(4, value.getId());
    }
}
