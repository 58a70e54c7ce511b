/*
 * Implements a Room database with one table, event, keyed by a non-null TEXT id. createOpenHelper
 * supplies a delegate that creates, drops, opens and validates the schema at version 1.
 * createInvalidationTracker watches the event table, clearAllTables empties it, and eventDao
 * builds the DAO instance lazily. Each raw SQL statement goes through the instrumentation helper
 * when the database object is a platform SQLiteDatabase, and through execSQL otherwise, with
 * identical SQL on both paths.
 */
package com.dranotix.tickets.newarchitecture.core.database;

import androidx.room.util.DBUtil;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao;
import com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao_Impl;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

@Instrumented
public final class CoreDatabase_Impl extends CoreDatabase {
  /**
   * Volatile so the unsynchronized first read in eventDao sees a fully constructed instance
   * published by another thread.
   */
  private volatile EventDao _eventDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's 1 is the schema version. The first trailing string is the identity hash that
    // createAllTables stores in room_master_table and that is compared on open; the second is a
    // legacy hash that is also accepted.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The (Object) cast is needed for this instanceof to compile, because SQLiteDatabase is a
        // final class that does not implement SupportSQLiteDatabase.
        if (!((Object) db instanceof SQLiteDatabase)) {
          // IF NOT EXISTS keeps this statement harmless when the table is already present.
          db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // The hash written here is the same string passed to RoomOpenHelper below, and the two
        // must be kept equal.
        if (!((Object) db instanceof SQLiteDatabase)) {
          // The fixed row id 42 combined with INSERT OR REPLACE keeps a single hash row,
          // overwriting any earlier one.
          db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4ae8aa27ca2540bda98eebf1c61489b')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4ae8aa27ca2540bda98eebf1c61489b')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSQL("DROP TABLE IF EXISTS `event`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `event`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).getClass();
			Intrinsics.checkNotNullParameter(db, "db");
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).getClass();
			Intrinsics.checkNotNullParameter(db, "db");
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is recorded and the invalidation tracker set up before any registered
        // callback's onOpen runs, so callbacks see an opened and tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before migrations run; onPostMigrate below does
        // nothing afterwards.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsEvent = new HashMap<String, TableInfo.Column>(1);
        // Expected column: id, type TEXT, not null, primary-key position 1, no default value.
        _columnsEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet _foreignKeysEvent = new HashSet(0);
        final HashSet _indicesEvent = new HashSet(0);
        final TableInfo _infoEvent = new TableInfo("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        // Reads the table as it actually exists. Any difference from the expected columns, foreign
        // keys or indices fails validation, and the message shows both versions so the mismatch
        // can be located.
        final TableInfo _existingEvent = TableInfo.read(db, "event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "event(com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e4ae8aa27ca2540bda98eebf1c61489b", "8a09db34087fdff70fd92b10ba6d8932");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false, false);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTables = new HashMap(0);
    // Only event is tracked, with no shadow or view tables, so change notifications are raised for
    // writes to that table alone.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "event");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread, since the delete and the VACUUM below block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = ((FrameworkSQLiteOpenHelper) super.getOpenHelper()).getWritableDatabase();
    try {
      // The delete runs in a transaction, so it either commits fully or, if it throws, is rolled
      // back when endTransaction runs without setTransactionSuccessful.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `event`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `event`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This cleanup runs even after a failed delete: first a full WAL checkpoint, then VACUUM
      // only if no transaction is still open, since SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // EventDao's converter classes are reported so Room can check that each one was supplied when
    // the database was built.
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // This empty set, and the empty list below, mean no auto-migrations are declared.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public EventDao eventDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the repeated
    // check inside the lock stops two threads from each creating one.
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }
}
