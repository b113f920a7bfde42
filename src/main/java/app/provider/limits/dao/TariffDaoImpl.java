/*
 * Stores the current tariff in the CurrentTariff table as an id, name, size, payment type and
 * photo-limit flag. save writes through an INSERT OR REPLACE adapter, and clear empties the table
 * with a shared delete statement. update runs clear and then save inside its own transaction, so
 * the given tariff is left as the only row. observe returns an RxJava Maybe whose query runs on
 * each subscription and reads at most one row.
 */
package app.provider.limits.dao;

import androidx.room.EntityInsertionAdapter;
import io.reactivex.Maybe;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class TariffDaoImpl implements CurrentTariffDao {
   public final RoomDatabase __db;
   public final EntityInsertionAdapter __insertionAdapterOfTariffInfo;
   public final SharedSQLiteStatement __preparedStmtOfClear;

   public TariffDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfTariffInfo = new EntityInsertionAdapter(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `CurrentTariff`(`id`,`name`,`size`,`paymentType`,`havePhotoLimit`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Object item) {
            CurrentTariff value = (CurrentTariff) item;
            if (value.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getId());
            }

            if (value.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getName());
            }

            statement.bindLong(3, value.getSize());
            if (value.getPaymentType() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getPaymentType());
            }

            // The boolean is stored as 1 or 0, and observe maps any nonzero value back to true.
            statement.bindLong(5, value.getHasPhotoLimit() ? 1L : 0L);
         }
      };
      this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
         @Override
         public String createQuery() {
            return "DELETE FROM currenttariff";
         }
      };
   }

   @Override
   public void save(CurrentTariff tariff) {
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfTariffInfo.insert(tariff);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   // Replaces the stored tariff within one transaction
   @Override
   public void update(CurrentTariff tariff) {
      this.__db.beginTransaction();

      try {
         if (tariff == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tariff, "tariff");
            throw null;
         } else {
            // Clearing first drops rows that the replace-insert would not overwrite, so only the
            // given tariff remains.
            clear();
            save(tariff);
            // Success is set only after both inner steps finish. A failure in either rolls back
            // the outer transaction, which restores the previous tariff.
            this.__db.setTransactionSuccessful();
         }
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void clear() {
      // The statement is acquired before the transaction and released in finally, so the reusable
      // statement is returned even if the delete throws.
      SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
      this.__db.beginTransaction();

      try {
         _stmt.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfClear.release(_stmt);
      }

   }

   @Override
   public Maybe<CurrentTariff> observe() {
      // The LIMIT 1 query is built once per observe() call, and every subscription to the returned
      // Maybe reuses it.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM currenttariff limit 1", 0);
      return Maybe.fromCallable((Callable)(new Callable<CurrentTariff>() {
         @Override
         public void finalize() {
            _statement.release();
         }

         @Override
         public CurrentTariff call() throws Exception {
            Cursor _cursor = TariffDaoImpl.this.__db.query(_statement);

            Object found;
            try {
               int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
               int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
               int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
               int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
               int _cursorIndexOfHavePhotoLimit = _cursor.getColumnIndexOrThrow("havePhotoLimit");
               CurrentTariff _result;
               // An empty table yields null, which Maybe.fromCallable turns into completion with
               // no value rather than an error.
               if (_cursor.moveToFirst()) {
                  String _tmpId = _cursor.getString(_cursorIndexOfId);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                  String _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
                  boolean _tmpHavePhotoLimit;
                  if (_cursor.getInt(_cursorIndexOfHavePhotoLimit) != 0) {
                     _tmpHavePhotoLimit = true;
                  } else {
                     _tmpHavePhotoLimit = false;
                  }

                  _result = new CurrentTariff(_tmpId, _tmpName, _tmpSize, _tmpPaymentType, _tmpHavePhotoLimit);
               } else {
                  _result = null;
               }

               found = _result;
            } finally {
               // The cursor is closed after every call, while the statement outlives it.
               _cursor.close();
            }

            return (CurrentTariff)found;
         }
      }));
   }
}
