/*
 * Stores and reads PlanEntity rows of the plans table, each operation a Kotlin suspend function
 * that hands a Callable to CoroutinesRoom.execute on the shared RoomDatabase. Both writes run in a
 * transaction, so a call commits fully or not at all. getActivityPlan binds a user id into a
 * pooled query and maps at most one row back. The insert adapter and delete statement are built
 * once and reused by every call.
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

import it.lornero.prontoeasy.data.model.activities_index.PlanEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityPlanDao_Impl implements ActivityPlanDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<PlanEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ActivityPlanDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<PlanEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE lets a row that clashes with an existing key overwrite it instead of aborting
        // the batch.
        return "INSERT OR REPLACE INTO `plans` (`id`,`user_id`,`collaborators`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PlanEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // collaborators is a nullable Integer, so a null is written as SQL NULL instead of being
        // unboxed, which would throw.
        if (value.getCollaborators() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCollaborators());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes each row whose rowid is above zero; the rowids SQLite assigns itself are
        // positive.
        final String _query = "DELETE FROM plans WHERE rowid > 0";
        return _query;
      }
    };
  }

  // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
  // rows already written, so a list of three plans is stored as all three or none.
  @Override
  public Object addPlans(final List<PlanEntity> plans, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(plans);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllPlans(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the statement goes
        // back for reuse even when the delete fails.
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

  // Yields null when no row has this user_id. If several rows match, there is no ORDER BY, so only
  // the first row the cursor returns is used.
  @Override
  public Object getActivityPlan(final int userId, Continuation<? super PlanEntity> continuation) {
    final String _sql = "SELECT * FROM plans WHERE user_id = ?";
    // Pooled query with one bind slot, released in the finally below after the cursor is read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<PlanEntity>() {
      @Override
      public PlanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCollaborators = CursorUtil.getColumnIndexOrThrow(_cursor, "collaborators");
          final PlanEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Integer _tmpCollaborators;
            // getInt has no null result, so NULL is checked first to keep a missing value as null.
            if (_cursor.isNull(_cursorIndexOfCollaborators)) {
              _tmpCollaborators = null;
            } else {
              _tmpCollaborators = _cursor.getInt(_cursorIndexOfCollaborators);
            }
            _result = new PlanEntity(_tmpId,_tmpUserId,_tmpCollaborators);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // No type converters are needed, as every column maps directly to int or Integer.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
