package app.settings.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.prefs.db.TypeConverters;
import o0.s.c;
import o0.s.i;
import o0.s.k;
import o0.s.q;
import o0.u.a.f.f;

import t0.a.n;

public final class AccessSettingsDaoImpl implements ShareDao {
    public final c __insertionAdapterOfAccessSettingsEntity;
    public final TypeConverters __timestampConverter = new TypeConverters();
    public final i __db;
    public final q __preparedStmtOfDeleteById;

    public AccessSettingsDaoImpl(i database) {
        this.__db = database;
        this.__insertionAdapterOfAccessSettingsEntity = new c(database) {
            @Override
            public void a(f stmt, Object item) {
                AccessSettingsEntity accessSettingsEntity = (AccessSettingsEntity) item;
                String str = accessSettingsEntity.id;
                if (str == null) {
                    stmt.c.bindNull(1);
                } else {
                    stmt.c.bindString(1, str);
                }
                String str2 = accessSettingsEntity.link;
                if (str2 == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, str2);
                }
                Long longValue = AccessSettingsDaoImpl.this.__timestampConverter.a(accessSettingsEntity.expiriedAt);
                if (longValue == null) {
                    stmt.c.bindNull(3);
                } else {
                    stmt.c.bindLong(3, longValue.longValue());
                }
                String str3 = accessSettingsEntity.sharingType;
                if (str3 == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, str3);
                }
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `AccessSettingsEntity`(`id`,`link`,`expiriedAt`,`sharingType`) VALUES (?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteById = new q(database) {
            @Override
            public String b() {
                return "DELETE FROM AccessSettingsEntity WHERE id = ?";
            }
        };
    }

    @Override
    public void save(AccessSettingsEntity accessSettingsEntity) {
        this.__db.c();
        try {
            this.__insertionAdapterOfAccessSettingsEntity.a(accessSettingsEntity);
            this.__db.h();
        } finally {
            this.__db.e();
        }
    }

    @Override
    public n<AccessSettingsEntity> observeById(final String id) {
        final k statement = k.a("SELECT * FROM AccessSettingsEntity WHERE id = ?", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        return n.a(new Callable() {
            // Releases the query once the callable is garbage collected.
            @Override
            public void finalize() {
                statement.b();
            }

            @Override
            public AccessSettingsEntity call() {
                AccessSettingsEntity accessSettingsEntity = null;
                Cursor query = AccessSettingsDaoImpl.this.__db.a(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("link");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("expiriedAt");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("sharingType");
                    if (query.moveToFirst()) {
                        accessSettingsEntity = new AccessSettingsEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), AccessSettingsDaoImpl.this.__timestampConverter.a(query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3))), query.getString(columnIndexOrThrow4));
                    }
                    return accessSettingsEntity;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public void deleteById(String id) {
        f stmt = this.__preparedStmtOfDeleteById.a();
        this.__db.c();
        try {
            if (id == null) {
                stmt.c.bindNull(1);
            } else {
                stmt.c.bindString(1, id);
            }
            stmt.a();
            this.__db.h();
        } finally {
            this.__db.e();
            // Hands the shared statement back so it can be reused.
            q deleteStatement = this.__preparedStmtOfDeleteById;
            if (stmt == deleteStatement.c) {
                deleteStatement.a.set(false);
            }
        }
    }

    @Override
    public AccessSettingsEntity findById(String id) {
        AccessSettingsEntity accessSettingsEntity;
        k statement = k.a("SELECT * FROM AccessSettingsEntity WHERE id = ?", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        Cursor cursor = this.__db.a(statement);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("link");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("expiriedAt");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("sharingType");
            if (cursor.moveToFirst()) {
                accessSettingsEntity = new AccessSettingsEntity(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), this.__timestampConverter.a(cursor.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow3))), cursor.getString(columnIndexOrThrow4));
            } else {
                accessSettingsEntity = null;
            }
            return accessSettingsEntity;
        } finally {
            cursor.close();
            statement.b();
        }
    }

    @Override
    public List<AccessSettingsEntity> findAll() {
        k statement = k.a("SELECT * FROM AccessSettingsEntity", 0);
        Cursor cursor = this.__db.a(statement);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("link");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("expiriedAt");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("sharingType");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new AccessSettingsEntity(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), this.__timestampConverter.a(cursor.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow3))), cursor.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.b();
        }
    }
}
