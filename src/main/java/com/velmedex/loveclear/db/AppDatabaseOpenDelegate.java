/*
 * Supplies the schema steps that RoomOpenHelper runs for AppDatabase_Impl at version 1. It creates
 * and drops the rule and pkg_info tables, checks their layout after a migration, and forwards
 * create and open events to the callbacks registered on the builder. createAllTables and
 * validateMigration describe the same columns, so a column change to either table has to be made
 * in both places or validation fails.
 */
package com.velmedex.loveclear.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

class AppDatabaseOpenDelegate extends RoomOpenHelper.Delegate {
    final AppDatabase_Impl database;
    AppDatabaseOpenDelegate(AppDatabase_Impl database,int version) {
        super(version);
        this.database=database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Boolean and int fields are stored as INTEGER NOT NULL, while the text columns allow
        // NULL; validateMigration expects exactly these types and this nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `will_clean` INTEGER NOT NULL, `is_file` INTEGER NOT NULL, `name_uninstall` INTEGER NOT NULL, `title` TEXT, `no_replace` INTEGER NOT NULL, `pkg` TEXT, `dir` TEXT, `mode` INTEGER NOT NULL, `carefully_clean` INTEGER NOT NULL, `carefully_replace` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pkg_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pkg_name` TEXT, `pkg_desc` TEXT)");
        // room_master_table holds the identity hash that RoomOpenHelper compares, when the
        // database opens, with the hash passed in AppDatabase_Impl.createOpenHelper. INSERT OR
        // REPLACE keeps a single row there however often this runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e26ef459dd6136027d72a595470c4300\")");
    }
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped, so its row survives and is overwritten by the INSERT
        // OR REPLACE in createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `rule`");
        _db.execSQL("DROP TABLE IF EXISTS `pkg_info`");
    }
    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        // callbacks() is null when no callback was added to the builder, so the loop is skipped.
        if (database.callbacks() != null) {
            int _size = database.callbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                database.callbacks().get(_i).onCreate(_db);
            }
        }
    }
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        // opened runs before the callbacks so that mDatabase is set and the invalidation tracker
        // is initialised by the time any callback touches the database.
        database.opened(_db);
        if (database.callbacks() != null) {
            int _size = database.callbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                database.callbacks().get(_i).onOpen(_db);
            }
        }
    }

    @Override
    protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column takes a name, a type, a not-null flag and a primary key position; id is
        // position 1 of the key, and every other column has 0, meaning it is not part of the key.
        // The map must mirror the CREATE TABLE text; for example, title is TEXT with notNull
        // false.
        final HashMap<String, TableInfo.Column> _columnsRule = new HashMap<String, TableInfo.Column>(11);
        _columnsRule.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRule.put("will_clean", new TableInfo.Column("will_clean", "INTEGER", true, 0));
        _columnsRule.put("is_file", new TableInfo.Column("is_file", "INTEGER", true, 0));
        _columnsRule.put("name_uninstall", new TableInfo.Column("name_uninstall", "INTEGER", true, 0));
        _columnsRule.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsRule.put("no_replace", new TableInfo.Column("no_replace", "INTEGER", true, 0));
        _columnsRule.put("pkg", new TableInfo.Column("pkg", "TEXT", false, 0));
        _columnsRule.put("dir", new TableInfo.Column("dir", "TEXT", false, 0));
        _columnsRule.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0));
        _columnsRule.put("carefully_clean", new TableInfo.Column("carefully_clean", "INTEGER", true, 0));
        _columnsRule.put("carefully_replace", new TableInfo.Column("carefully_replace", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRule = new HashSet<>(0);
        final TableInfo _infoRule = new TableInfo("rule", _columnsRule, _foreignKeysRule, _indicesRule);
        // TableInfo.read inspects the table actually on disk; any difference in columns, types,
        // nullability, keys or indices makes equals false, and the migration is rejected with both
        // layouts in the message.
        final TableInfo _existingRule = TableInfo.read(_db, "rule");
        if (!_infoRule.equals(_existingRule)) {
            throw new IllegalStateException("Migration didn't properly handle rule(com.velmedex.loveclear.db.RuleEntity).\n"
                    + " Expected:\n" + _infoRule + "\n" + " Found:\n" + _existingRule);
        }
        final HashMap<String, TableInfo.Column> _columnsPkgInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsPkgInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPkgInfo.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0));
        _columnsPkgInfo.put("pkg_desc", new TableInfo.Column("pkg_desc", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPkgInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPkgInfo = new HashSet<>(0);
        final TableInfo _infoPkgInfo = new TableInfo("pkg_info", _columnsPkgInfo, _foreignKeysPkgInfo, _indicesPkgInfo);
        final TableInfo _existingPkgInfo = TableInfo.read(_db, "pkg_info");
        if (!_infoPkgInfo.equals(_existingPkgInfo)) {
            throw new IllegalStateException("Migration didn't properly handle pkg_info(com.velmedex.loveclear.db.PkgInfoEntity).\n"
                    + " Expected:\n" + _infoPkgInfo + "\n" + " Found:\n" + _existingPkgInfo);
        }
    }
}
