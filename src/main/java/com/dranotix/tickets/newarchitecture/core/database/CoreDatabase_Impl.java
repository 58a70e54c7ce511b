package com.dranotix.tickets.newarchitecture.core.database;

import support.MigrationSupport;

import android.database.sqlite.SQLiteDatabase;

import callback.DatabaseCallback;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao;
import com.dranotix.tickets.newarchitecture.core.database.dao.event.EventDao_Impl;

import helperconfig.OpenHelperConfiguration;

import openhelper.OpenHelperCallback;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import migration.SchemaMigration;

import room.DatabaseConfig;
import room.OpenHelperDelegate;
import room.SchemaValidationResult;
import room.TableInvalidationTracker;

import intrinsics.KotlinIntrinsics;

import schema.ColumnSchema;
import schema.TableSchema;

import sqlite.SqlDatabase;
import sqlite.SqlOpenHelper;

import sqliteframework.FrameworkSqlOpenHelper;

/**
 * Database implementation with a single `event` table. Schema version 1 is passed to the
 * open-helper delegate.
 */
@Instrumented
public final class CoreDatabase_Impl extends CoreDatabase {
  private volatile EventDao _eventDao;

  @Override
  public SqlOpenHelper createOpenHelper(DatabaseConfig config) {
    final OpenHelperCallback _openCallback = new OpenHelperCallback(config, new OpenHelperDelegate(1) {
      @Override
      public void createAllTables(SqlDatabase db) {
        // Each statement goes through the instrumentation wrapper when the handle is an
        // SQLiteDatabase, and through execSql otherwise. Both paths run identical SQL.
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSql("CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS `event` (`id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // The hash written here is the same string passed to OpenHelperCallback below, and the two
        // must be kept equal.
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4ae8aa27ca2540bda98eebf1c61489b')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e4ae8aa27ca2540bda98eebf1c61489b')");
        }
      }

      @Override
      public void dropAllTables(SqlDatabase db) {
        if (!((Object) db instanceof SQLiteDatabase)) {
          db.execSql("DROP TABLE IF EXISTS `event`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) db, "DROP TABLE IF EXISTS `event`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((DatabaseCallback) mCallbacks.get(_i)).getClass();
			KotlinIntrinsics.checkNotNullParameter(db, "db");
          }
        }
      }

      @Override
      public void onCreate(SqlDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((DatabaseCallback) mCallbacks.get(_i)).getClass();
			KotlinIntrinsics.checkNotNullParameter(db, "db");
          }
        }
      }

      @Override
      public void onOpen(SqlDatabase db) {
        // The handle is stored and the invalidation tracker initialised before the callbacks run,
        // so each callback's onOpen sees a ready database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((DatabaseCallback) mCallbacks.get(_i)).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SqlDatabase db) throws IOException {
        MigrationSupport.prepareForMigration(db);
      }

      @Override
      public void onPostMigrate(SqlDatabase db) {
      }

      @Override
      public SchemaValidationResult onValidateSchema(SqlDatabase db) throws IOException {
        // Expected schema: one non-null TEXT column `id` at primary-key position 1, with no
        // foreign keys or indices. Any difference from the table read back gives an invalid result
        // carrying both descriptions.
        final HashMap<String, ColumnSchema> _columnsEvent = new HashMap<String, ColumnSchema>(1);
        _columnsEvent.put("id", new ColumnSchema(1, 1, "id", "TEXT", null, true));
        final HashSet _foreignKeysEvent = new HashSet(0);
        final HashSet _indicesEvent = new HashSet(0);
        final TableSchema _infoEvent = new TableSchema("event", _columnsEvent, _foreignKeysEvent, _indicesEvent);
        final TableSchema _existingEvent = TableSchema.read(db, "event");
        if (!_infoEvent.equals(_existingEvent)) {
          return new SchemaValidationResult(false, "event(com.dranotix.tickets.newarchitecture.core.database.entity.event.CoreDbEvent).\n"
                  + " Expected:\n" + _infoEvent + "\n"
                  + " Found:\n" + _existingEvent);
        }
        return new SchemaValidationResult(true, null);
      }
    }, "e4ae8aa27ca2540bda98eebf1c61489b", "8a09db34087fdff70fd92b10ba6d8932");
    final OpenHelperConfiguration _sqliteConfig = new OpenHelperConfiguration(config.context, config.name, _openCallback, false, false);
    return config.openHelperFactory.create(_sqliteConfig);
  }

  @Override
  public TableInvalidationTracker createInvalidationTracker() {
    final HashMap _shadowTablesMap = new HashMap(0);
    final HashMap _viewTables = new HashMap(0);
    // Only `event` is tracked, with no shadow or view tables.
    return new TableInvalidationTracker(this, _shadowTablesMap, _viewTables, "event");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread. The delete runs inside a transaction, and the finally
    // block runs the checkpoint and VACUUM even if the delete throws.
    super.assertNotMainThread();
    final SqlDatabase _db = ((FrameworkSqlOpenHelper) super.getOpenHelper()).getWritableDatabase();
    try {
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSql("DELETE FROM `event`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "DELETE FROM `event`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A FULL checkpoint moves write-ahead log contents into the main file before VACUUM rebuilds
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.isInTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSql("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db, "VACUUM");
        }
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventDao.class, EventDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<SchemaMigration> getAutoMigrations(
      Map<Class<Object>, Object> autoMigrationSpecs) {
    // No auto-migrations, matching the empty spec set above.
    return Arrays.asList();
  }

  @Override
  public EventDao eventDao() {
    // Double-checked lazy creation. The volatile field lets the unlocked first read see a fully
    // built DAO, and the lock ensures only one EventDao_Impl is ever created.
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
