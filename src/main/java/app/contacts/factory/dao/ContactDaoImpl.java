package app.contacts.factory.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;

import app.contacts.copy2.Contact;
import app.contacts.copy2.ContactHistory;
import app.contacts.copy2.ContactHistoryCopy;
import app.contacts.copy2.ContactHistoryItem;
import app.prefs.db.TypeConverters;
import app.storage.response.ChangeType;
import o0.f.a;
import o0.s.b;
import o0.s.c;
import o0.s.i;
import o0.s.k;
import o0.s.n;
import o0.s.q;
import o0.u.a.f.f;
import t0.a.z;

public final class ContactDaoImpl implements ContactsDao {
    public final i __db;

    public final c __insertionAdapterOfContactHistoryCopy;

    public final c __insertionAdapterOfContact;

    public final c __insertionAdapterOfContactHistoryItem;

    public final b __deletionAdapterOfContactHistoryCopy;

    public final b __deletionAdapterOfContactHistoryItem;

    public final q __preparedStmtOfDeleteContactsByCopyId;

    public final TypeConverters __typeConverters = new TypeConverters();

    public ContactDaoImpl(i __db) {
        this.__db = __db;
        this.__insertionAdapterOfContactHistoryCopy = new c(__db) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `ContactHistoryCopy`(`id`,`copyId`,`date`,`type`,`historyCount`,`name`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void a(f stmt, Object o) {
                final ContactHistoryCopy value = (ContactHistoryCopy) o;
                if (value.id == null) {
                    stmt.c.bindNull(1);
                } else {
                    stmt.c.bindString(1, value.id);
                }
                if (value.copyId == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.copyId);
                }
                final Long _tmp;
                _tmp = __typeConverters.fromDate(value.date);
                if (_tmp == null) {
                    stmt.c.bindNull(3);
                } else {
                    stmt.c.bindLong(3, _tmp);
                }
                // The first constant is stored as "2", the second as "1"
                final String _tmp_1;
                final int _typeOrdinal = value.type.ordinal();
                if (_typeOrdinal == 0) {
                    _tmp_1 = "2";
                } else if (_typeOrdinal == 1) {
                    _tmp_1 = "1";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                stmt.c.bindString(4, _tmp_1);
                stmt.c.bindLong(5, value.historyCount);
                if (value.name == null) {
                    stmt.c.bindNull(6);
                } else {
                    stmt.c.bindString(6, value.name);
                }
            }
        };
        this.__insertionAdapterOfContact = new c(__db) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `Contact`(`id`,`photo`,`nameContact`,`contactCopyId`,`email`,`isEmail`,`vCardContact`,`placeHolderColor`,`phones`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void a(f stmt, Object o) {
                final Contact value = (Contact) o;
                if (value.id == null) {
                    stmt.c.bindNull(1);
                } else {
                    stmt.c.bindString(1, value.id);
                }
                if (value.photo == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.photo);
                }
                if (value.nameContact == null) {
                    stmt.c.bindNull(3);
                } else {
                    stmt.c.bindString(3, value.nameContact);
                }
                if (value.contactCopyId == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, value.contactCopyId);
                }
                if (value.email == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.email);
                }
                final int _tmp;
                _tmp = value.isEmail ? 1 : 0;
                stmt.c.bindLong(6, _tmp);
                if (value.vCardContact == null) {
                    stmt.c.bindNull(7);
                } else {
                    stmt.c.bindString(7, value.vCardContact);
                }
                stmt.c.bindLong(8, value.placeHolderColor);
                final String _tmp_1;
                _tmp_1 = __typeConverters.fromStringList(value.phones);
                if (_tmp_1 == null) {
                    stmt.c.bindNull(9);
                } else {
                    stmt.c.bindString(9, _tmp_1);
                }
            }
        };
        this.__insertionAdapterOfContactHistoryItem = new c(__db) {
            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `ContactHistoryItem`(`id`,`contactCopyId`,`systemId`,`name`,`vCardContact`,`isRestored`,`canRestored`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void a(f stmt, Object o) {
                final ContactHistoryItem value = (ContactHistoryItem) o;
                if (value.id == null) {
                    stmt.c.bindNull(1);
                } else {
                    stmt.c.bindString(1, value.id);
                }
                if (value.contactCopyId == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.contactCopyId);
                }
                if (value.systemId == null) {
                    stmt.c.bindNull(3);
                } else {
                    stmt.c.bindString(3, value.systemId);
                }
                if (value.name == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, value.name);
                }
                if (value.vCardContact == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.vCardContact);
                }
                final int _tmp;
                _tmp = value.isRestored ? 1 : 0;
                stmt.c.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.canRestored ? 1 : 0;
                stmt.c.bindLong(7, _tmp_1);
            }
        };
        this.__deletionAdapterOfContactHistoryCopy = new b(__db) {
            @Override
            public String b() {
                return "DELETE FROM `ContactHistoryCopy` WHERE `id` = ?";
            }

            @Override
            public void a(f stmt, Object o) {
                final ContactHistoryCopy value = (ContactHistoryCopy) o;
                if (value.id == null) {
                    stmt.c.bindNull(1);
                } else {
                    stmt.c.bindString(1, value.id);
                }
            }
        };
        this.__deletionAdapterOfContactHistoryItem = new b(__db) {
            @Override
            public String b() {
                return "DELETE FROM `ContactHistoryItem` WHERE `id` = ?";
            }

            @Override
            public void a(f stmt, Object o) {
                final ContactHistoryItem value = (ContactHistoryItem) o;
                if (value.id == null) {
                    stmt.c.bindNull(1);
                } else {
                    stmt.c.bindString(1, value.id);
                }
            }
        };
        this.__preparedStmtOfDeleteContactsByCopyId = new q(__db) {
            @Override
            public String b() {
                final String _query = "Delete from contact WHERE contactCopyId = ?";
                return _query;
            }
        };
        new q(__db) {
            @Override
            public String b() {
                final String _query = "UPDATE ContactHistoryItem set isRestored = 1 WHERE id = ?";
                return _query;
            }
        };
        new q(__db) {
            @Override
            public String b() {
                final String _query = "UPDATE ContactHistoryItem set isRestored = 1 WHERE contactCopyId = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertHistoryCopy(final ContactHistoryCopy item) {
        __db.c();
        try {
            __insertionAdapterOfContactHistoryCopy.a(item);
            __db.h();
        } finally {
            __db.e();
        }
    }

    @Override
    public void insertContacts(final List<Contact> item) {
        __db.c();
        try {
            __insertionAdapterOfContact.a(item);
            __db.h();
        } finally {
            __db.e();
        }
    }

    @Override
    public void insertHistoryItems(final List<ContactHistoryItem> item) {
        __db.c();
        try {
            __insertionAdapterOfContactHistoryItem.a(item);
            __db.h();
        } finally {
            __db.e();
        }
    }

    @Override
    public void deleteHistoryCopy(final ContactHistoryCopy item) {
        __db.c();
        try {
            final b _adapter = __deletionAdapterOfContactHistoryCopy;
            final f _stmt = _adapter.a();
            try {
                _adapter.a(_stmt, item);
                _stmt.a();
            } finally {
                _adapter.a(_stmt);
            }
            __db.h();
        } finally {
            __db.e();
        }
    }

    @Override
    public void deleteHistoryItems(final List<ContactHistoryItem> item) {
        __db.c();
        try {
            __deletionAdapterOfContactHistoryItem.a(item);
            __db.h();
        } finally {
            __db.e();
        }
    }

    @Override
    public List<Contact> getContactsByCopyId(final String id) {
        final String _sql = "SELECT * from contact WHERE contactCopyId = ? ";
        final k _statement = k.a(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final Cursor _cursor = __db.a(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
            final int _cursorIndexOfNameContact = _cursor.getColumnIndexOrThrow("nameContact");
            final int _cursorIndexOfContactCopyId = _cursor.getColumnIndexOrThrow("contactCopyId");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfIsEmail = _cursor.getColumnIndexOrThrow("isEmail");
            final int _cursorIndexOfVCardContact = _cursor.getColumnIndexOrThrow("vCardContact");
            final int _cursorIndexOfPlaceHolderColor = _cursor.getColumnIndexOrThrow("placeHolderColor");
            final int _cursorIndexOfPhones = _cursor.getColumnIndexOrThrow("phones");
            final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Contact _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpPhoto;
                _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                final String _tmpNameContact;
                _tmpNameContact = _cursor.getString(_cursorIndexOfNameContact);
                final String _tmpContactCopyId;
                _tmpContactCopyId = _cursor.getString(_cursorIndexOfContactCopyId);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                final boolean _tmpIsEmail;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsEmail);
                _tmpIsEmail = _tmp != 0;
                final String _tmpVCardContact;
                _tmpVCardContact = _cursor.getString(_cursorIndexOfVCardContact);
                final int _tmpPlaceHolderColor;
                _tmpPlaceHolderColor = _cursor.getInt(_cursorIndexOfPlaceHolderColor);
                final ArrayList<String> _tmpPhones;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfPhones);
                _tmpPhones = __typeConverters.toStringList(_tmp_1);
                _item = new Contact(_tmpId,_tmpPhoto,_tmpNameContact,_tmpContactCopyId,_tmpEmail,_tmpIsEmail,_tmpVCardContact,_tmpPlaceHolderColor,_tmpPhones);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public void deleteContactsByCopyId(final String copyId) {
        final f _stmt = __preparedStmtOfDeleteContactsByCopyId.a();
        __db.c();
        try {
            int _argIndex = 1;
            if (copyId == null) {
                _stmt.c.bindNull(_argIndex);
            } else {
                _stmt.c.bindString(_argIndex, copyId);
            }
            _stmt.a();
            __db.h();
        } finally {
            __db.e();
            __preparedStmtOfDeleteContactsByCopyId.a(_stmt);
        }
    }

    @Override
    public t0.a.t<List<Contact>> observeContactsByCopyId(final String copyId) {
        final String _sql = "SELECT * from contact WHERE contactCopyId = ? ";
        final k _statement = k.a(_sql, 1);
        int _argIndex = 1;
        if (copyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, copyId);
        }
        return n.b(__db, new String[]{"contact"}, new Callable<List<Contact>>() {
            @Override
            public void finalize() {
                _statement.b();
            }

            @Override
            public List<Contact> call() {
                final Cursor _cursor = __db.a(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
                    final int _cursorIndexOfNameContact = _cursor.getColumnIndexOrThrow("nameContact");
                    final int _cursorIndexOfContactCopyId = _cursor.getColumnIndexOrThrow("contactCopyId");
                    final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
                    final int _cursorIndexOfIsEmail = _cursor.getColumnIndexOrThrow("isEmail");
                    final int _cursorIndexOfVCardContact = _cursor.getColumnIndexOrThrow("vCardContact");
                    final int _cursorIndexOfPlaceHolderColor = _cursor.getColumnIndexOrThrow("placeHolderColor");
                    final int _cursorIndexOfPhones = _cursor.getColumnIndexOrThrow("phones");
                    final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Contact _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpPhoto;
                        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                        final String _tmpNameContact;
                        _tmpNameContact = _cursor.getString(_cursorIndexOfNameContact);
                        final String _tmpContactCopyId;
                        _tmpContactCopyId = _cursor.getString(_cursorIndexOfContactCopyId);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final boolean _tmpIsEmail;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsEmail);
                        _tmpIsEmail = _tmp != 0;
                        final String _tmpVCardContact;
                        _tmpVCardContact = _cursor.getString(_cursorIndexOfVCardContact);
                        final int _tmpPlaceHolderColor;
                        _tmpPlaceHolderColor = _cursor.getInt(_cursorIndexOfPlaceHolderColor);
                        final ArrayList<String> _tmpPhones;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfPhones);
                        _tmpPhones = __typeConverters.toStringList(_tmp_1);
                        _item = new Contact(_tmpId,_tmpPhoto,_tmpNameContact,_tmpContactCopyId,_tmpEmail,_tmpIsEmail,_tmpVCardContact,_tmpPlaceHolderColor,_tmpPhones);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public void replaceContacts(List<Contact> contacts, String copyId) {
        __db.c();
        try {
            deleteContactsByCopyId(copyId);
            insertContacts(contacts);
            __db.h();
        } finally {
            __db.e();
        }
    }

    @Override
    public z<Contact> getContactByIdAndCopyId(final String id, final String copyId) {
        final String _sql = "SELECT * from contact WHERE id = ? AND contactCopyId = ? limit 1";
        final k _statement = k.a(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (copyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, copyId);
        }
        return z.b(new Callable<Contact>() {
            @Override
            public void finalize() {
                _statement.b();
            }

            @Override
            public Contact call() {
                final Cursor _cursor = __db.a(_statement);
                try {
                    final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
                    final int _cursorIndexOfNameContact = _cursor.getColumnIndexOrThrow("nameContact");
                    final int _cursorIndexOfContactCopyId = _cursor.getColumnIndexOrThrow("contactCopyId");
                    final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
                    final int _cursorIndexOfIsEmail = _cursor.getColumnIndexOrThrow("isEmail");
                    final int _cursorIndexOfVCardContact = _cursor.getColumnIndexOrThrow("vCardContact");
                    final int _cursorIndexOfPlaceHolderColor = _cursor.getColumnIndexOrThrow("placeHolderColor");
                    final int _cursorIndexOfPhones = _cursor.getColumnIndexOrThrow("phones");
                    final Contact _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpPhoto;
                        _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                        final String _tmpNameContact;
                        _tmpNameContact = _cursor.getString(_cursorIndexOfNameContact);
                        final String _tmpContactCopyId;
                        _tmpContactCopyId = _cursor.getString(_cursorIndexOfContactCopyId);
                        final String _tmpEmail;
                        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                        final boolean _tmpIsEmail;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsEmail);
                        _tmpIsEmail = _tmp != 0;
                        final String _tmpVCardContact;
                        _tmpVCardContact = _cursor.getString(_cursorIndexOfVCardContact);
                        final int _tmpPlaceHolderColor;
                        _tmpPlaceHolderColor = _cursor.getInt(_cursorIndexOfPlaceHolderColor);
                        final ArrayList<String> _tmpPhones;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfPhones);
                        _tmpPhones = __typeConverters.toStringList(_tmp_1);
                        _result = new Contact(_tmpId,_tmpPhoto,_tmpNameContact,_tmpContactCopyId,_tmpEmail,_tmpIsEmail,_tmpVCardContact,_tmpPlaceHolderColor,_tmpPhones);
                    } else {
                        _result = null;
                    }
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.c);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public int countHistoryCopies(final String copyId) {
        final String _sql = "SELECT count(id) FROM ContactHistoryCopy WHERE copyId = ?";
        final k _statement = k.a(_sql, 1);
        int _argIndex = 1;
        if (copyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, copyId);
        }
        final Cursor _cursor = __db.a(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override
    public List<ContactHistory> getHistoryWithItems(final String id) {
        final StringBuilder _stringBuilder_1 = new StringBuilder();
        _stringBuilder_1.append("SELECT * FROM ContactHistoryCopy WHERE copyId = ? ORDER BY date DESC");
        final String _sql = _stringBuilder_1.toString();
        final int _argCount = 1;
        final k _stmt = k.a(_sql, _argCount);
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.c();
        try {
            final Cursor _cursor = __db.a(_stmt);
            try {
                final a<String, ArrayList<ContactHistoryItem>> _mapOfItems = new a<String, ArrayList<ContactHistoryItem>>();
                final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                final int _cursorIndexOfCopyId = _cursor.getColumnIndexOrThrow("copyId");
                final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                final int _cursorIndexOfHistoryCount = _cursor.getColumnIndexOrThrow("historyCount");
                final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                final List<ContactHistory> _result = new ArrayList<ContactHistory>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final ContactHistory _item;
                    final ContactHistoryCopy _tmpContactHistoryCopy;
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCopyId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfHistoryCount) && _cursor.isNull(_cursorIndexOfName))) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpCopyId;
                        _tmpCopyId = _cursor.getString(_cursorIndexOfCopyId);
                        final z0.b.a.b _tmpDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpDate = __typeConverters.toDate(_tmp);
                        final ChangeType _tmpType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        _tmpType = __typeConverters.toChangeType(_tmp_1);
                        final int _tmpHistoryCount;
                        _tmpHistoryCount = _cursor.getInt(_cursorIndexOfHistoryCount);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _tmpContactHistoryCopy = new ContactHistoryCopy(_tmpId,_tmpCopyId,_tmpDate,_tmpType,_tmpHistoryCount,_tmpName);
                    } else {
                        _tmpContactHistoryCopy = null;
                    }
                    _item = new ContactHistory();
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfId);
                        ArrayList<ContactHistoryItem> _tmpItemsCollection = _mapOfItems.get(_tmpKey);
                        if (_tmpItemsCollection == null) {
                            _tmpItemsCollection = new ArrayList<ContactHistoryItem>();
                            _mapOfItems.put(_tmpKey, _tmpItemsCollection);
                        }
                        _item.items = _tmpItemsCollection;
                    }
                    _item.contactHistoryCopy = _tmpContactHistoryCopy;
                    _result.add(_item);
                }
                __fetchRelationshipContactHistoryItemAscontactAppInterfaceStorageDataContactHistoryItem(_mapOfItems);
                __db.h();
                return _result;
            } finally {
                _cursor.close();
                _stmt.b();
            }
        } finally {
            __db.e();
        }
    }

    @Override
    public t0.a.t<List<ContactHistory>> observeHistoryPage(final String copyId, final int offset,
            final int limit) {
        final String _sql = "\n"
                + "            SELECT * FROM ContactHistoryCopy\n"
                + "            WHERE copyId = ?\n"
                + "            ORDER BY date DESC, id ASC\n"
                + "            LIMIT ? OFFSET ?\n"
                + "        ";
        final k _statement = k.a(_sql, 3);
        int _argIndex = 1;
        if (copyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, copyId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        _argIndex = 3;
        _statement.bindLong(_argIndex, offset);
        return n.b(__db, new String[]{"ContactHistoryItem","ContactHistoryCopy"}, new Callable<List<ContactHistory>>() {
            @Override
            public void finalize() {
                _statement.b();
            }

            @Override
            public List<ContactHistory> call() {
                __db.c();
                try {
                    final Cursor _cursor = __db.a(_statement);
                    try {
                        final a<String, ArrayList<ContactHistoryItem>> _mapOfItems = new a<String, ArrayList<ContactHistoryItem>>();
                        final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                        final int _cursorIndexOfCopyId = _cursor.getColumnIndexOrThrow("copyId");
                        final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
                        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
                        final int _cursorIndexOfHistoryCount = _cursor.getColumnIndexOrThrow("historyCount");
                        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                        final List<ContactHistory> _result = new ArrayList<ContactHistory>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final ContactHistory _item;
                            final ContactHistoryCopy _tmpContactHistoryCopy;
                            if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCopyId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfHistoryCount) && _cursor.isNull(_cursorIndexOfName))) {
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                final String _tmpCopyId;
                                _tmpCopyId = _cursor.getString(_cursorIndexOfCopyId);
                                final z0.b.a.b _tmpDate;
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                                }
                                _tmpDate = __typeConverters.toDate(_tmp);
                                final ChangeType _tmpType;
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfType);
                                _tmpType = __typeConverters.toChangeType(_tmp_1);
                                final int _tmpHistoryCount;
                                _tmpHistoryCount = _cursor.getInt(_cursorIndexOfHistoryCount);
                                final String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                _tmpContactHistoryCopy = new ContactHistoryCopy(_tmpId,_tmpCopyId,_tmpDate,_tmpType,_tmpHistoryCount,_tmpName);
                            } else {
                                _tmpContactHistoryCopy = null;
                            }
                            _item = new ContactHistory();
                            if (!_cursor.isNull(_cursorIndexOfId)) {
                                final String _tmpKey;
                                _tmpKey = _cursor.getString(_cursorIndexOfId);
                                ArrayList<ContactHistoryItem> _tmpItemsCollection = _mapOfItems.get(_tmpKey);
                                if (_tmpItemsCollection == null) {
                                    _tmpItemsCollection = new ArrayList<ContactHistoryItem>();
                                    _mapOfItems.put(_tmpKey, _tmpItemsCollection);
                                }
                                _item.items = _tmpItemsCollection;
                            }
                            _item.contactHistoryCopy = _tmpContactHistoryCopy;
                            _result.add(_item);
                        }
                        __fetchRelationshipContactHistoryItemAscontactAppInterfaceStorageDataContactHistoryItem(_mapOfItems);
                        __db.h();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.e();
                }
            }
        });
    }

    public final void __fetchRelationshipContactHistoryItemAscontactAppInterfaceStorageDataContactHistoryItem(
            final a<String, ArrayList<ContactHistoryItem>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in batches of 999 keys
        if(_map.e > 999) {
            a<String, ArrayList<ContactHistoryItem>> _tmpInnerMap = new a<String, ArrayList<ContactHistoryItem>>(999);
            final int __mapKeySetSize = _map.e;
            int __totalItems = 0;
            int __frame = 0;
            while(__frame < __mapKeySetSize) {
                _tmpInnerMap.put(_map.c(__frame), _map.e(__frame));
                __frame++;
                __totalItems++;
                if(__totalItems == 999) {
                    __fetchRelationshipContactHistoryItemAscontactAppInterfaceStorageDataContactHistoryItem(_tmpInnerMap);
                    _tmpInnerMap = new a<String, ArrayList<ContactHistoryItem>>(999);
                    __totalItems = 0;
                }
            }
            if(__totalItems > 0) {
                __fetchRelationshipContactHistoryItemAscontactAppInterfaceStorageDataContactHistoryItem(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`contactCopyId`,`systemId`,`name`,`vCardContact`,`isRestored`,`canRestored` FROM `ContactHistoryItem` WHERE `contactCopyId` IN (");
        final int _inputSize = __mapKeySet.size();
        o0.s.t.c.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final k _stmt = k.a(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        final Cursor _cursor = __db.a(_stmt);
        try {
            final int _itemKeyIndex = _cursor.getColumnIndex("contactCopyId");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfContactCopyId = _cursor.getColumnIndexOrThrow("contactCopyId");
            final int _cursorIndexOfSystemId = _cursor.getColumnIndexOrThrow("systemId");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfVCardContact = _cursor.getColumnIndexOrThrow("vCardContact");
            final int _cursorIndexOfIsRestored = _cursor.getColumnIndexOrThrow("isRestored");
            final int _cursorIndexOfCanRestored = _cursor.getColumnIndexOrThrow("canRestored");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<ContactHistoryItem> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final ContactHistoryItem _item_1;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpContactCopyId;
                        _tmpContactCopyId = _cursor.getString(_cursorIndexOfContactCopyId);
                        final String _tmpSystemId;
                        _tmpSystemId = _cursor.getString(_cursorIndexOfSystemId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpVCardContact;
                        _tmpVCardContact = _cursor.getString(_cursorIndexOfVCardContact);
                        final boolean _tmpIsRestored;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsRestored);
                        _tmpIsRestored = _tmp != 0;
                        final boolean _tmpCanRestored;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCanRestored);
                        _tmpCanRestored = _tmp_1 != 0;
                        _item_1 = new ContactHistoryItem(_tmpId,_tmpContactCopyId,_tmpSystemId,_tmpName,_tmpVCardContact,_tmpIsRestored,_tmpCanRestored);
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }
}
