package app.contacts.factory.dao;

import android.database.Cursor;

import app.contacts.copy2.ContactCopy;
import app.prefs.db.TypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import t0.a.z;

public final class ContactCopyDaoImpl implements ContactsStore {
    public final o0.s.i database;
    public final TypeConverters dateConverter = new TypeConverters();
    public final o0.s.c insertAdapter;
    public final o0.s.q deleteByPhoneAdapter;
    public final o0.s.q deleteAllAdapter;

    public ContactCopyDaoImpl(o0.s.i db) {
        this.database = db;
        this.insertAdapter = new o0.s.c(db) {
            @Override
            public void a(o0.u.a.f.f statement, Object item) {
                ContactCopy contactCopy = (ContactCopy) item;
                if (contactCopy.deviceName == null) {
                    statement.c.bindNull(1);
                } else {
                    statement.c.bindString(1, contactCopy.deviceName);
                }
                if (contactCopy.phoneId == null) {
                    statement.c.bindNull(2);
                } else {
                    statement.c.bindString(2, contactCopy.phoneId);
                }
                Long dateTimeToLong = ContactCopyDaoImpl.this.dateConverter.dateTimeToLong(contactCopy.created);
                if (dateTimeToLong == null) {
                    statement.c.bindNull(3);
                } else {
                    statement.c.bindLong(3, dateTimeToLong.longValue());
                }
                Long dateTimeToLong2 = ContactCopyDaoImpl.this.dateConverter.dateTimeToLong(contactCopy.updated);
                if (dateTimeToLong2 == null) {
                    statement.c.bindNull(4);
                } else {
                    statement.c.bindLong(4, dateTimeToLong2.longValue());
                }
                statement.c.bindLong(5, contactCopy.contactsCount);
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `ContactCopy`(`deviceName`,`phoneId`,`created`,`updated`,`contactsCount`) VALUES (?,?,?,?,?)";
            }
        };
        this.deleteByPhoneAdapter = new o0.s.q(db) {
            @Override
            public String b() {
                return "DELETE from contactcopy WHERE phoneId = ?";
            }
        };
        this.deleteAllAdapter = new o0.s.q(db) {
            @Override
            public String b() {
                return "DELETE from contactcopy";
            }
        };
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public void saveContact(ContactCopy contactCopy) {
        this.database.c();
        try {
            this.insertAdapter.a(contactCopy);
            this.database.h();
        } finally {
            this.database.e();
        }
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public void replaceContacts(List<ContactCopy> list) {
        this.database.c();
        try {
            this.insertAdapter.a(list);
            this.database.h();
        } finally {
            this.database.e();
        }
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public z<List<ContactCopy>> observeContacts() {
        final o0.s.k query = o0.s.k.a("SELECT * from contactcopy", 0);
        return z.b(new Callable<List<ContactCopy>>() {
            @Override
            public List<ContactCopy> call() {
                Cursor cursor = database.a(query);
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
                        z0.b.a.b createdAt = dateConverter.longToDateTime(created);
                        Long updated = cursor.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow4));
                        z0.b.a.b updatedAt = dateConverter.longToDateTime(updated);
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
                query.b();
            }
        });
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public t0.a.t<Integer> getContactCount() {
        final o0.s.k query = o0.s.k.a("SELECT count(*) FROM ContactCopy", 0);
        return o0.s.n.b(this.database, new String[]{"ContactCopy"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = database.a(query);
                try {
                    return cursor.moveToFirst() ? cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.b();
            }
        });
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public void saveContacts(List<ContactCopy> list) {
        this.database.c();
        try {
            clearAll();
            replaceContacts(list);
            this.database.h();
        } finally {
            this.database.e();
        }
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public List<ContactCopy> getContacts() {
        o0.s.k query = o0.s.k.a("SELECT * from contactcopy", 0);
        Cursor cursor = this.database.a(query);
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
                z0.b.a.b createdAt = this.dateConverter.longToDateTime(created);
                Long updated = cursor.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow4));
                z0.b.a.b updatedAt = this.dateConverter.longToDateTime(updated);
                int contactsCount = cursor.getInt(columnIndexOrThrow5);
                arrayList.add(new ContactCopy(string, string2, createdAt, updatedAt, contactsCount));
            }
        } finally {
            cursor.close();
            query.b();
        }
        return arrayList;
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public void deleteContacts(String str) {
        o0.u.a.f.f statement = this.deleteByPhoneAdapter.a();
        this.database.c();
        try {
            if (str == null) {
                statement.c.bindNull(1);
            } else {
                statement.c.bindString(1, str);
            }
            statement.a();
            this.database.h();
        } catch (Throwable th) {
            this.database.e();
            this.deleteByPhoneAdapter.a(statement);
            throw th;
        }
        this.database.e();
        // hand the shared statement back for reuse
        o0.s.q qVar = this.deleteByPhoneAdapter;
        if (statement == qVar.c) {
            qVar.a.set(false);
        }
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public void clearAll() {
        o0.u.a.f.f statement = this.deleteAllAdapter.a();
        this.database.c();
        try {
            statement.a();
            this.database.h();
        } catch (Throwable th) {
            this.database.e();
            this.deleteAllAdapter.a(statement);
            throw th;
        }
        this.database.e();
        // hand the shared statement back for reuse
        o0.s.q qVar = this.deleteAllAdapter;
        if (statement == qVar.c) {
            qVar.a.set(false);
        }
    }

    @Override // app.contacts.factory.dao.ContactsStore
    public t0.a.t<List<ContactCopy>> loadContacts(String str) {
        final o0.s.k query = o0.s.k.a("SELECT * from ContactCopy\n        ORDER BY\n        CASE\n            WHEN phoneId = ? THEN 1\n            ELSE 2\n        END ASC, updated DESC\n    ", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return o0.s.n.b(this.database, new String[]{"ContactCopy"}, new Callable<List<ContactCopy>>() {
            @Override
            public List<ContactCopy> call() {
                Cursor cursor = database.a(query);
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
                        z0.b.a.b createdAt = dateConverter.longToDateTime(created);
                        Long updated = cursor.isNull(columnIndexOrThrow4) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow4));
                        z0.b.a.b updatedAt = dateConverter.longToDateTime(updated);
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
                query.b();
            }
        });
    }
}
