package com.velmedex.loveclear.db;

class RuleUpdateAdapter extends android.arch.persistence.room.EntityDeletionOrUpdateAdapter<RuleEntity> {
    final RuleDao2 __ruleDao_RuleDao;

    RuleUpdateAdapter(RuleDao2 ruleDao_RuleDao, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.__ruleDao_RuleDao = ruleDao_RuleDao;
    }

    @Override
    public String createQuery() {
        // SET also rewrites `id`. OR ABORT stops the statement if the new values break a
        // constraint, such as an id already held by another row.
        return "UPDATE OR ABORT `rule` SET `id` = ?,`will_clean` = ?,`is_file` = ?,`name_uninstall` = ?,`title` = ?,`no_replace` = ?,`pkg` = ?,`dir` = ?,`mode` = ?,`carefully_clean` = ?,`carefully_replace` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, RuleEntity value) {
        stmt.bindLong(1, (long) value.getId());
        stmt.bindLong(2, (long) (value.getWillClean() ? 1 : 0));
        stmt.bindLong(3, (long) (value.getIsFile() ? 1 : 0));
        stmt.bindLong(4, (long) (value.getNeedUninstall() ? 1 : 0));
        if (value.getTitle() == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.getTitle());
        }
        stmt.bindLong(6, (long) (value.getNotReplace() ? 1 : 0));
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
        stmt.bindLong(9, (long) value.getMode());
        stmt.bindLong(10, (long) (value.getCarefullyClean() ? 1 : 0));
        stmt.bindLong(11, (long) (value.getCarefullyReplace() ? 1 : 0));
        stmt.bindLong(12, (long) value.getId());
    }
}
