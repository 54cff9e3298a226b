/*
 * Deletes one `rule` row by primary key, binding only the entity's id; the other fields are
 * ignored, so an entity carrying the right id is enough.
 */
package com.velmedex.loveclear.db;

class RuleDeleteAdapter extends android.arch.persistence.room.EntityDeletionOrUpdateAdapter<RuleEntity> {
    final RuleDao2 dao;

    RuleDeleteAdapter(RuleDao2 dao, android.arch.persistence.room.RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `rule` WHERE `id` = ?";
    }

    @Override
    public void bind(android.arch.persistence.db.SupportSQLiteStatement stmt, RuleEntity value) {
        stmt.bindLong(1, value.getId());
    }
}
