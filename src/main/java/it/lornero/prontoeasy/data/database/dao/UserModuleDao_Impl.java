/*
 * Reads and writes rows of the user_modules table through Room and backs the UserModuleDao
 * interface with suspend-style methods that take a Kotlin Continuation. The constructor builds two
 * reusable statements on the shared RoomDatabase: an upsert for single entities and a table-wide
 * delete. Both write methods run through CoroutinesRoom.execute inside an explicit transaction.
 * The read builds a fresh query on each call, maps each cursor row into a UserModuleEntity and
 * returns the list. The insert's column order and the read's constructor argument order must both
 * match UserModuleEntity's fields.
 */
package it.lornero.prontoeasy.data.database.dao;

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

import it.lornero.prontoeasy.data.model.activities_index.UserModuleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class UserModuleDao_Impl implements UserModuleDao {
  /**
   * Database that every statement, query and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserModuleEntity> __insertionAdapterOfUserModuleEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserModules;

  public UserModuleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row that clashes on a primary or unique key replaces the stored
    // row instead of raising a constraint error.
    this.__insertionAdapterOfUserModuleEntity = new EntityInsertionAdapter<UserModuleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `user_modules` (`id`,`activity_id`,`description`,`key`,`day_mode_icon`,`night_mode_icon`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final androidx.sqlite.db.SupportSQLiteStatement statement,
          @NonNull final UserModuleEntity entity) {
        // Parameter indexes 1 to 6 follow the column list in the query; id and activity_id are
        // bound as longs and are never null here.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getActivityId());
        // Each of the four text columns is bound as SQL NULL when its getter returns null, so a
        // missing field is stored as NULL rather than as text.
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKey());
        }
        if (entity.getWebIconDayMode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWebIconDayMode());
        }
        if (entity.getWebIconNightMode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getWebIconNightMode());
        }
      }
    };
    // Compiled once and shared across calls; deleteAllUserModules acquires it and hands it back
    // afterwards.
    this.__preparedStmtOfDeleteAllUserModules = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The condition matches every row whose rowid is above zero.
        final String _query = "DELETE FROM user_modules WHERE rowid > 0";
        return _query;
      }
    };
  }

  @Override
  public Object addModule(final UserModuleEntity userModule,
      final Continuation<? super Unit> continuation) {
    // The true argument marks the block as transactional for Room; the begin/end pair inside makes
    // the insert commit or roll back as one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserModuleEntity.insert(userModule);
          // Reached only if the insert did not throw; without it endTransaction rolls the insert
          // back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllUserModules(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired outside the transaction and released in the outer finally, so the shared
        // statement goes back even if the delete or the commit throws.
        final androidx.sqlite.db.SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserModules.acquire();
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
          __preparedStmtOfDeleteAllUserModules.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getActivityModules(final int activityId,
      final Continuation<? super List<UserModuleEntity>> continuation) {
    final String _sql = "SELECT * FROM user_modules WHERE activity_id = ?";
    // A pooled query with one bind slot, filled with activityId at index 1 and released after the
    // cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, activityId);
    // The signal lets a coroutine cancellation abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means the read runs without a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserModuleEntity>>() {
      @Override
      @NonNull
      public List<UserModuleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop, because SELECT * gives no
          // fixed column order; getColumnIndexOrThrow fails if a column is absent.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfWebIconDayMode = CursorUtil.getColumnIndexOrThrow(_cursor, "day_mode_icon");
          final int _cursorIndexOfWebIconNightMode = CursorUtil.getColumnIndexOrThrow(_cursor, "night_mode_icon");
          // Presized to the row count; an activityId with no rows yields an empty list, never
          // null.
          final List<UserModuleEntity> _result = new ArrayList<UserModuleEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserModuleEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpActivityId;
            _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
            final String _tmpDescription;
            // The isNull check keeps an SQL NULL as a Java null instead of reading it as text.
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpKey;
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpWebIconDayMode;
            if (_cursor.isNull(_cursorIndexOfWebIconDayMode)) {
              _tmpWebIconDayMode = null;
            } else {
              _tmpWebIconDayMode = _cursor.getString(_cursorIndexOfWebIconDayMode);
            }
            final String _tmpWebIconNightMode;
            if (_cursor.isNull(_cursorIndexOfWebIconNightMode)) {
              _tmpWebIconNightMode = null;
            } else {
              _tmpWebIconNightMode = _cursor.getString(_cursorIndexOfWebIconNightMode);
            }
            // Argument order must match the UserModuleEntity constructor: id, activity id,
            // description, key, day icon, night icon.
            _item = new UserModuleEntity(_tmpId,_tmpActivityId,_tmpDescription,_tmpKey,_tmpWebIconDayMode,_tmpWebIconNightMode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if mapping throws, so the cursor is closed and the pooled query is released
          // on every path.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * The list is empty because this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
