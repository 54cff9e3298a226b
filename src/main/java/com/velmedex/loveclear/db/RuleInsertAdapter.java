/*
 * Binds a RuleEntity onto an INSERT OR REPLACE into `rule`, filling eleven parameters in column
 * order. RuleUpdateAdapter reuses this binding for its first eleven parameters, so the order here
 * must match both statements.
 */
package com.velmedex.loveclear.db;

class RuleInsertAdapter extends android.arch.persistence.room.EntityInsertionAdapter<RuleEntity> {
    final RuleDao2 dao;

    RuleInsertAdapter(RuleDao2 dao, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so SQLite assigns a new id; any other id, say 5,
        // replaces the existing row 5.
        return "INSERT OR REPLACE INTO `rule`(`id`,`will_clean`,`is_file`,`name_uninstall`,`title`,`no_replace`,`pkg`,`dir`,`mode`,`carefully_clean`,`carefully_replace`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, RuleEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getWillClean() ? 1 : 0);
        stmt.bindLong(3, value.getIsFile() ? 1 : 0);
        stmt.bindLong(4, value.getNeedUninstall() ? 1 : 0);
        // bindString is never given null; title, pkg and dir each switch to bindNull when unset.
        if (value.getTitle() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getTitle());
        }
        stmt.bindLong(6, value.getNotReplace() ? 1 : 0);
        if (value.getPkg() == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.getPkg());
        }
        if (value.getDir() == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.getDir());
        }
        stmt.bindLong(9, value.getMode());
        stmt.bindLong(10, value.getCarefullyClean() ? 1 : 0);
        stmt.bindLong(11, value.getCarefullyReplace() ? 1 : 0);
    }
}
