/*
 * Implements ShareDao over Room for the AccessSettingsEntity table. save inserts or replaces a row
 * inside a transaction, and deleteById runs a reusable DELETE statement in a transaction. findById
 * and findAll read rows synchronously, while observeById defers the same id lookup until an RxJava
 * subscriber runs it. All reads map the four columns the same way, with expiriedAt stored as a
 * long and converted through __timestampConverter in both directions. The insertion adapter and
 * delete statement are created once per DAO and shared by all calls, while each query acquires its
 * own statement.
 */
package app.settings.data;

import androidx.room.EntityInsertionAdapter;
import io.reactivex.Maybe;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.prefs.db.TypeConverters;


public final class AccessSettingsDaoImpl implements ShareDao {
    public final EntityInsertionAdapter __insertionAdapterOfAccessSettingsEntity;
    /**
     * Converts between the entity's expiry value and the nullable Long held in the expiriedAt
     * column; used by the insert binder and by every read.
     */
    public final TypeConverters __timestampConverter = new TypeConverters();
    public final RoomDatabase __db;
    /**
     * Compiled once and reused by every deleteById call; each use must acquire it and later
     * release it.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public AccessSettingsDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfAccessSettingsEntity = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement stmt, Object item) {
                AccessSettingsEntity accessSettingsEntity = (AccessSettingsEntity) item;
                String str = accessSettingsEntity.getId();
                if (str == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, str);
                }
                String str2 = accessSettingsEntity.getLink();
                if (str2 == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, str2);
                }
                // The expiry is converted first, and a null result binds NULL, so an entity
                // without an expiry stores NULL rather than 0.
                Long longValue = AccessSettingsDaoImpl.this.__timestampConverter.dateTimeToLong(accessSettingsEntity.getExpiriedAt());
                if (longValue == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, longValue.longValue());
                }
                String str3 = accessSettingsEntity.getSharingType();
                if (str3 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, str3);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a save whose row clashes on a primary or unique key overwrite
                // the existing row instead of failing.
                return "INSERT OR REPLACE INTO `AccessSettingsEntity`(`id`,`link`,`expiriedAt`,`sharingType`) VALUES (?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM AccessSettingsEntity WHERE id = ?";
            }
        };
    }

    @Override
    public void save(AccessSettingsEntity accessSettingsEntity) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAccessSettingsEntity.insert(accessSettingsEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Maybe<AccessSettingsEntity> observeById(final String id) {
        // The id is bound now, when observeById is called, but the query runs only when the Maybe
        // is subscribed, and again on each new subscription.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AccessSettingsEntity WHERE id = ?", 1);
        // A null id binds NULL; since id = NULL never matches in SQL, such a lookup finds nothing.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        // If no row matches, call returns null, which Maybe.fromCallable turns into an empty
        // completion rather than an error.
        return Maybe.fromCallable(new Callable() {
            // Releases the query once the callable is garbage collected.
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public AccessSettingsEntity call() {
                AccessSettingsEntity accessSettingsEntity = null;
                // The cursor is closed in finally whether mapping succeeds or a column lookup
                // throws.
                Cursor query = AccessSettingsDaoImpl.this.__db.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("link");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("expiriedAt");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("sharingType");
                    // Only the first matching row is mapped; further matches are ignored.
                    if (query.moveToFirst()) {
                        // expiriedAt is checked with isNull before getLong, because getLong on a
                        // NULL column gives 0; this way a stored NULL reaches longToDateTime as
                        // null.
                        accessSettingsEntity = new AccessSettingsEntity(query.getString(columnIndexOrThrow), query.getString(columnIndexOrThrow2), AccessSettingsDaoImpl.this.__timestampConverter.longToDateTime(query.isNull(columnIndexOrThrow3) ? null : Long.valueOf(query.getLong(columnIndexOrThrow3))), query.getString(columnIndexOrThrow4));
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
        // The statement is acquired before the transaction begins, so the finally block always has
        // one to release.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteById.acquire();
        this.__db.beginTransaction();
        try {
            // With a null id nothing is deleted, as id = NULL matches no row.
            if (id == null) {
                stmt.bindNull(1);
            } else {
                stmt.bindString(1, id);
            }
            // The count of removed rows is dropped, so deleting a missing id is not an error.
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Hands the shared statement back so it can be reused.
            SharedSQLiteStatement deleteStatement = this.__preparedStmtOfDeleteById;
            deleteStatement.release(stmt);
        }
    }

    @Override
    public AccessSettingsEntity findById(String id) {
        AccessSettingsEntity accessSettingsEntity;
        // Same lookup as observeById but run at once on the calling thread; it returns null when
        // no row matches.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AccessSettingsEntity WHERE id = ?", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        Cursor cursor = this.__db.query(statement);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("link");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("expiriedAt");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("sharingType");
            if (cursor.moveToFirst()) {
                accessSettingsEntity = new AccessSettingsEntity(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), this.__timestampConverter.longToDateTime(cursor.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow3))), cursor.getString(columnIndexOrThrow4));
            } else {
                accessSettingsEntity = null;
            }
            return accessSettingsEntity;
        } finally {
            cursor.close();
            // The cursor is closed before the query statement is released, both in finally, so
            // they are freed even when reading throws.
            statement.release();
        }
    }

    @Override
    public List<AccessSettingsEntity> findAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM AccessSettingsEntity", 0);
        Cursor cursor = this.__db.query(statement);
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("link");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("expiriedAt");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("sharingType");
            // The list is presized to the row count; an empty table yields an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            // moveToNext starts before the first row, so every row is visited once in cursor
            // order.
            while (cursor.moveToNext()) {
                arrayList.add(new AccessSettingsEntity(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2), this.__timestampConverter.longToDateTime(cursor.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow3))), cursor.getString(columnIndexOrThrow4)));
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
