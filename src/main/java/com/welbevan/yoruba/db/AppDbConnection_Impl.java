/*
 * Implements the database by building the SQLite open helper whose callback creates, drops and
 * checks the ResultBean and CategoryBean tables, and by handing out lazily created DAOs.
 * RoomOpenHelper calls createAllTables on a new file, validateMigration to compare the on-disk
 * tables with the expected columns, and onOpen to attach the invalidation tracker before running
 * registered callbacks. clearAllTables empties both tables in one transaction and then compacts
 * the file. Both DAO getters lock on this object, so each DAO is built at most once per database
 * instance.
 */
package com.welbevan.yoruba.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDbConnection_Impl extends AppDbConnection {
  // Cached DAO. It is volatile so that a value set inside the synchronized block is seen by the
  // unsynchronized first check in resultDao().
  private volatile ResultDao _resultDao;

  private volatile CategoryDao _categoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must match the @Database version. The first trailing string is the same
    // value written as identity_hash below, and RoomOpenHelper compares it on open to detect a
    // schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Booleans are stored as INTEGER NOT NULL, and option is the only nullable column.
        // `select` is backquoted because it is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ResultBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `c_id` INTEGER NOT NULL, `option` TEXT, `correct` INTEGER NOT NULL, `select` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CategoryBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `c_id` INTEGER NOT NULL, `pos` INTEGER NOT NULL, `complete` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity, and INSERT OR REPLACE keeps a single row there if
        // creation runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"272a71ee34acf902592ce086f6b2e88c\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped; room_master_table stays.
        _db.execSQL("DROP TABLE IF EXISTS `ResultBean`");
        _db.execSQL("DROP TABLE IF EXISTS `CategoryBean`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialised before the registered
        // callbacks run, so those callbacks already see the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each Column gives name, type, not-null flag and primary-key position (1 for id, 0 for
        // the rest). No foreign keys or indices are expected.
        final HashMap<String, TableInfo.Column> _columnsResultBean = new HashMap<String, TableInfo.Column>(5);
        _columnsResultBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsResultBean.put("c_id", new TableInfo.Column("c_id", "INTEGER", true, 0));
        _columnsResultBean.put("option", new TableInfo.Column("option", "TEXT", false, 0));
        _columnsResultBean.put("correct", new TableInfo.Column("correct", "INTEGER", true, 0));
        _columnsResultBean.put("select", new TableInfo.Column("select", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResultBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResultBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResultBean = new TableInfo("ResultBean", _columnsResultBean, _foreignKeysResultBean, _indicesResultBean);
        final TableInfo _existingResultBean = TableInfo.read(_db, "ResultBean");
        // Any difference in columns, types, nullability or keys aborts opening, and the exception
        // message carries both table descriptions.
        if (! _infoResultBean.equals(_existingResultBean)) {
          throw new IllegalStateException("Migration didn't properly handle ResultBean(com.welbevan.yoruba.model.ResultBean).\n"
                  + " Expected:\n" + _infoResultBean + "\n"
                  + " Found:\n" + _existingResultBean);
        }
        final HashMap<String, TableInfo.Column> _columnsCategoryBean = new HashMap<String, TableInfo.Column>(4);
        _columnsCategoryBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCategoryBean.put("c_id", new TableInfo.Column("c_id", "INTEGER", true, 0));
        _columnsCategoryBean.put("pos", new TableInfo.Column("pos", "INTEGER", true, 0));
        _columnsCategoryBean.put("complete", new TableInfo.Column("complete", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategoryBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategoryBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategoryBean = new TableInfo("CategoryBean", _columnsCategoryBean, _foreignKeysCategoryBean, _indicesCategoryBean);
        final TableInfo _existingCategoryBean = TableInfo.read(_db, "CategoryBean");
        if (! _infoCategoryBean.equals(_existingCategoryBean)) {
          throw new IllegalStateException("Migration didn't properly handle CategoryBean(com.welbevan.yoruba.model.CategoryBean).\n"
                  + " Expected:\n" + _infoCategoryBean + "\n"
                  + " Found:\n" + _existingCategoryBean);
        }
      }
    }, "272a71ee34acf902592ce086f6b2e88c", "62636ffd1f7428f66d5d9dcda5a64e76");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder configuration creates the actual helper; the callback above is
    // what ties it to this schema.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both table names are registered so that writes to either table notify observers.
    return new InvalidationTracker(this, "ResultBean","CategoryBean");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ResultBean`");
      _db.execSQL("DELETE FROM `CategoryBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This sits in finally, so the full WAL checkpoint runs even if the deletes failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite forbids VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ResultDao resultDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_resultDao != null) {
      return _resultDao;
    } else {
      synchronized(this) {
        if(_resultDao == null) {
          _resultDao = new ResultDao_Impl(this);
        }
        return _resultDao;
      }
    }
  }

  @Override
  public CategoryDao categoryDao() {
    // Same pattern as resultDao(), sharing the lock on this object.
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }
}
