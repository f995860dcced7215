/*
 * createOpenHelper wires Room's RoomOpenHelper with a delegate for schema version 1 and two hash
 * strings. The delegate creates, drops and validates the url_history table and passes each create,
 * open or destructive migration on to the registered callbacks. onOpen hands the database to the
 * base class and starts change tracking, which createInvalidationTracker sets up for url_history.
 * getUrlHistoryDao builds the one DAO lazily on first use and shares it afterwards.
 */
package com.garravio.sdk.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of the payments SDK, in the form Room 2.6 generates for PaymentDatabase: one table,
 * url_history (UrlHistoryEntry), at schema version 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDatabase_Impl extends PaymentDatabase {

  // volatile, so a DAO published by one thread is seen fully built by others in the unlocked read
  // of getUrlHistoryDao.
  private volatile UrlHistoryDao _urlHistoryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Version 1 is compared with the file's stored version, and Room runs the migration hooks
    // below when they differ.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // url is the primary key, so a second row for the same URL conflicts; the DAO's insert
        // resolves that by replacing the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `url_history` (`url` TEXT NOT NULL, `millis` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the identity hash that RoomOpenHelper checks on later opens; it must equal the
        // first hash passed below, or the open fails as a schema change without a version change.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b1f0c2a3e4d5f60718293a4b5c6d7e8')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Only url_history is dropped; registered callbacks are then told of the destructive
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `url_history`");
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Set before tracker setup and callbacks, which work on the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends androidx.room.RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (androidx.room.RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Expected columns: url is TEXT NOT NULL at primary-key position 1, and millis is INTEGER
        // NOT NULL outside the key (position 0).
        final HashMap<String, TableInfo.Column> _columnsUrlHistory = new HashMap<String, TableInfo.Column>(2);
        _columnsUrlHistory.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUrlHistory.put("millis", new TableInfo.Column("millis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUrlHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUrlHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUrlHistory = new TableInfo("url_history", _columnsUrlHistory, _foreignKeysUrlHistory, _indicesUrlHistory);
        // Reads the live table's columns, foreign keys and indices from the open file.
        final TableInfo _existingUrlHistory = TableInfo.read(db, "url_history");
        // Any difference, such as millis missing or nullable, makes the result invalid; its
        // message shows both forms and Room fails the open.
        if (!_infoUrlHistory.equals(_existingUrlHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "url_history(com.garravio.sdk.core.database.UrlHistoryEntry).\n"
                  + " Expected:\n" + _infoUrlHistory + "\n"
                  + " Found:\n" + _existingUrlHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b1f0c2a3e4d5f60718293a4b5c6d7e8", "0f1e2d3c4b5a69788796a5b4c3d2e1f0");
    // config.name is the database file; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only url_history is watched, with no shadow or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "url_history");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Rows are deleted inside a transaction, which commits only when the delete succeeds.
      _db.execSQL("DELETE FROM `url_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction a full WAL checkpoint writes pending pages to the main file; VACUUM
      // then shrinks the file, but only outside a transaction, where SQLite allows it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its entry is an empty list.
    _typeConvertersMap.put(UrlHistoryDao.class, UrlHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // This schema declares no auto-migrations, so both this set and the list below are empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UrlHistoryDao getUrlHistoryDao() {
    // Fast path without locking once the DAO exists; the second check under the lock keeps two
    // threads from building two DAOs.
    if (_urlHistoryDao != null) {
      return _urlHistoryDao;
    } else {
      synchronized(this) {
        if(_urlHistoryDao == null) {
          _urlHistoryDao = new UrlHistoryDao_Impl(this);
        }
        return _urlHistoryDao;
      }
    }
  }
}
