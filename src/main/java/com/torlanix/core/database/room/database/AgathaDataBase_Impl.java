/*
 * Room's generated implementation of AgathaDataBase for schema version 1, holding a single table,
 * AgathaLogModel. createOpenHelper wraps a delegate in RoomOpenHelper. On first creation the
 * delegate builds the table and the room_master_table identity row. On every open it records the
 * database, starts invalidation tracking and validates the live table against the expected
 * columns. createInvalidationTracker watches that same table, clearAllTables empties it, and
 * agathaDao hands out one lazily built DAO bound to this database instance.
 */
package com.torlanix.core.database.room.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.torlanix.core.database.room.dao.AgathaDao;
import com.torlanix.core.database.room.dao.AgathaDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AgathaDataBase_Impl extends AgathaDataBase {

  /**
   * Volatile so the unsynchronized first read in agathaDao sees either null or a fully constructed
   * DAO, never a partly built one.
   */
  public volatile AgathaDao _agathaDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version. The first hash string after the delegate
    // is what RoomOpenHelper compares with the stored identity_hash row to tell whether the file
    // holds this schema, so it must stay equal to the literal that createAllTables writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Runs only when the file has no schema yet. Each NOT NULL here must agree with the
        // notNull flag of the same column in onValidateSchema, or the next open reports a
        // mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AgathaLogModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `metaId` TEXT NOT NULL, `event` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `data` TEXT, `lang` TEXT NOT NULL, `appVersionSha` TEXT NOT NULL, `appVersion` TEXT NOT NULL, `shopId` TEXT NOT NULL, `market` TEXT NOT NULL, `env` TEXT NOT NULL, `guid` TEXT, `userId` TEXT, `osVersion` TEXT NOT NULL, `deviceName` TEXT NOT NULL, `platform` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one identity row at the fixed id, so repeating creation
        // overwrites it instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13a35c81d86963a64b7db2788f71a8dd')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        // Used for destructive migrations: the table is dropped first, then each registered
        // callback is told in list order; a null callback list skips notification.
        _db.execSQL("DROP TABLE IF EXISTS `AgathaLogModel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Listeners run after RoomOpenHelper has had createAllTables build the schema, in
            // registration order.
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker starts and before listeners run, so both already
        // find the open database through this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // Expected shape of the table; capacity 16 matches the column count. The fourth argument
        // is the primary-key position, 1 for id and 0 for every other column. The third is
        // notNull, false only for data, guid and userId, matching the nullable columns in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAgathaLogModel = new HashMap<String, TableInfo.Column>(16);
        _columnsAgathaLogModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("metaId", new TableInfo.Column("metaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("appVersionSha", new TableInfo.Column("appVersionSha", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("appVersion", new TableInfo.Column("appVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("shopId", new TableInfo.Column("shopId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("market", new TableInfo.Column("market", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("env", new TableInfo.Column("env", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAgathaLogModel.put("platform", new TableInfo.Column("platform", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgathaLogModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgathaLogModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgathaLogModel = new TableInfo("AgathaLogModel", _columnsAgathaLogModel, _foreignKeysAgathaLogModel, _indicesAgathaLogModel);
        // TableInfo.read inspects the table as it exists in the file, and TableInfo equality
        // compares columns, foreign keys and indices. An extra column, a changed type or a flipped
        // NOT NULL therefore all fail this check.
        final TableInfo _existingAgathaLogModel = TableInfo.read(_db, "AgathaLogModel");
        if (! _infoAgathaLogModel.equals(_existingAgathaLogModel)) {
          // A false result carries both descriptions; RoomOpenHelper turns it into an exception,
          // so the database does not open.
          return new RoomOpenHelper.ValidationResult(false, "AgathaLogModel(com.torlanix.core.database.room.entity.AgathaLogModel).\n"
                  + " Expected:\n" + _infoAgathaLogModel + "\n"
                  + " Found:\n" + _existingAgathaLogModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "13a35c81d86963a64b7db2788f71a8dd", "92e3c8d15c61bfed402b0cbc631bf681");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the actual helper from the name and the RoomOpenHelper
    // callback, so create, upgrade and open events all pass through the delegate above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both the shadow-table and view maps are empty: only AgathaLogModel is observed, so queries
    // watching it are notified after writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AgathaLogModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AgathaLogModel`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction closes even if the delete throws; if
      // setTransactionSuccessful did not run, the delete is rolled back.
      super.endTransaction();
      // The FULL checkpoint writes the write-ahead log back into the main file before VACUUM
      // compacts it. VACUUM is skipped while an outer transaction is still open, because SQLite
      // rejects it inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO class so Room can check that every converter the DAO declares was supplied to
    // the database builder.
    _typeConvertersMap.put(AgathaDao.class, AgathaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist at this version, so both this list and the spec set above are
    // empty.
    return new ArrayList<Migration>();
  }

  @Override
  public AgathaDao agathaDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock keeps two racing threads from building two DAOs.
    if (_agathaDao != null) {
      return _agathaDao;
    } else {
      synchronized(this) {
        if(_agathaDao == null) {
          _agathaDao = new AgathaDao_Impl(this);
        }
        return _agathaDao;
      }
    }
  }
}
