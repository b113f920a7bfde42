package app.provider.limits.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class TariffDaoImpl implements CurrentTariffDao {
   public final o0.s.i __db;
   public final o0.s.c __insertionAdapterOfTariffInfo;
   public final o0.s.q __preparedStmtOfClear;

   public TariffDaoImpl(o0.s.i __db) {
      this.__db = __db;
      this.__insertionAdapterOfTariffInfo = new o0.s.c(__db) {
         @Override
         public String b() {
            return "INSERT OR REPLACE INTO `CurrentTariff`(`id`,`name`,`size`,`paymentType`,`havePhotoLimit`) VALUES (?,?,?,?,?)";
         }

         @Override
         public void a(o0.u.a.f.f statement, Object item) {
            TariffInfo value = (TariffInfo) item;
            if (value.getId() == null) {
               statement.c.bindNull(1);
            } else {
               statement.c.bindString(1, value.getId());
            }

            if (value.getName() == null) {
               statement.c.bindNull(2);
            } else {
               statement.c.bindString(2, value.getName());
            }

            statement.c.bindLong(3, value.getSize());
            if (value.getPaymentType() == null) {
               statement.c.bindNull(4);
            } else {
               statement.c.bindString(4, value.getPaymentType());
            }

            statement.c.bindLong(5, value.getHavePhotoLimit() ? 1L : 0L);
         }
      };
      this.__preparedStmtOfClear = new o0.s.q(__db) {
         @Override
         public String b() {
            return "DELETE FROM currenttariff";
         }
      };
   }

   @Override
   public void save(TariffInfo tariff) {
      this.__db.c();

      try {
         this.__insertionAdapterOfTariffInfo.a(tariff);
         this.__db.h();
      } finally {
         this.__db.e();
      }

   }

   // Replaces the stored tariff within one transaction
   @Override
   public void update(TariffInfo tariff) {
      this.__db.c();

      try {
         if (tariff == null) {
            x.v.c.h.a("tariff");
            throw null;
         } else {
            clear();
            save(tariff);
            this.__db.h();
         }
      } finally {
         this.__db.e();
      }

   }

   @Override
   public void clear() {
      o0.u.a.f.f _stmt = this.__preparedStmtOfClear.a();
      this.__db.c();

      try {
         _stmt.a();
         this.__db.h();
      } finally {
         this.__db.e();
         this.__preparedStmtOfClear.a(_stmt);
      }

   }

   @Override
   public t0.a.n<TariffInfo> observe() {
      final o0.s.k _statement = o0.s.k.a("SELECT * FROM currenttariff limit 1", 0);
      return t0.a.n.a((Callable)(new Callable<TariffInfo>() {
         @Override
         public void finalize() {
            _statement.b();
         }

         @Override
         public TariffInfo call() throws Exception {
            Cursor _cursor = TariffDaoImpl.this.__db.a(_statement);

            Object found;
            try {
               int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
               int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
               int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
               int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
               int _cursorIndexOfHavePhotoLimit = _cursor.getColumnIndexOrThrow("havePhotoLimit");
               TariffInfo _result;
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

                  _result = new TariffInfo(_tmpId, _tmpName, _tmpSize, _tmpPaymentType, _tmpHavePhotoLimit);
               } else {
                  _result = null;
               }

               found = _result;
            } finally {
               _cursor.close();
            }

            return (TariffInfo)found;
         }
      }));
   }
}
