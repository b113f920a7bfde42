/*
 * Stores ContactCopy rows in the ContactCopy table through Room, turning each object into a
 * five-column row and back. Writes run inside database transactions and commit only once
 * setTransactionSuccessful is reached. saveContacts wraps clearAll and replaceContacts in one
 * outer transaction, so the table is swapped as a unit. Reads come in three forms: getContacts
 * blocks the caller, observeContacts returns a Single that queries once per subscription, and
 * getContactCount and loadContacts return RxRoom Observables that re-run their query when the
 * ContactCopy table changes.
 */
package app.contacts.factory.dao;

import org.joda.time.DateTime;
import androidx.room.EntityInsertionAdapter;
import io.reactivex.Observable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import io.reactivex.Single;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.contacts.copy2.ContactCopy;
import app.prefs.db.TypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


public final class ContactCopyDaoImpl implements ContactsStore {
    public final RoomDatabase database;
    /**
     * One converter serves the insert binder and every read path. It maps DateTime to a nullable
     * long for storage and back to DateTime when reading.
     */
    public final TypeConverters dateConverter = new TypeConverters();
    public final EntityInsertionAdapter insertAdapter;
    /**
     * The delete statements are compiled once and shared. acquire lends the statement out, and
     * release must follow on every path so the next caller can reuse it.
     */
    public final SharedSQLiteStatement deleteByPhoneAdapter;
    public final SharedSQLiteStatement deleteAllAdapter;

    public ContactCopyDaoImpl(RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                // Bind indexes 1 to 5 follow the column order in createQuery, so changing one
                // requires changing the other. Null strings are bound as SQL NULL rather than
                // skipped.
                ContactCopy contactCopy = (ContactCopy) item;
                if (contactCopy.getDeviceName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, contactCopy.getDeviceName());
                }
                if (contactCopy.getPhoneId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, contactCopy.getPhoneId());
                }
                // Dates go through the converter first; when it yields null, the column is stored
                // as NULL.
                Long dateTimeToLong = ContactCopyDaoImpl.this.dateConverter.dateTimeToLong(contactCopy.getCreated());
                if (dateTimeToLong == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, dateTimeToLong.longValue());
                }
                Long dateTimeToLong2 = ContactCopyDaoImpl.this.dateConverter.dateTimeToLong(contactCopy.getUpdated());
                if (dateTimeToLong2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, dateTimeToLong2.longValue());
                }
                // The count is a primitive int, so it is always bound and is never NULL.
                statement.bindLong(5, contactCopy.getContactsCount());
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row whose key collides with an existing row replaces that row
                // instead of making the insert fail.
                return "INSERT OR REPLACE INTO `ContactCopy`(`deviceName`,`phoneId`,`created`,`updated`,`contactsCount`) VALUES (?,?,?,?,?)";
            }
        };
        this.deleteByPhoneAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // A SQL comparison with NULL is never true, so binding a null phone id deletes no
                // rows.
                return "DELETE from contactcopy WHERE phoneId = ?";
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE from contactcopy";
            }
        };
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public void saveContact(ContactCopy contactCopy) {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back; the exception still propagates.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(contactCopy);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public void replaceContacts(List<ContactCopy> list) {
        this.database.beginTransaction();
        try {
            // Each list item is inserted with the same OR REPLACE statement inside one
            // transaction, so either all of them are written or none are. Rows absent from the
            // list stay in the table, and an empty list writes nothing.
            this.insertAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public Single<List<ContactCopy>> observeContacts() {
        // The query is prepared now but runs only when the Single is subscribed, once per
        // subscription. The Single does not react to later table changes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from contactcopy", 0);
        return Single.fromCallable(new Callable<List<ContactCopy>>() {
            @Override
            public List<ContactCopy> call() {
                Cursor cursor = database.query(query);
                ArrayList<ContactCopy> arrayList;
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("deviceName");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("phoneId");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("created");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("updated");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("contactsCount");
                    // Capacity is preallocated from the row count. With an empty table the loop
                    // never runs and an empty list is returned, never null.
                    arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(columnIndexOrThrow);
                        String string2 = cursor.getString(columnIndexOrThrow2);
                        // created and updated may be NULL in the table. A NULL becomes a null
                        // Long, which is handed to longToDateTime as it is.
                        Long created = cursor.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow3));
                        DateTime createdAt = dateConverter.longToDateTime(created);
                        Long updated = cursor.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow4));
                        DateTime updatedAt = dateConverter.longToDateTime(updated);
                        int contactsCount = cursor.getInt(columnIndexOrThrow5);
                        arrayList.add(new ContactCopy(string, string2, createdAt, updatedAt, contactsCount));
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            }

            // The pooled query is released only when this callable is garbage-collected, not after
            // each run, because a resubscription calls it again.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public Observable<Integer> getContactCount() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM ContactCopy", 0);
        // RxRoom re-runs the callable whenever the ContactCopy table is invalidated, so
        // subscribers get a fresh count after writes to it.
        return RxRoom.createObservable(this.database, new String[]{"ContactCopy"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = database.query(query);
                try {
                    // A null result comes only from a missing row or a NULL value. count(*) always
                    // yields one non-null row, so the count is returned, and it is 0 for an empty
                    // table.
                    return cursor.moveToFirst() ? cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public void saveContacts(List<ContactCopy> list) {
        // clearAll and replaceContacts each begin their own transaction, which nests inside this
        // one. Nothing commits until the outer endTransaction, and a failure in either step rolls
        // back both. Example: with rows A and B stored, saveContacts([B', C]) leaves exactly B'
        // and C, while a failure during the insert leaves A and B.
        this.database.beginTransaction();
        try {
            clearAll();
            replaceContacts(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public List<ContactCopy> getContacts() {
        // Runs synchronously on the calling thread and releases the pooled query in finally,
        // unlike the reactive reads, which keep their query until finalize.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from contactcopy", 0);
        Cursor cursor = this.database.query(query);
        ArrayList<ContactCopy> arrayList;
        try {
            int columnIndexOrThrow = cursor.getColumnIndexOrThrow("deviceName");
            int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("phoneId");
            int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("created");
            int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("updated");
            int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("contactsCount");
            arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndexOrThrow);
                String string2 = cursor.getString(columnIndexOrThrow2);
                Long created = cursor.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow3));
                DateTime createdAt = this.dateConverter.longToDateTime(created);
                Long updated = cursor.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow4));
                DateTime updatedAt = this.dateConverter.longToDateTime(updated);
                int contactsCount = cursor.getInt(columnIndexOrThrow5);
                arrayList.add(new ContactCopy(string, string2, createdAt, updatedAt, contactsCount));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public void deleteContacts(String str) {
        // The statement is acquired before the transaction begins and is released on both the
        // success path and the failure path below.
        SupportSQLiteStatement statement = this.deleteByPhoneAdapter.acquire();
        this.database.beginTransaction();
        try {
            if (str == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, str);
            }
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable th) {
            this.database.endTransaction();
            this.deleteByPhoneAdapter.release(statement);
            throw th;
        }
        this.database.endTransaction();
        // hand the shared statement back for reuse
        SharedSQLiteStatement qVar = this.deleteByPhoneAdapter;
        qVar.release(statement);
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public void clearAll() {
        SupportSQLiteStatement statement = this.deleteAllAdapter.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable th) {
            this.database.endTransaction();
            this.deleteAllAdapter.release(statement);
            throw th;
        }
        this.database.endTransaction();
        // hand the shared statement back for reuse
        SharedSQLiteStatement qVar = this.deleteAllAdapter;
        qVar.release(statement);
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public Observable<List<ContactCopy>> loadContacts(String str) {
        // Rows whose phoneId equals the argument sort first (rank 1) and the rest after (rank 2);
        // within each group the most recently updated come first. Example: rows P1 updated 5, P2
        // updated 9 and P3 updated 7 with argument P1 give the order P1, P2, P3. A null argument
        // never matches, so all rows are then ordered by updated descending.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from ContactCopy\n        ORDER BY\n        CASE\n            WHEN phoneId = ? THEN 1\n            ELSE 2\n        END ASC, updated DESC\n    ", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // The argument is bound once above, and the same query is reused each time RxRoom re-runs
        // this callable after a ContactCopy table change.
        return RxRoom.createObservable(this.database, new String[]{"ContactCopy"}, new Callable<List<ContactCopy>>() {
            @Override
            public List<ContactCopy> call() {
                Cursor cursor = database.query(query);
                ArrayList<ContactCopy> arrayList;
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("deviceName");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("phoneId");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("created");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("updated");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("contactsCount");
                    arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(columnIndexOrThrow);
                        String string2 = cursor.getString(columnIndexOrThrow2);
                        Long created = cursor.isNull(columnIndexOrThrow3) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow3));
                        DateTime createdAt = dateConverter.longToDateTime(created);
                        Long updated = cursor.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow4));
                        DateTime updatedAt = dateConverter.longToDateTime(updated);
                        int contactsCount = cursor.getInt(columnIndexOrThrow5);
                        arrayList.add(new ContactCopy(string, string2, createdAt, updatedAt, contactsCount));
                    }
                } finally {
                    cursor.close();
                }
                return arrayList;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
