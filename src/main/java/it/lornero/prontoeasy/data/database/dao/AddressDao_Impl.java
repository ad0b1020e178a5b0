/*
 * Keeps AddressEntity rows of the addresses table and fetches one by id, with every operation
 * exposed as a Kotlin suspend function run through CoroutinesRoom.execute on the shared
 * RoomDatabase. addAddresses and deleteAllAddresses write inside a transaction. getAddressById
 * binds the id into a pooled query and rebuilds the entity from the first row found. The
 * constructor builds the insert adapter and the delete statement once, and all calls on the
 * instance share them.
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

import it.lornero.prontoeasy.data.model.activities_index.AddressEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AddressDao_Impl implements AddressDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AddressEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public AddressDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<AddressEntity>(__db) {
      @Override
      protected String createQuery() {
        // A row that clashes with an existing key replaces it rather than failing the insert.
        return "INSERT OR REPLACE INTO `addresses` (`id`,`city`,`address`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AddressEntity value) {
        stmt.bindLong(1, value.getId());
        // city and address may be null; each is then written as SQL NULL and read back as null by
        // getAddressById.
        if (value.getCity() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCity());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The rowid test matches every row SQLite numbered itself, as those rowids are positive.
        final String _query = "DELETE FROM addresses WHERE rowid > 0";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction. An exception on any row skips
  // setTransactionSuccessful, so endTransaction undoes the rows before it. An empty list commits
  // nothing.
  @Override
  public Object addAddresses(final List<AddressEntity> addresses,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(addresses);
          db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllAddresses(Continuation<? super Unit> continuation) {
    // The true flag tells CoroutinesRoom the callable runs in a transaction.
    return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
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
          // Released in this outer finally so the shared statement is freed even when the
          // transaction throws.
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns null for an unknown id. Only the first row is read, so any later rows with the same id
  // would be ignored.
  @Override
  public Object getAddressById(final int addressId, Continuation<? super AddressEntity> continuation) {
    final String _sql = "SELECT * FROM addresses WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, addressId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<AddressEntity>() {
      @Override
      public AddressEntity call() throws Exception {
        // Runs the pooled statement bound above; the cursor and the statement are both freed in
        // the finally.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final AddressEntity _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCity;
            // NULL is tested before getString, so a missing city stays null, matching how bind
            // wrote it.
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result = new AddressEntity(_tmpId,_tmpCity,_tmpAddress);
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

  // Empty, because an int and two strings need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
