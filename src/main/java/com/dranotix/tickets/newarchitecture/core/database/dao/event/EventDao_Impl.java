/*
 * Stores and reads `event` rows, each holding a single `id` column, through a Room database. The
 * write methods wrap one adapter call in a transaction that commits only if the call returns
 * normally. The read methods build a pooled query, run it through DBUtil, turn each row's id into
 * a new CoreDbEvent and then close the cursor and release the statement in `finally`. Both
 * adapters bind the id at position 1, as a string or as SQL NULL.
 */
package com.dranotix.tickets.newarchitecture.core.database.dao.event;

import android.database.Cursor;

import com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CoreDbEvent> __insertionAdapterOfCoreDbEvent;

  private final EntityDeletionOrUpdateAdapter<CoreDbEvent> __deletionAdapterOfCoreDbEvent;

  public EventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCoreDbEvent = new EntityInsertionAdapter<CoreDbEvent>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint conflict throws out of `insertAll` before
        // `setTransactionSuccessful`, so every row in that batch is rolled back.
        return "INSERT OR ABORT INTO `event` (`id`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CoreDbEvent value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }
    };
    // Deletes event rows by id; delete runs it inside a transaction.
    this.__deletionAdapterOfCoreDbEvent = new EntityDeletionOrUpdateAdapter<CoreDbEvent>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, CoreDbEvent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }

      @Override
      public String createQuery() {
        return "DELETE FROM `event` WHERE `id` = ?";
      }
    };
  }

  @Override
  public void insertAll(final CoreDbEvent... events) {
    // Refuses a blocking call made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoreDbEvent.insert(events);
      __db.setTransactionSuccessful();
    } finally {
      // Commits only if the transaction was marked successful; otherwise, as after an exception,
      // it rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CoreDbEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity's id into the DELETE statement; an id matching no row deletes nothing.
      __deletionAdapterOfCoreDbEvent.handle(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CoreDbEvent> getAll() {
    final String _sql = "SELECT * FROM event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor into memory, and null means the query cannot be
    // cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up once, outside the loop; it throws if the result has no `id` column.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The row count presizes the list, so an empty table returns an empty list, not null.
      final List<CoreDbEvent> _result = new ArrayList<CoreDbEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item = null;
        } else {
          _item = _cursor.getString(_cursorIndexOfName);
        }
        final CoreDbEvent _item_1 = new CoreDbEvent(_item);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to the shared pool, so it must not be touched after this line.
      _statement.release();
    }
  }

  @Override
  public List<CoreDbEvent> loadAllByIds(final List<Integer> ids) {
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM event WHERE id IN (");
    // With an empty list the SQL ends in `IN ()`, which SQLite accepts and which matches no rows.
    final int _inputSize = ids.size();
    // One comma-separated placeholder per id
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For ids [3, 7] the SQL is `... IN (?,?)`, with 3 bound at index 1 and 7 at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Unboxing a null element throws NullPointerException before the query runs.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<CoreDbEvent> _result = new ArrayList<CoreDbEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_1 = null;
        } else {
          _item_1 = _cursor.getString(_cursorIndexOfName);
        }
        final CoreDbEvent _item_2 = new CoreDbEvent(_item_1);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
