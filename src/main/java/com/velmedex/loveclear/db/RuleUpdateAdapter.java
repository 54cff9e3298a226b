package com.velmedex.loveclear.db;

class RuleUpdateAdapter extends android.arch.persistence.room.EntityDeletionOrUpdateAdapter<RuleEntity> {
    final RuleDao2 __ruleDao_RuleDao;

    RuleUpdateAdapter(RuleDao2 ruleDao_RuleDao, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.__ruleDao_RuleDao = ruleDao_RuleDao;
    }

    @Override
    public String c() {
        // SET also rewrites `id`. OR ABORT stops the statement if the new values break a
        // constraint, such as an id already held by another row.
        return "UPDATE OR ABORT `rule` SET `id` = ?,`will_clean` = ?,`is_file` = ?,`name_uninstall` = ?,`title` = ?,`no_replace` = ?,`pkg` = ?,`dir` = ?,`mode` = ?,`carefully_clean` = ?,`carefully_replace` = ? WHERE `id` = ?";
    }
}
