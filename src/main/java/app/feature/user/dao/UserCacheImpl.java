/*
 * Stores one user's profile in the UserEntity table of a Room database and reads it back. The
 * constructor prepares two reusable pieces over the same database: an insertion adapter that maps
 * a UserEntity onto eleven bound columns, and a shared DELETE statement. Reads rebuild a
 * UserEntity column by column, turning 0/1 integers into booleans and handing the date and feature
 * list to one TypeConverters instance; getUser and observeUser both yield the first row, or
 * nothing on an empty table.
 */
package app.feature.user.dao;

import org.joda.time.DateTime;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.prefs.db.TypeConverters;
import app.user.model.UserEntity;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class UserCacheImpl implements UserDao {
  public final RoomDatabase __db;

  /**
   * Raw-typed holder for the adapter built in the constructor; its SQL replaces any row that
   * conflicts on a unique key, so saving again overwrites instead of failing.
   */
  public final EntityInsertionAdapter __insertionAdapterOfUserEntity;

  /**
   * One converter instance serves both directions for the date column (DateTime to and from a
   * Long) and the feature list (string list to and from JSON text).
   */
  public final TypeConverters __timestampConverter = new TypeConverters();

  /**
   * Holds the DELETE statement so clearUser can reuse one compiled statement instead of preparing
   * it each time.
   */
  public final SharedSQLiteStatement __preparedStmtOfClearUser;

  public UserCacheImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 11 used in bind(); inserting or moving
        // a column means renumbering every bind call after it.
        return "INSERT OR REPLACE INTO `UserEntity`(`id`,`phoneId`,`isMts`,`isNew`,`tariffId`,`tariffName`,`isArchivedTariff`,`nextWriteOffDate`,`features`,`lastDigitsCardNumber`,`hasLimitViolations`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Nullable text columns bind SQL NULL when the getter returns null, since bindString
        // rejects a null value.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPhoneId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhoneId());
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0; the readers reverse
        // this with != 0, so any non-zero value reads back as true.
        _tmp = value.isMts() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isNew() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getTariffId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTariffId());
        }
        if (value.getTariffName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTariffName());
        }
        final Integer _tmp_2;
        // isArchivedTariff is a nullable Boolean and keeps three states: null binds NULL, true
        // binds 1, false binds 0; on reading, NULL becomes null and 0 becomes false, not null.
        _tmp_2 = value.isArchivedTariff() == null ? null : (value.isArchivedTariff() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        Long _tmp_3;
        // The converter turns the DateTime into a Long; whenever it returns null, index 8 is bound
        // as NULL instead.
        _tmp_3 = __timestampConverter.dateTimeToLong(value.getNextWriteOffDate());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        String _tmp_4;
        // The feature list is stored as one JSON text column; a null result from the converter
        // leaves index 9 NULL.
        _tmp_4 = __timestampConverter.stringListToJson(value.getFeatures());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        if (value.getLastDigitsCardNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLastDigitsCardNumber());
        }
        final int _tmp_5;
        // Unlike isArchivedTariff this flag has no null branch: it always binds 1 or 0.
        _tmp_5 = value.getHasLimitViolations() ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
      }
    };
    // The DELETE has no WHERE clause, so clearUser removes every row, not just the one getUser
    // returns.
    this.__preparedStmtOfClearUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UserEntity";
        return _query;
      }
    };
  }

  @Override
  public void saveUser(final UserEntity user) {
    // The insert runs in a transaction; if insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEntity.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserEntity getUser() {
    // Without ORDER BY, LIMIT 1 picks whichever row SQLite yields first; with a single stored user
    // that is simply that user.
    final String _sql = "SELECT * FROM UserEntity limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before reading; getColumnIndexOrThrow throws if
      // the table lacks a column, so a schema mismatch surfaces here.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPhoneId = _cursor.getColumnIndexOrThrow("phoneId");
      final int _cursorIndexOfIsMts = _cursor.getColumnIndexOrThrow("isMts");
      final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("isNew");
      final int _cursorIndexOfTariffId = _cursor.getColumnIndexOrThrow("tariffId");
      final int _cursorIndexOfTariffName = _cursor.getColumnIndexOrThrow("tariffName");
      final int _cursorIndexOfIsArchivedTariff = _cursor.getColumnIndexOrThrow("isArchivedTariff");
      final int _cursorIndexOfNextWriteOffDate = _cursor.getColumnIndexOrThrow("nextWriteOffDate");
      final int _cursorIndexOfFeatures = _cursor.getColumnIndexOrThrow("features");
      final int _cursorIndexOfLastDigitsCardNumber = _cursor.getColumnIndexOrThrow("lastDigitsCardNumber");
      final int _cursorIndexOfHasLimitViolations = _cursor.getColumnIndexOrThrow("hasLimitViolations");
      final UserEntity _result;
      // moveToFirst is false on an empty table, and the method then returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpPhoneId;
        _tmpPhoneId = _cursor.getString(_cursorIndexOfPhoneId);
        final boolean _tmpIsMts;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsMts);
        _tmpIsMts = _tmp != 0;
        final boolean _tmpIsNew;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_1 != 0;
        final String _tmpTariffId;
        _tmpTariffId = _cursor.getString(_cursorIndexOfTariffId);
        final String _tmpTariffName;
        _tmpTariffName = _cursor.getString(_cursorIndexOfTariffName);
        final Boolean _tmpIsArchivedTariff;
        final Integer _tmp_2;
        // isNull is checked first so a NULL column becomes a null Boolean instead of whatever
        // getInt would give.
        if (_cursor.isNull(_cursorIndexOfIsArchivedTariff)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchivedTariff);
        }
        _tmpIsArchivedTariff = _tmp_2 == null ? null : _tmp_2 != 0;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNextWriteOffDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfNextWriteOffDate);
        }
        final DateTime _tmpNextWriteOffDate;
        _tmpNextWriteOffDate = __timestampConverter.longToDateTime(_tmp_3);
        final ArrayList<String> _tmpFeatures;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfFeatures);
        // The JSON text, possibly null, goes back through the same converter that wrote it, giving
        // an ArrayList of strings.
        _tmpFeatures = __timestampConverter.jsonToStringList(_tmp_4);
        final String _tmpLastDigitsCardNumber;
        _tmpLastDigitsCardNumber = _cursor.getString(_cursorIndexOfLastDigitsCardNumber);
        final boolean _tmpHasLimitViolations;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasLimitViolations);
        _tmpHasLimitViolations = _tmp_5 != 0;
        // Argument order must match UserEntity's constructor exactly; several are Strings, so
        // swapping two would compile and silently mix fields.
        _result = new UserEntity(_tmpId,_tmpPhoneId,_tmpIsMts,_tmpIsNew,_tmpTariffId,_tmpTariffName,_tmpIsArchivedTariff,_tmpNextWriteOffDate,_tmpFeatures,_tmpLastDigitsCardNumber,_tmpHasLimitViolations);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so they run both on
      // success and when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clearUser() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next clearUser can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearUser.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearUser.release(_stmt);
    }
  }

  @Override
  public Maybe<UserEntity> observeUser() {
    // The statement is created once, when observeUser is called, but the query runs only when the
    // Maybe is subscribed to, and again on each new subscription.
    final String _sql = "SELECT * FROM userentity limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A null result makes Maybe.fromCallable complete without a value, so an empty table shows up
    // as completion rather than an error.
    return Maybe.fromCallable(new Callable<UserEntity>() {
      @Override
      public UserEntity call() {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPhoneId = _cursor.getColumnIndexOrThrow("phoneId");
          final int _cursorIndexOfIsMts = _cursor.getColumnIndexOrThrow("isMts");
          final int _cursorIndexOfIsNew = _cursor.getColumnIndexOrThrow("isNew");
          final int _cursorIndexOfTariffId = _cursor.getColumnIndexOrThrow("tariffId");
          final int _cursorIndexOfTariffName = _cursor.getColumnIndexOrThrow("tariffName");
          final int _cursorIndexOfIsArchivedTariff = _cursor.getColumnIndexOrThrow("isArchivedTariff");
          final int _cursorIndexOfNextWriteOffDate = _cursor.getColumnIndexOrThrow("nextWriteOffDate");
          final int _cursorIndexOfFeatures = _cursor.getColumnIndexOrThrow("features");
          final int _cursorIndexOfLastDigitsCardNumber = _cursor.getColumnIndexOrThrow("lastDigitsCardNumber");
          final int _cursorIndexOfHasLimitViolations = _cursor.getColumnIndexOrThrow("hasLimitViolations");
          final UserEntity _result;
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpPhoneId;
            _tmpPhoneId = _cursor.getString(_cursorIndexOfPhoneId);
            final boolean _tmpIsMts;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsMts);
            _tmpIsMts = _tmp != 0;
            final boolean _tmpIsNew;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsNew);
            _tmpIsNew = _tmp_1 != 0;
            final String _tmpTariffId;
            _tmpTariffId = _cursor.getString(_cursorIndexOfTariffId);
            final String _tmpTariffName;
            _tmpTariffName = _cursor.getString(_cursorIndexOfTariffName);
            final Boolean _tmpIsArchivedTariff;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsArchivedTariff)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsArchivedTariff);
            }
            _tmpIsArchivedTariff = _tmp_2 == null ? null : _tmp_2 != 0;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfNextWriteOffDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfNextWriteOffDate);
            }
            final DateTime _tmpNextWriteOffDate;
            _tmpNextWriteOffDate = __timestampConverter.longToDateTime(_tmp_3);
            final ArrayList<String> _tmpFeatures;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfFeatures);
            _tmpFeatures = __timestampConverter.jsonToStringList(_tmp_4);
            final String _tmpLastDigitsCardNumber;
            _tmpLastDigitsCardNumber = _cursor.getString(_cursorIndexOfLastDigitsCardNumber);
            final boolean _tmpHasLimitViolations;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfHasLimitViolations);
            _tmpHasLimitViolations = _tmp_5 != 0;
            _result = new UserEntity(_tmpId,_tmpPhoneId,_tmpIsMts,_tmpIsNew,_tmpTariffId,_tmpTariffName,_tmpIsArchivedTariff,_tmpNextWriteOffDate,_tmpFeatures,_tmpLastDigitsCardNumber,_tmpHasLimitViolations);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is garbage-collected, because it
      // has to outlive every subscription to the Maybe.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
