/*
 * Saves, clears and reads the per-activity connection record in the connections table, handing
 * each database call to Room's coroutine helper CoroutinesRoom.execute. The caller's Continuation
 * is resumed with the callable's result once it finishes. The insert adapter spreads a
 * ConnectionEntity over eleven positional parameters and stores each nullable Boolean as 1, 0 or
 * NULL. The read maps the row back, and it treats any nonzero integer as true. Both writes commit
 * inside a transaction that is rolled back if they throw. The database given to the constructor is
 * shared by both prepared helpers and all three operations.
 */
package it.lornero.prontoeasy.data.database.dao;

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

import it.lornero.prontoeasy.data.model.connection.ConnectionEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityConnectionsDao_Impl implements ActivityConnectionsDao {
  // All transactions, prepared statements and queries in this class run against this one instance.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE text once and rebinds it for each entity, so a row that clashes
  // on a unique key is overwritten instead of raising a constraint error.
  private final EntityInsertionAdapter<ConnectionEntity> __insertionAdapterOfConnectionEntity;

  // Reused across calls; every acquire of it must be paired with a release, as
  // deleteAllConnections does in its outer finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConnections;

  public ActivityConnectionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConnectionEntity = new EntityInsertionAdapter<ConnectionEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here fixes the parameter positions used in bind, so activity_id is 1
        // and tiktok_refresh_token is 11; reordering one without the other would write values into
        // the wrong columns.
        return "INSERT OR REPLACE INTO `connections` (`activity_id`,`fb_connected`,`fb_page_name`,`google_connected`,`google_page_name`,`ig_connected`,`ig_page_name`,`tiktok_connected`,`tiktok_username`,`tiktok_access_token`,`tiktok_refresh_token`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ConnectionEntity entity) {
        // The activity id is a primitive here, so position 1 is never bound as NULL.
        statement.bindLong(1, entity.getActivityId());
        // The Boolean is turned into an Integer first so that all three states survive storage:
        // true becomes 1, false becomes 0 and null becomes SQL NULL.
        final Integer _tmp;
        if (entity.isConnectedToFacebook() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isConnectedToFacebook() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        // Text columns get an explicit bindNull when the value is absent, so bindString is only
        // ever called with a real string.
        if (entity.getFacebookPageName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFacebookPageName());
        }
        final Integer _tmp_1;
        if (entity.isConnectedToGoogle() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isConnectedToGoogle() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_1);
        }
        if (entity.getGooglePageName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGooglePageName());
        }
        final Integer _tmp_2;
        if (entity.isConnectedToInstagram() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.isConnectedToInstagram() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
        if (entity.getInstagramPageName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getInstagramPageName());
        }
        final Integer _tmp_3;
        // TikTok follows the same three-state pattern, and its username and two tokens are bound
        // as plain strings in positions 9 to 11.
        if (entity.isConnectedToTikTok() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.isConnectedToTikTok() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        if (entity.getTiktokUsername() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTiktokUsername());
        }
        if (entity.getTiktokAccessToken() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTiktokAccessToken());
        }
        if (entity.getTiktokRefreshToken() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTiktokRefreshToken());
        }
      }
    };
    this.__preparedStmtOfDeleteAllConnections = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This clears the connections of every activity, not only one; only rows with a rowid of
        // zero or below stay, as the DAO declares.
        final String _query = "DELETE FROM connections WHERE rowid > 0";
        return _query;
      }
    };
  }

  @Override
  public Object addActivityConnections(final ConnectionEntity connections,
      final Continuation<? super Unit> $completion) {
    // The true flag tells Room that this callable runs a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only if the insert returns normally; if it throws,
        // endTransaction in the finally block rolls the write back and the exception reaches the
        // caller.
        __db.beginTransaction();
        try {
          __insertionAdapterOfConnectionEntity.insert(connections);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllConnections(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the outer
        // finally, so it goes back to the shared helper even when the delete or the commit fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConnections.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of deleted rows is discarded, and the caller only learns that the delete
            // completed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllConnections.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getActivityConnections(final int activityId,
      final Continuation<? super ConnectionEntity> $completion) {
    final String _sql = "SELECT * FROM connections WHERE activity_id = ?";
    // The query object comes from Room's pool with one argument slot, and it must be released,
    // which happens after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument positions start at 1, matching the single placeholder in the SQL.
    _statement.bindLong(_argIndex, activityId);
    // The signal lets Room cancel the query if the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs this read outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ConnectionEntity>() {
      @Override
      @Nullable
      public ConnectionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the column order of SELECT * does not matter;
          // if a column is missing, a throw stops the read before any row is built.
          final int _cursorIndexOfActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_id");
          final int _cursorIndexOfIsConnectedToFacebook = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_connected");
          final int _cursorIndexOfFacebookPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "fb_page_name");
          final int _cursorIndexOfIsConnectedToGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "google_connected");
          final int _cursorIndexOfGooglePageName = CursorUtil.getColumnIndexOrThrow(_cursor, "google_page_name");
          final int _cursorIndexOfIsConnectedToInstagram = CursorUtil.getColumnIndexOrThrow(_cursor, "ig_connected");
          final int _cursorIndexOfInstagramPageName = CursorUtil.getColumnIndexOrThrow(_cursor, "ig_page_name");
          final int _cursorIndexOfIsConnectedToTikTok = CursorUtil.getColumnIndexOrThrow(_cursor, "tiktok_connected");
          final int _cursorIndexOfTiktokUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "tiktok_username");
          final int _cursorIndexOfTiktokAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "tiktok_access_token");
          final int _cursorIndexOfTiktokRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "tiktok_refresh_token");
          final ConnectionEntity _result;
          // Only the first matching row is turned into an entity. When no row has this activity
          // id, the method returns null, for example with an activityId of 7 and no stored row for
          // it.
          if (_cursor.moveToFirst()) {
            final int _tmpActivityId;
            _tmpActivityId = _cursor.getInt(_cursorIndexOfActivityId);
            final Boolean _tmpIsConnectedToFacebook;
            final Integer _tmp;
            // isNull is checked before getInt because getInt would report a NULL as 0, which would
            // turn an unknown state into false.
            if (_cursor.isNull(_cursorIndexOfIsConnectedToFacebook)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsConnectedToFacebook);
            }
            if (_tmp == null) {
              _tmpIsConnectedToFacebook = null;
            } else {
              // A stored 1 gives true, 0 gives false and NULL stays null; any other nonzero value,
              // such as 2, also reads as true.
              _tmpIsConnectedToFacebook = _tmp != 0;
            }
            final String _tmpFacebookPageName;
            if (_cursor.isNull(_cursorIndexOfFacebookPageName)) {
              _tmpFacebookPageName = null;
            } else {
              // Page names and the TikTok fields are copied as strings, and NULL columns become
              // null fields.
              _tmpFacebookPageName = _cursor.getString(_cursorIndexOfFacebookPageName);
            }
            final Boolean _tmpIsConnectedToGoogle;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsConnectedToGoogle)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsConnectedToGoogle);
            }
            if (_tmp_1 == null) {
              _tmpIsConnectedToGoogle = null;
            } else {
              _tmpIsConnectedToGoogle = _tmp_1 != 0;
            }
            final String _tmpGooglePageName;
            if (_cursor.isNull(_cursorIndexOfGooglePageName)) {
              _tmpGooglePageName = null;
            } else {
              _tmpGooglePageName = _cursor.getString(_cursorIndexOfGooglePageName);
            }
            final Boolean _tmpIsConnectedToInstagram;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsConnectedToInstagram)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsConnectedToInstagram);
            }
            if (_tmp_2 == null) {
              _tmpIsConnectedToInstagram = null;
            } else {
              _tmpIsConnectedToInstagram = _tmp_2 != 0;
            }
            final String _tmpInstagramPageName;
            if (_cursor.isNull(_cursorIndexOfInstagramPageName)) {
              _tmpInstagramPageName = null;
            } else {
              _tmpInstagramPageName = _cursor.getString(_cursorIndexOfInstagramPageName);
            }
            final Boolean _tmpIsConnectedToTikTok;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsConnectedToTikTok)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsConnectedToTikTok);
            }
            if (_tmp_3 == null) {
              _tmpIsConnectedToTikTok = null;
            } else {
              _tmpIsConnectedToTikTok = _tmp_3 != 0;
            }
            final String _tmpTiktokUsername;
            if (_cursor.isNull(_cursorIndexOfTiktokUsername)) {
              _tmpTiktokUsername = null;
            } else {
              _tmpTiktokUsername = _cursor.getString(_cursorIndexOfTiktokUsername);
            }
            final String _tmpTiktokAccessToken;
            if (_cursor.isNull(_cursorIndexOfTiktokAccessToken)) {
              _tmpTiktokAccessToken = null;
            } else {
              _tmpTiktokAccessToken = _cursor.getString(_cursorIndexOfTiktokAccessToken);
            }
            final String _tmpTiktokRefreshToken;
            if (_cursor.isNull(_cursorIndexOfTiktokRefreshToken)) {
              _tmpTiktokRefreshToken = null;
            } else {
              _tmpTiktokRefreshToken = _cursor.getString(_cursorIndexOfTiktokRefreshToken);
            }
            // The arguments follow ConnectionEntity's constructor order, which matches the column
            // list used by the insert.
            _result = new ConnectionEntity(_tmpActivityId,_tmpIsConnectedToFacebook,_tmpFacebookPageName,_tmpIsConnectedToGoogle,_tmpGooglePageName,_tmpIsConnectedToInstagram,_tmpInstagramPageName,_tmpIsConnectedToTikTok,_tmpTiktokUsername,_tmpTiktokAccessToken,_tmpTiktokRefreshToken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The finally block closes the cursor before returning the query to the pool, on the
          // success path and on any exception.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // No type converters are needed because the Boolean-to-integer conversions are written out
  // inline above.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
