/*
 * Updates the `rule` row matched by id, rewriting all eleven columns; it binds through its own
 * RuleInsertAdapter, then adds the id for the WHERE clause.
 */
package com.velmedex.loveclear.db;

class RuleUpdateAdapter extends android.arch.persistence.room.EntityDeletionOrUpdateAdapter<RuleEntity> {
    final RuleDao2 dao;
    private final RuleInsertAdapter insertAdapter;

    RuleUpdateAdapter(RuleDao2 dao, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
        this.insertAdapter = new RuleInsertAdapter(dao, database);
    }

    @Override
    public String createQuery() {
        // SET id receives the entity's own id, so the row keeps its key; OR ABORT stops the
        // statement on a constraint failure.
        return "UPDATE OR ABORT `rule` SET `id` = ?,`will_clean` = ?,`is_file` = ?,`name_uninstall` = ?,`title` = ?,`no_replace` = ?,`pkg` = ?,`dir` = ?,`mode` = ?,`carefully_clean` = ?,`carefully_replace` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, RuleEntity value) {
        // Parameters 1 to 11 are the columns in the insert's order; 12 is the WHERE id.
        insertAdapter.bind(stmt, value);
        stmt.bindLong(12, value.getId());
    }
}
