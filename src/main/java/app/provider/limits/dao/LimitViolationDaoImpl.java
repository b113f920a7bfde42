/*
 * Stores limit violations as SwitchOptionParams rows in the LimitViolation table, each with a
 * type, a long value, an optional final date and a key. A prebuilt INSERT OR REPLACE adapter
 * writes rows, and a shared DELETE statement empties the table. Each write method opens its own
 * transaction, and Android nests them, so inside saveLimitViolations the delete and the insert
 * commit or roll back as one. Reads turn the stored long back into a DateTime through
 * TypeConverters.
 */
package app.provider.limits.dao;

import org.joda.time.DateTime;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.prefs.db.TypeConverters;
import app.features.switchoptions.SwitchOptionParams;

import java.util.ArrayList;
import java.util.List;

public final class LimitViolationDaoImpl implements LimitViolationsDao {
   public final RoomDatabase __db;
   public final TypeConverters __dateTimeConverter = new TypeConverters();
   public final EntityInsertionAdapter __insertionAdapterOfSwitchOptionParams;
   public final SharedSQLiteStatement __preparedStmtOfClearLimitViolations;

   public LimitViolationDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfSwitchOptionParams = new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `LimitViolation`(`type`,`value`,`finalDate`,`key`) VALUES (?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object item) {
            SwitchOptionParams value = (SwitchOptionParams) item;
            // Each nullable field is checked, so a null becomes bindNull instead of reaching
            // bindString.
            if (value.getType() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getType());
            }

            statement.bindLong(2, value.getValue());
            // A null result from the converter is stored as NULL, which getLimitViolations later
            // passes back to longToDateTime as null.
            Long _tmp = LimitViolationDaoImpl.this.__dateTimeConverter.dateTimeToLong(value.getFinalDate());
            if (_tmp == null) {
               statement.bindNull(3);
            } else {
               statement.bindLong(3, _tmp);
            }

            if (value.getKey() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getKey());
            }

         }
      };
      this.__preparedStmtOfClearLimitViolations = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM limitviolation";
         }
      };
   }

   // Replaces all stored limit violations within one transaction
   @Override
   public void saveLimitViolations(List<SwitchOptionParams> limits) {
      this.__db.beginTransaction();

      try {
         if (limits == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(limits, "limits");
            throw null;
         } else {
            // Deleting first means rows missing from the new list are gone afterwards. The
            // replace-insert alone would keep any row it does not conflict with.
            clearLimitViolations();
            replaceLimitViolations(limits);
            // This line is reached only if both steps return. If either throws, endTransaction
            // rolls back the delete as well and the previous rows stay.
            this.__db.setTransactionSuccessful();
         }
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void replaceLimitViolations(List<SwitchOptionParams> limits) {
      this.__db.beginTransaction();

      try {
         // The insert runs once per list element. An empty list inserts nothing, so after
         // saveLimitViolations with an empty list the table is empty.
         this.__insertionAdapterOfSwitchOptionParams.insert(limits);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void clearLimitViolations() {
      // The statement is acquired before the transaction and released in finally, so the reusable
      // statement is returned even when the delete throws.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfClearLimitViolations.acquire();
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfClearLimitViolations.release(_stmt);
      }

   }

   @Override
   public List<SwitchOptionParams> getLimitViolations() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM limitviolation", 0);
      Cursor _cursor = this.__db.query(_statement);

      try {
         // Indexes are looked up once by column name, before the loop. A missing column throws
         // rather than yielding -1.
         int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
         int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
         int _cursorIndexOfFinalDate = _cursor.getColumnIndexOrThrow("finalDate");
         int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
         // The list is presized to the row count, so an empty table yields an empty list, never
         // null.
         List<SwitchOptionParams> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _tmpType = _cursor.getString(_cursorIndexOfType);
            long _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            Long _tmp;
            // The column is checked with isNull first, so a NULL finalDate reaches the converter
            // as null rather than as a number.
            if (_cursor.isNull(_cursorIndexOfFinalDate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getLong(_cursorIndexOfFinalDate);
            }

            DateTime _tmpFinalDate = this.__dateTimeConverter.longToDateTime(_tmp);
            String _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _result.add(new SwitchOptionParams(_tmpType, _tmpValue, _tmpFinalDate, _tmpKey));
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }
}
