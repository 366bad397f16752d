/*
 * Implements ResultDao on a RoomDatabase. Write methods wrap a prepared insert, delete or update
 * adapter in their own transaction, and read methods run a pooled RoomSQLiteQuery and copy each
 * cursor row into a ResultBean. The adapters are built once in the constructor and fix the column
 * order that their bind methods must follow. Booleans travel as 1/0 integers in both directions,
 * and the nullable option text is bound as NULL when absent. Each read closes its cursor and
 * releases its query in finally, even when mapping throws.
 */
package com.welbevan.yoruba.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welbevan.yoruba.model.ResultBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ResultDao_Impl implements ResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfResultBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfResultBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfResultBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCategorydb;

  public ResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Bind order follows the column list: 1 id, 2 c_id, 3 option, 4 correct, 5 select.
    this.__insertionAdapterOfResultBean = new EntityInsertionAdapter<ResultBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL so AUTOINCREMENT picks the id. A clashing non-zero id
        // aborts the insert.
        return "INSERT OR ABORT INTO `ResultBean`(`id`,`c_id`,`option`,`correct`,`select`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResultBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getC_id());
        // option is the only nullable column, so a null string is bound as SQL NULL rather than
        // passed to bindString.
        if (value.getOption() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOption());
        }
        final int _tmp;
        // correct and select are stored as 1 or 0.
        _tmp = value.isCorrect() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelect() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
      }
    };
    this.__deletionAdapterOfResultBean = new EntityDeletionOrUpdateAdapter<ResultBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ResultBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResultBean value) {
        // Only id selects the row to delete.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfResultBean = new EntityDeletionOrUpdateAdapter<ResultBean>(__db) {
      @Override
      public String createQuery() {
        // Overwrites all five columns of the row whose id matches; an unmatched id changes
        // nothing.
        return "UPDATE OR ABORT `ResultBean` SET `id` = ?,`c_id` = ?,`option` = ?,`correct` = ?,`select` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResultBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getC_id());
        if (value.getOption() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOption());
        }
        final int _tmp;
        _tmp = value.isCorrect() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSelect() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // Parameter 6 is the WHERE id, a second binding of the same id.
        stmt.bindLong(6, value.getId());
      }
    };
    // Reusable statement behind deleteCategorydb, handed out and taken back through acquire and
    // release.
    this.__preparedStmtOfDeleteCategorydb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from resultbean where c_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(ResultBean resultBean) {
    // endTransaction rolls the insert back unless setTransactionSuccessful ran, so a failed insert
    // leaves no row behind.
    __db.beginTransaction();
    try {
      __insertionAdapterOfResultBean.insert(resultBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ResultBean resultBean) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfResultBean.handle(resultBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ResultBean newResultBean) {
    __db.beginTransaction();
    try {
      __updateAdapterOfResultBean.handle(newResultBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCategorydb(int id) {
    // Released in finally after the transaction ends, so the statement is returned even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategorydb.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      // Removes all rows with this c_id in one statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategorydb.release(_stmt);
    }
  }

  @Override
  public List<ResultBean> getAllResultBeans() {
    // The lower-case resultBean still finds table ResultBean, because SQLite table names ignore
    // case.
    final String _sql = "select * from resultBean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are resolved once per query; a missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCId = _cursor.getColumnIndexOrThrow("c_id");
      final int _cursorIndexOfOption = _cursor.getColumnIndexOrThrow("option");
      final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("correct");
      final int _cursorIndexOfSelect = _cursor.getColumnIndexOrThrow("select");
      final List<ResultBean> _result = new ArrayList<ResultBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResultBean _item;
        _item = new ResultBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setC_id(_cursor.getInt(_cursorIndexOfCId));
        // getString returns null for a NULL option, which matches the nullable field.
        _item.setOption(_cursor.getString(_cursorIndexOfOption));
        final boolean _tmpCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCorrect);
        // Any non-zero value reads as true.
        _tmpCorrect = _tmp != 0;
        _item.setCorrect(_tmpCorrect);
        final boolean _tmpSelect;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSelect);
        _tmpSelect = _tmp_1 != 0;
        _item.setSelect(_tmpSelect);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResultBean> getCategoryResultBeans(int id) {
    // Same row mapping as getAllResultBeans, limited to one c_id. No match gives an empty list.
    final String _sql = "select * from resultBean where c_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCId = _cursor.getColumnIndexOrThrow("c_id");
      final int _cursorIndexOfOption = _cursor.getColumnIndexOrThrow("option");
      final int _cursorIndexOfCorrect = _cursor.getColumnIndexOrThrow("correct");
      final int _cursorIndexOfSelect = _cursor.getColumnIndexOrThrow("select");
      final List<ResultBean> _result = new ArrayList<ResultBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResultBean _item;
        _item = new ResultBean();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setC_id(_cursor.getInt(_cursorIndexOfCId));
        _item.setOption(_cursor.getString(_cursorIndexOfOption));
        final boolean _tmpCorrect;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfCorrect);
        _tmpCorrect = _tmp != 0;
        _item.setCorrect(_tmpCorrect);
        final boolean _tmpSelect;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSelect);
        _tmpSelect = _tmp_1 != 0;
        _item.setSelect(_tmpSelect);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCategoryValue(boolean correct, int id) {
    final String _sql = "select COUNT(*) from resultbean where correct = ? and " + " c_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is bound as 1 or 0 to compare with the stored integer. For example, correct=true
    // and id=5 with three correct rows for c_id 5 returns 3.
    _tmp = correct ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) returns one row even when nothing matches, giving 0 there. The else branch also
      // yields 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
