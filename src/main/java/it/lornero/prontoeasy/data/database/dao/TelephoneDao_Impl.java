/*
 * Manages TelephoneEntity rows of the telephones table: batch insert-or-replace, removal of all
 * rows, and a query for every phone of one activity. Each is shaped as a Kotlin suspend function
 * run by CoroutinesRoom.execute on the shared RoomDatabase. Writes are transactional, so a call
 * commits fully or not at all. getActivityTelephones walks the whole cursor and returns a list,
 * which is empty when nothing matches. The insert adapter and delete statement are built once and
 * shared by all calls.
 */
package it.lornero.prontoeasy.data.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import it.lornero.prontoeasy.data.model.telephones.TelephoneEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TelephoneDao_Impl implements TelephoneDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<TelephoneEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public TelephoneDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<TelephoneEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL and passes other ids through, so id 7 binds as 7
        // and id 0 as NULL. If id is the table's INTEGER PRIMARY KEY, SQLite then picks a new id.
        return "INSERT OR REPLACE INTO `telephones` (`id`,`type`,`phone`,`active`,`country_code`,`activity_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TelephoneEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getType());
        // phone is the only nullable field; type and country_code go through bindString, which
        // rejects null.
        if (value.getPhone() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPhone());
        }
        // active is written as a number and read back with getInt.
        stmt.bindLong(4, value.getActive());
        stmt.bindString(5, value.getCountryCode());
        stmt.bindLong(6, value.getActivityId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows with a positive rowid, which covers the rowids SQLite assigns itself.
        final String _query = "DELETE FROM telephones WHERE rowid > 0";
        return _query;
      }
    };
  }

  // All rows go in under one transaction. A throw on any of them skips setTransactionSuccessful,
  // and endTransaction rolls back the whole list.
  @Override
  public Object addTelephones(final List<TelephoneEntity> telephones,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(telephones);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllTelephones(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Released in the outer finally so the shared statement returns for reuse whether or not
        // the delete succeeds.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every telephone of activityId in cursor order, which is unspecified without an ORDER
  // BY.
  @Override
  public Object getActivityTelephones(final int activityId,
      Continuation<? super List<TelephoneEntity>> continuation) {
    final String _sql = "SELECT * FROM telephones WHERE activity_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<TelephoneEntity>>() {
      @Override
      public List<TelephoneEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          // Sized to the row count, so the list never has to grow; zero rows give an empty list,
          // never null.
          final List<TelephoneEntity> _result = new ArrayList<TelephoneEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once.
          while(_cursor.moveToNext()) {
            final TelephoneEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpPhone;
            // A NULL phone is kept as null, matching how bind writes a null phone.
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final int _tmpActive;
            _tmpActive = _cursor.getInt(_cursorIndexOfActive);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final int _tmpActivityId;
            _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
            _item = new TelephoneEntity(_tmpId,_tmpType,_tmpPhone,_tmpActive,_tmpCountryCode,_tmpActivityId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if building an entity throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Nothing needs a type converter, since the columns are only int and String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
