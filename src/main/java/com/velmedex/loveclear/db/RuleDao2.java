/*
 * Reads and writes RuleEntity rows in the `rule` table through a Room database. The constructor
 * builds insert, delete and update adapters over the same database, each binding an entity onto
 * its own SQL statement. insert() runs the insertion adapter inside a transaction and returns the
 * written row id. getAll() runs a plain SELECT and maps each cursor row back into an entity by
 * column name. Boolean fields travel as 0/1 integers in both directions.
 */
package com.velmedex.loveclear.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RuleDao over the `rule` table. The SQL for each adapter is the string returned by its
 * createQuery() override.
 */
public class RuleDao2 implements RuleDao {
    /**
     * Binds the INSERT OR REPLACE statement; an id of 0 is sent as NULL so the database assigns a
     * new one.
     */
    private final android.arch.persistence.room.EntityInsertionAdapter insertionAdapterOfRuleEntity;
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter deletionAdapterOfRuleEntity;
    private final android.arch.persistence.room.EntityDeletionOrUpdateAdapter updateAdapterOfRuleEntity;
    private final android.arch.persistence.room.RoomDatabase database;

    public RuleDao2(android.arch.persistence.room.RoomDatabase database){
        this.database = database;
        this.insertionAdapterOfRuleEntity = new RuleInsertAdapter(this, database);
        this.deletionAdapterOfRuleEntity = new RuleDeleteAdapter(this, database);
        this.updateAdapterOfRuleEntity = new RuleUpdateAdapter(this, database);
    }

    @Override
    public long insert(RuleEntity rule) {
        // Keep the call order beginTransaction(), insertAndReturnId(), setTransactionSuccessful(),
        // then endTransaction() in finally. endTransaction() runs even when the insert throws, and
        // setTransactionSuccessful() is only reached when it does not.
        this.database.beginTransaction();
        try {
            // Returns the id of the written row: with id 0 the database picks a fresh one, and
            // with an existing id such as 5 the old row 5 is replaced and 5 comes back.
            long _result = this.insertionAdapterOfRuleEntity.insertAndReturnId(rule);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<RuleEntity> getAll() {
        // The query takes zero bind arguments. _statement.release() runs in finally after the cursor is
        // closed, whether or not reading a row throws.
        android.arch.persistence.room.RoomSQLiteQuery _statement = android.arch.persistence.room.RoomSQLiteQuery.acquire("SELECT * FROM rule", 0);
        Cursor _cursor = this.database.query(_statement);
        try {
            // Columns are looked up once, before the loop; a missing column throws here before any
            // row is read, and the finally block still closes the cursor.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfWillClean = _cursor.getColumnIndexOrThrow("will_clean");
            int _cursorIndexOfIsFile = _cursor.getColumnIndexOrThrow("is_file");
            int _cursorIndexOfNeedUninstall = _cursor.getColumnIndexOrThrow("name_uninstall");
            int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
            int _cursorIndexOfNotReplace = _cursor.getColumnIndexOrThrow("no_replace");
            int _cursorIndexOfPkg = _cursor.getColumnIndexOrThrow("pkg");
            int _cursorIndexOfDir = _cursor.getColumnIndexOrThrow("dir");
            int _cursorIndexOfMode = _cursor.getColumnIndexOrThrow("mode");
            int _cursorIndexOfCarefullyClean = _cursor.getColumnIndexOrThrow("carefully_clean");
            int _cursorIndexOfCarefullyReplace = _cursor.getColumnIndexOrThrow("carefully_replace");
            // getCount() presizes the list to the row count; an empty table yields an empty list,
            // not null.
            List<RuleEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                RuleEntity _item;
                _item = new RuleEntity();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // Any nonzero stored value reads as true, so 2 or -1 both become true and only 0
                // becomes false.
                _item.setWillClean(_cursor.getInt(_cursorIndexOfWillClean) != 0);
                _item.setIsFile(_cursor.getInt(_cursorIndexOfIsFile) != 0);
                // The needUninstall field is stored in the name_uninstall column.
                _item.setNeedUninstall(_cursor.getInt(_cursorIndexOfNeedUninstall) != 0);
                // getString gives null for a NULL column, so title, pkg and dir can come back
                // null.
                _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
                _item.setNotReplace(_cursor.getInt(_cursorIndexOfNotReplace) != 0);
                _item.setPkg(_cursor.getString(_cursorIndexOfPkg));
                _item.setDir(_cursor.getString(_cursorIndexOfDir));
                _item.setMode(_cursor.getInt(_cursorIndexOfMode));
                _item.setCarefullyClean(_cursor.getInt(_cursorIndexOfCarefullyClean) != 0);
                _item.setCarefullyReplace(_cursor.getInt(_cursorIndexOfCarefullyReplace) != 0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }


}
