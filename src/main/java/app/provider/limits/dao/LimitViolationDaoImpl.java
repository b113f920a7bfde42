package app.provider.limits.dao;

import android.database.Cursor;

import app.prefs.db.TypeConverters;
import app.features.switchoptions.SwitchOptionParams;

import java.util.ArrayList;
import java.util.List;

public final class LimitViolationDaoImpl implements LimitViolationsDao {
   public final o0.s.i __db;
   public final TypeConverters __dateTimeConverter = new TypeConverters();
   public final o0.s.c __insertionAdapterOfSwitchOptionParams;
   public final o0.s.q __preparedStmtOfClearLimitViolations;

   public LimitViolationDaoImpl(o0.s.i __db) {
      this.__db = __db;
      this.__insertionAdapterOfSwitchOptionParams = new o0.s.c(__db) {
         @Override
         public String b() {
            return "INSERT OR REPLACE INTO `LimitViolation`(`type`,`value`,`finalDate`,`key`) VALUES (?,?,?,?)";
         }

         @Override
         public void a(o0.u.a.f.f statement, Object item) {
            SwitchOptionParams value = (SwitchOptionParams) item;
            if (value.getType() == null) {
               statement.c.bindNull(1);
            } else {
               statement.c.bindString(1, value.getType());
            }

            statement.c.bindLong(2, value.getValue());
            Long _tmp = LimitViolationDaoImpl.this.__dateTimeConverter.dateTimeToLong(value.getFinalDate());
            if (_tmp == null) {
               statement.c.bindNull(3);
            } else {
               statement.c.bindLong(3, _tmp);
            }

            if (value.getKey() == null) {
               statement.c.bindNull(4);
            } else {
               statement.c.bindString(4, value.getKey());
            }

         }
      };
      this.__preparedStmtOfClearLimitViolations = new o0.s.q(__db) {
         @Override
         public String b() {
            return "DELETE FROM limitviolation";
         }
      };
   }

   // Replaces all stored limit violations within one transaction
   @Override
   public void saveLimitViolations(List<SwitchOptionParams> limits) {
      this.__db.c();

      try {
         if (limits == null) {
            x.v.c.h.a("limits");
            throw null;
         } else {
            clearLimitViolations();
            replaceLimitViolations(limits);
            this.__db.h();
         }
      } finally {
         this.__db.e();
      }

   }

   @Override
   public void replaceLimitViolations(List<SwitchOptionParams> limits) {
      this.__db.c();

      try {
         this.__insertionAdapterOfSwitchOptionParams.a(limits);
         this.__db.h();
      } finally {
         this.__db.e();
      }

   }

   @Override
   public void clearLimitViolations() {
      o0.u.a.f.f _stmt = this.__preparedStmtOfClearLimitViolations.a();
      this.__db.c();

      try {
         _stmt.a();
         this.__db.h();
      } finally {
         this.__db.e();
         this.__preparedStmtOfClearLimitViolations.a(_stmt);
      }

   }

   @Override
   public List<SwitchOptionParams> getLimitViolations() {
      o0.s.k _statement = o0.s.k.a("SELECT * FROM limitviolation", 0);
      Cursor _cursor = this.__db.a(_statement);

      try {
         int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
         int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
         int _cursorIndexOfFinalDate = _cursor.getColumnIndexOrThrow("finalDate");
         int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
         List<SwitchOptionParams> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _tmpType = _cursor.getString(_cursorIndexOfType);
            long _tmpValue = _cursor.getLong(_cursorIndexOfValue);
            Long _tmp;
            if (_cursor.isNull(_cursorIndexOfFinalDate)) {
               _tmp = null;
            } else {
               _tmp = _cursor.getLong(_cursorIndexOfFinalDate);
            }

            z0.b.a.b _tmpFinalDate = this.__dateTimeConverter.longToDateTime(_tmp);
            String _tmpKey = _cursor.getString(_cursorIndexOfKey);
            _result.add(new SwitchOptionParams(_tmpType, _tmpValue, _tmpFinalDate, _tmpKey));
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.b();
      }
   }
}
