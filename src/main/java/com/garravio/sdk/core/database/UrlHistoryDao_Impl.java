/*
 * Each suspend DAO method is built as a Callable passed to CoroutinesRoom.execute with the
 * caller's continuation; the call returns either the result or a suspension marker, and its
 * boolean tells Room whether the work needs a transaction. The two writes reuse statements built
 * once in the constructor and run against the database held in __db. The lookup builds a fresh
 * query on each call and frees it once the cursor is closed.
 */
package com.garravio.sdk.core.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** UrlHistoryDao in the form Room 2.6 generates it. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UrlHistoryDao_Impl implements UrlHistoryDao {
  private final RoomDatabase __db;

  // Compiles the insert SQL once and binds each entity into it.
  private final EntityInsertionAdapter<UrlHistoryEntry> __insertionAdapterOfUrlHistoryEntry;

  // One compiled DELETE shared across calls, acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public UrlHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUrlHistoryEntry = new EntityInsertionAdapter<UrlHistoryEntry>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE overwrites the row of a URL that is already stored, so its millis takes the
        // new value.
        return "INSERT OR REPLACE INTO `url_history` (`url`,`millis`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UrlHistoryEntry entity) {
        // Indexes are 1-based and follow the column order of the SQL: 1 is url, 2 is millis.
        statement.bindString(1, entity.getUrl());
        statement.bindLong(2, entity.getMillis());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM url_history WHERE millis < ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final UrlHistoryEntry entry, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Returning inside try still runs endTransaction, which commits because success was marked
        // first.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUrlHistoryEntry.insert(entry);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOlderThan(final long millis, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Bound before the transaction starts; the outer finally releases it even if the delete
        // throws, so the statement stays reusable.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, millis);
        try {
          __db.beginTransaction();
          try {
            // The comparison is strict: with millis 1000, a row stored at 999 is removed and one
            // stored at 1000 is kept.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object findUrl(final String url, final Continuation<? super UrlHistoryEntry> $completion) {
    final String _sql = "SELECT * FROM url_history WHERE url = ? LIMIT 1";
    // Acquired with room for one argument and released after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, url);
    // Lets Room cancel the query when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false, since a single read needs no transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UrlHistoryEntry>() {
      @Override
      @Nullable
      public UrlHistoryEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the result lacks the column.
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "millis");
          final UrlHistoryEntry _result;
          // When no row matches the URL, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final long _tmpMillis;
            _tmpMillis = _cursor.getLong(_cursorIndexOfMillis);
            _result = new UrlHistoryEntry(_tmpUrl, _tmpMillis);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
