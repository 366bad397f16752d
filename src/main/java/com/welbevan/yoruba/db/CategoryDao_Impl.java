/*
 * Implements CategoryDao on a RoomDatabase. Each write method pairs with a prepared SQL adapter
 * built once in the constructor, and each read uses a pooled RoomSQLiteQuery. Every write runs
 * inside its own transaction on the shared database, so it nests in any transaction the caller
 * already holds. Reads map cursor rows into CategoryBean objects, turn the stored 0/1 complete
 * column back into a boolean, and close the cursor and release the query in finally.
 */
package com.welbevan.yoruba.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbevan.yoruba.model.CategoryBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryDao_Impl implements CategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCategoryBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCategoryBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCategoryBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCategorydb;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert SQL and the bind order must stay in step: positions 1–4 are id, c_id, pos and
    // complete.
    this.__insertionAdapterOfCategoryBean = new EntityInsertionAdapter<CategoryBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next AUTOINCREMENT id. OR
        // ABORT makes a duplicate non-zero id fail the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `CategoryBean`(`id`,`c_id`,`pos`,`complete`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getC_id());
        stmt.bindLong(3, value.getPos());
        final int _tmp;
        // complete is stored as 1 or 0 to match the INTEGER column.
        _tmp = value.isComplete() ? 1 : 0;
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfCategoryBean = new EntityDeletionOrUpdateAdapter<CategoryBean>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed bean do not affect which
        // row is removed.
        return "DELETE FROM `CategoryBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCategoryBean = new EntityDeletionOrUpdateAdapter<CategoryBean>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id, is rewritten from the bean. A bean whose id has no row
        // updates nothing.
        return "UPDATE OR ABORT `CategoryBean` SET `id` = ?,`c_id` = ?,`pos` = ?,`complete` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CategoryBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getC_id());
        stmt.bindLong(3, value.getPos());
        final int _tmp;
        _tmp = value.isComplete() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Parameter 5 is the WHERE id, so the id is bound twice.
        stmt.bindLong(5, value.getId());
      }
    };
    // Statement for the bulk delete, reused across calls through acquire and release.
    this.__preparedStmtOfDeleteCategorydb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from categorybean where c_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(CategoryBean categoryBean) {
    // endTransaction in finally rolls the insert back unless setTransactionSuccessful was reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCategoryBean.insert(categoryBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(CategoryBean categoryBean) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfCategoryBean.handle(categoryBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(CategoryBean newCategoryBean) {
    __db.beginTransaction();
    try {
      __updateAdapterOfCategoryBean.handle(newCategoryBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCategorydb(int id) {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategorydb.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Removes every row with this c_id, which may be several, since c_id has no unique
      // constraint.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategorydb.release(_stmt);
    }
  }

  @Override
  public List<CategoryBean> getAllCategoryBeans() {
    final String _sql = "select * from categorybean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once per query rather than per row; a missing column
      // throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCId = _cursor.getColumnIndexOrThrow("c_id");
      final int _cursorIndexOfPos = _cursor.getColumnIndexOrThrow("pos");
      final int _cursorIndexOfComplete = _cursor.getColumnIndexOrThrow("complete");
      // Capacity comes from the row count. An empty table yields an empty list, never null.
      final List<CategoryBean> _result = new ArrayList<CategoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryBean _item;
        _item = new CategoryBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setC_id(_cursor.getInt(_cursorIndexOfCId));
        _item.setPos(_cursor.getInt(_cursorIndexOfPos));
        final boolean _tmpComplete;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfComplete);
        // Any non-zero stored value reads as true.
        _tmpComplete = _tmp != 0;
        _item.setComplete(_tmpComplete);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isCategoryComplete(int id) {
    final String _sql = "select complete from categorybean where c_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      // Only the first matching row is read. When no row exists for the c_id, for example an
      // unknown id 7, the method returns false instead of throwing.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
