/*
 * Room DAO implementation that stores analytics log rows in the AgathaLogModel table and reads
 * them back through Kotlin suspend functions. Every method wraps its work in a Callable that it
 * hands to CoroutinesRoom.execute with the caller's continuation. The two writes run inside a
 * database transaction, and the reads acquire a RoomSQLiteQuery and release it together with the
 * cursor in finally. The event data list goes through the shared AgathaEventDataListConverter as a
 * JSON string in the data column, both on insert and on the two reads that return it.
 */
package com.torlanix.core.database.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torlanix.core.database.room.entity.AgathaLogModel;
import com.torlanix.core.database.room.typeconverter.AgathaEventDataListConverter;
import com.torlanix.core.model.AgathaEventData;
import com.torlanix.core.model.AgathaLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AgathaDao_Impl implements AgathaDao {
  public final RoomDatabase __db;

  // Built once in the constructor and reused for every insert. Its bind fills the sixteen
  // placeholders of its INSERT statement.
  public final EntityInsertionAdapter<AgathaLogModel> __insertionAdapterOfAgathaLogModel;

  // Shared by the insert binding and both reads, so data is written and parsed by the same
  // converter.
  public final AgathaEventDataListConverter __agathaEventDataListConverter = new AgathaEventDataListConverter();

  // A statement reused across calls, which makes acquire/release around each use required.
  public final SharedSQLiteStatement __preparedStmtOfDeleteOldestLogs;

  public AgathaDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAgathaLogModel = new EntityInsertionAdapter<AgathaLogModel>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AgathaLogModel entity) {
        // Together with nullif(?, 0) in the query, an id of 0 is inserted as NULL, which leaves
        // choosing the key to the database.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getMetaId());
        statement.bindString(3, entity.getEvent());
        statement.bindLong(4, entity.getTimestamp());
        // The converter may return null, which is stored as SQL NULL rather than a string.
        final String _tmp = __agathaEventDataListConverter.toJsonString(entity.getData());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        statement.bindString(6, entity.getLang());
        statement.bindString(7, entity.getAppVersionSha());
        statement.bindString(8, entity.getAppVersion());
        statement.bindString(9, entity.getShopId());
        statement.bindString(10, entity.getMarket());
        statement.bindString(11, entity.getEnv());
        // guid and userId are the only entity fields that get a null check; every other string is
        // bound directly.
        if (entity.getGuid() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getGuid());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUserId());
        }
        statement.bindString(14, entity.getOsVersion());
        statement.bindString(15, entity.getDeviceName());
        statement.bindString(16, entity.getPlatform());
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE overwrites any row that conflicts on a unique key such as an existing id. The
        // column order here must match bind indices 1 to 16.
        return "INSERT OR REPLACE INTO `AgathaLogModel` (`id`,`metaId`,`event`,`timestamp`,`data`,`lang`,`appVersionSha`,`appVersion`,`shopId`,`market`,`env`,`guid`,`userId`,`osVersion`,`deviceName`,`platform`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteOldestLogs = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the `limit` earliest rows for one metaId. With limit 50 and 30 matching rows,
        // all 30 go. Rows with equal timestamps have no defined order among themselves.
        final String _query = "DELETE FROM AgathaLogModel WHERE id IN (SELECT id FROM AgathaLogModel WHERE metaId = ? ORDER BY timestamp ASC LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Object insertLog(final AgathaLogModel log, final Continuation<? super Unit> continuation) {
    // The true flag runs the callable in a transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAgathaLogModel.insert(log);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteOldestLogs(final String metaId, final int limit,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before binding. The outer finally returns it to the shared
        // pool even when the transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestLogs.acquire();
        int _argIndex = 1;
        // Index 1 is metaId and index 2 is the LIMIT, matching the order of the placeholders.
        _stmt.bindString(_argIndex, metaId);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldestLogs.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object countLogs(final Continuation<? super Long> continuation) {
    // Counts rows for every metaId, not for one.
    final String _sql = "SELECT COUNT(*) FROM AgathaLogModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets the query be abandoned when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Long _result;
          // COUNT(*) always yields one row, so the 0 branch only guards an empty cursor.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getLong(0);
          } else {
            _result = 0L;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getOldestLog(final Continuation<? super AgathaLogModel> continuation) {
    // Oldest row across all metaIds, not filtered like getLogs.
    final String _sql = "SELECT * FROM AgathaLogModel ORDER BY timestamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AgathaLogModel>() {
      @Override
      @NonNull
      public AgathaLogModel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column positions, so each index is found by name. A missing
          // column throws here, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMetaId = CursorUtil.getColumnIndexOrThrow(_cursor, "metaId");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfAppVersionSha = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersionSha");
          final int _cursorIndexOfAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "appVersion");
          final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shopId");
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfEnv = CursorUtil.getColumnIndexOrThrow(_cursor, "env");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "osVersion");
          final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final AgathaLogModel _result;
          // An empty table yields null instead of an exception.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpMetaId;
            _tmpMetaId = _cursor.getString(_cursorIndexOfMetaId);
            final String _tmpEvent;
            _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfData);
            }
            final List<AgathaEventData> _tmpData;
            _tmpData = __agathaEventDataListConverter.toAgathaEventDataList(_tmp);
            final String _tmpLang;
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
            final String _tmpAppVersionSha;
            _tmpAppVersionSha = _cursor.getString(_cursorIndexOfAppVersionSha);
            final String _tmpAppVersion;
            _tmpAppVersion = _cursor.getString(_cursorIndexOfAppVersion);
            final String _tmpShopId;
            _tmpShopId = _cursor.getString(_cursorIndexOfShopId);
            final String _tmpMarket;
            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            final String _tmpEnv;
            _tmpEnv = _cursor.getString(_cursorIndexOfEnv);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpOsVersion;
            _tmpOsVersion = _cursor.getString(_cursorIndexOfOsVersion);
            final String _tmpDeviceName;
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
            final String _tmpPlatform;
            _tmpPlatform = _cursor.getString(_cursorIndexOfPlatform);
            // The arguments follow the table's column order and must stay aligned with the entity
            // constructor.
            _result = new AgathaLogModel(_tmpId,_tmpMetaId,_tmpEvent,_tmpTimestamp,_tmpData,_tmpLang,_tmpAppVersionSha,_tmpAppVersion,_tmpShopId,_tmpMarket,_tmpEnv,_tmpGuid,_tmpUserId,_tmpOsVersion,_tmpDeviceName,_tmpPlatform);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLogs(final String metaId, final int limit,
      final Continuation<? super List<AgathaLog>> continuation) {
    // Only three columns are selected, which is why the indexes below can be fixed at 0, 1 and 2.
    final String _sql = "SELECT event, timestamp, data FROM AgathaLogModel WHERE metaId = ? ORDER BY timestamp ASC LIMIT ?";
    // The two arguments are bound here, before the Callable runs, so the statement is ready when
    // the query executes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, metaId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AgathaLog>>() {
      @Override
      @NonNull
      public List<AgathaLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEvent = 0;
          final int _cursorIndexOfTimestamp = 1;
          final int _cursorIndexOfData = 2;
          // The capacity is presized from the cursor's row count.
          final List<AgathaLog> _result = new ArrayList<AgathaLog>(_cursor.getCount());
          // The cursor starts before the first row. No matches gives an empty list, never null.
          while (_cursor.moveToNext()) {
            final AgathaLog _item;
            final String _tmpEvent;
            _tmpEvent = _cursor.getString(_cursorIndexOfEvent);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfData);
            }
            final List<AgathaEventData> _tmpData;
            _tmpData = __agathaEventDataListConverter.toAgathaEventDataList(_tmp);
            _item = new AgathaLog(_tmpEvent,_tmpTimestamp,_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
