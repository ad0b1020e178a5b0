/*
 * Saves ModuleEntity rows into the modules table, clears the table, and looks one row up by id,
 * each as a Kotlin suspend function that runs a Callable through CoroutinesRoom.execute on the
 * shared RoomDatabase. The two writes are wrapped in a transaction. The lookup binds the id into a
 * pooled query and builds a ModuleEntity from the first row, or returns null. The insert adapter
 * and delete statement are created once in the constructor.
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

import it.lornero.prontoeasy.data.model.activities_index.ModuleEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ModuleDao_Impl implements ModuleDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ModuleEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ModuleDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ModuleEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE: a clashing key overwrites the existing row instead of aborting the insert.
        return "INSERT OR REPLACE INTO `modules` (`id`,`name`,`key`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ModuleEntity value) {
        stmt.bindLong(1, value.getId());
        // name and key are bound with no null check; bindString rejects null, which would throw
        // and roll back the whole batch in addModules.
        stmt.bindString(2, value.getName());
        stmt.bindString(3, value.getKey());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with a positive rowid are matched; the rowids SQLite assigns itself are
        // positive.
        final String _query = "DELETE FROM modules WHERE rowid > 0";
        return _query;
      }
    };
  }

  // For a list of five modules where the fourth throws, the first three are rolled back too, since
  // endTransaction runs without setTransactionSuccessful.
  @Override
  public Object addModules(final List<ModuleEntity> modules, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(modules);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllModules(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire and release bracket the transaction, so the compiled delete is handed back even
        // on failure.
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

  // Returns null if no module has this id; only the first row is read.
  @Override
  public Object getModule(final int id, Continuation<? super ModuleEntity> continuation) {
    final String _sql = "SELECT * FROM modules WHERE id = ?";
    // Pooled statement with a single argument slot, released after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ModuleEntity>() {
      @Override
      public ModuleEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final ModuleEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            // name and key are read without an isNull check, as addModules never writes NULL into
            // them.
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _result = new ModuleEntity(_tmpId,_tmpName,_tmpKey);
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

  // No type converters are needed: the columns map directly to int and String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
