/*
 * Room adapter that writes a PkgInfo into pkg_info, binding id, name and description in column
 * order and binding NULL for any missing string.
 */
package com.velmedex.loveclear.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

class PkgInfoInsertionAdapter extends EntityInsertionAdapter<PkgInfo> {
    final PkgInfoDaoImpl dao;
    PkgInfoInsertionAdapter(PkgInfoDaoImpl dao, RoomDatabase database) {super(database);this.dao = dao;}

    @Override
    public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so that SQLite assigns a new id, while a nonzero id
        // such as 5 makes INSERT OR REPLACE overwrite row 5.
        return "INSERT OR REPLACE INTO `pkg_info`(`id`,`pkg_name`,`pkg_desc`) VALUES (nullif(?, 0),?,?)";
    }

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
    }
}
