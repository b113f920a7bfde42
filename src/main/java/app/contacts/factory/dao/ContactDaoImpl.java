/*
 * Stores and reads contacts and their history in a Room database. Insertion and deletion adapters
 * built once in the constructor turn entity objects into bound SQL statements, and most write
 * methods wrap one adapter call in a transaction. Read methods bind their parameters into a pooled
 * RoomSQLiteQuery, walk the returned Cursor column by column and rebuild Contact,
 * ContactHistoryCopy or ContactHistory objects, converting dates, change types and phone lists
 * through one shared TypeConverters instance. History reads run in two passes inside a
 * transaction: the first collects ContactHistoryCopy rows and registers an empty item list per
 * copy id, and the second fills those lists from ContactHistoryItem rows. The Observable and
 * Single variants defer the query into a Callable and release their statement in finalize.
 */
package app.contacts.factory.dao;

import androidx.collection.ArrayMap;
import org.joda.time.DateTime;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import io.reactivex.Observable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import io.reactivex.Single;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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

/**
 * Implements ContactsDao against the one RoomDatabase passed to the constructor; every adapter and
 * shared statement is bound to that same database.
 */
public final class ContactDaoImpl implements ContactsDao {
    /**
     * Database used for every query and transaction here; each adapter below was created with this
     * same instance.
     */
    public final RoomDatabase __db;

    /**
     * Writes ContactHistoryCopy rows with INSERT OR REPLACE, so a new row that collides with an
     * existing one on a unique constraint replaces it instead of failing.
     */
    public final EntityInsertionAdapter __insertionAdapterOfContactHistoryCopy;

    /**
     * Replace-on-conflict insert for Contact rows, used by insertContacts and therefore by
     * saveContacts.
     */
    public final EntityInsertionAdapter __insertionAdapterOfContact;

    /**
     * Replace-on-conflict insert for ContactHistoryItem rows; the history reads later find these
     * rows through their contactCopyId column.
     */
    public final EntityInsertionAdapter __insertionAdapterOfContactHistoryItem;

    /**
     * Deletes a ContactHistoryCopy by its id alone; the other fields of the passed object play no
     * part.
     */
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfContactHistoryCopy;

    /**
     * Deletes ContactHistoryItem rows matching each passed object's id.
     */
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfContactHistoryItem;

    /**
     * Reusable statement that deletes every contact with a given contactCopyId; each acquire must
     * be paired with a release, as deleteByPhone does in its finally block.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteContactsByCopyId;

    /**
     * One converter instance shared by the write binders and the read loops, so values are written
     * and read back through the same conversions.
     */
    public final TypeConverters __typeConverters = new TypeConverters();

    /**
     * Creates each adapter once so every later write reuses the same SQL text and binding code.
     */
    public ContactDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfContactHistoryCopy = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes placeholder positions 1 to 6, which bind() below
                // must follow exactly.
                return "INSERT OR REPLACE INTO `ContactHistoryCopy`(`id`,`copyId`,`date`,`type`,`historyCount`,`name`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                final ContactHistoryCopy value = (ContactHistoryCopy) o;
                // bindString only ever receives non-null values; a null field goes through
                // bindNull and is stored as SQL NULL.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getCopyId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCopyId());
                }
                final Long _tmp;
                // The DateTime is turned into a Long by the shared converter; when the converter
                // returns null, the date column is stored as NULL.
                _tmp = __typeConverters.dateTimeToLong(value.getDate());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                // The first constant is stored as "2", the second as "1"
                final String _tmp_1;
                // Any ordinal other than 0 or 1 throws NoWhenBranchMatchedException, so a third
                // constant would make this insert fail, and a null type fails on ordinal().
                // getHistories and loadHistoryPage turn this text back through parseActionType, so
                // both directions must agree on the codes.
                final int _typeOrdinal = value.getType().ordinal();
                if (_typeOrdinal == 0) {
                    _tmp_1 = "2";
                } else if (_typeOrdinal == 1) {
                    _tmp_1 = "1";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                stmt.bindString(4, _tmp_1);
                // historyCount is a primitive, so it is bound directly with no null branch.
                stmt.bindLong(5, value.getHistoryCount());
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
            }
        };
        this.__insertionAdapterOfContact = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // The read loops in getContacts, observeContacts and getContact look columns up by
                // these names, so renaming a column here means changing all three.
                return "INSERT OR REPLACE INTO `Contact`(`id`,`photo`,`nameContact`,`contactCopyId`,`email`,`isEmail`,`vCardContact`,`placeHolderColor`,`phones`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                final Contact value = (Contact) o;
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getPhoto() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPhoto());
                }
                if (value.getNameContact() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNameContact());
                }
                if (value.getContactCopyId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getContactCopyId());
                }
                if (value.getEmail() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEmail());
                }
                final int _tmp;
                // SQLite has no boolean type, so isEmail is stored as 1 or 0 and read back as true
                // for any nonzero value.
                _tmp = value.isEmail() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                if (value.getVCardContact() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVCardContact());
                }
                // The int is widened to long by bindLong without change, so a negative value stays
                // negative when stored.
                stmt.bindLong(8, value.getPlaceHolderColor());
                final String _tmp_1;
                // The phone list is stored as one text value produced by the converter; a null
                // result becomes NULL, and the reads rebuild the list with jsonToStringList.
                _tmp_1 = __typeConverters.stringListToJson(value.getPhones());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
            }
        };
        this.__insertionAdapterOfContactHistoryItem = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Seven placeholders; contactCopyId is the column the relationship loader matches
                // against ContactHistoryCopy ids.
                return "INSERT OR REPLACE INTO `ContactHistoryItem`(`id`,`contactCopyId`,`systemId`,`name`,`vCardContact`,`isRestored`,`canRestored`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                final ContactHistoryItem value = (ContactHistoryItem) o;
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getContactCopyId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getContactCopyId());
                }
                if (value.getSystemId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSystemId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getVCardContact() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getVCardContact());
                }
                final int _tmp;
                // Both flags are stored as 1 for true and 0 for false, matching the nonzero test
                // in the relationship loader.
                _tmp = value.isRestored() ? 1 : 0;
                stmt.bindLong(6, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getCanRestored() ? 1 : 0;
                stmt.bindLong(7, _tmp_1);
            }
        };
        this.__deletionAdapterOfContactHistoryCopy = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Matches on id alone; a copy with a null id binds NULL, and since NULL equals
                // nothing in SQL, that deletes no row.
                return "DELETE FROM `ContactHistoryCopy` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                final ContactHistoryCopy value = (ContactHistoryCopy) o;
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__deletionAdapterOfContactHistoryItem = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public String createQuery() {
                // Same id-only match for items; the ContactHistoryCopy row they belong to is not
                // touched.
                return "DELETE FROM `ContactHistoryItem` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object o) {
                final ContactHistoryItem value = (ContactHistoryItem) o;
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteContactsByCopyId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Statement text for deleteByPhone; its single placeholder takes the copy id.
                final String _query = "Delete from contact WHERE contactCopyId = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ContactHistoryItem set isRestored = 1 WHERE id = ?";
                return _query;
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE ContactHistoryItem set isRestored = 1 WHERE contactCopyId = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one copy row in a transaction; if insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls the write back.
     */
    @Override
    public void saveHistoryCopy(final ContactHistoryCopy item) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfContactHistoryCopy.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction, so either every contact is written or, on an
     * exception, none is; an empty list writes nothing.
     */
    @Override
    public void insertContacts(final List<Contact> item) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfContact.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same all-or-nothing batch insert for history items; an item colliding with an existing row
     * replaces it.
     */
    @Override
    public void saveHistoryItems(final List<ContactHistoryItem> item) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfContactHistoryItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the copy row only; its ContactHistoryItem rows stay in place unless
     * deleteHistoryItems is also called.
     */
    @Override
    public void deleteHistoryCopy(final ContactHistoryCopy item) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfContactHistoryCopy.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Deletes each listed item by id in one transaction; an id that matches no row simply affects
     * nothing.
     */
    @Override
    public void deleteHistoryItems(final List<ContactHistoryItem> item) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfContactHistoryItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the contact query on the calling thread and returns a new list, empty when no row
     * matches.
     */
    @Override
    public List<Contact> getContacts(final String id) {
        final String _sql = "SELECT * from contact WHERE contactCopyId = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and contactCopyId = NULL matches no row in SQL, so the result is
        // then an empty list.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column indexes are looked up once before the loop; getColumnIndexOrThrow fails at
            // once if the result lacks a column this mapping expects.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfPhoto = _cursor.getColumnIndexOrThrow("photo");
            final int _cursorIndexOfNameContact = _cursor.getColumnIndexOrThrow("nameContact");
            final int _cursorIndexOfContactCopyId = _cursor.getColumnIndexOrThrow("contactCopyId");
            final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
            final int _cursorIndexOfIsEmail = _cursor.getColumnIndexOrThrow("isEmail");
            final int _cursorIndexOfVCardContact = _cursor.getColumnIndexOrThrow("vCardContact");
            final int _cursorIndexOfPlaceHolderColor = _cursor.getColumnIndexOrThrow("placeHolderColor");
            final int _cursorIndexOfPhones = _cursor.getColumnIndexOrThrow("phones");
            // Sized to the row count so the list does not have to grow while it is filled.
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
                // Example: a stored 1 gives true and a stored 0 gives false.
                _tmpIsEmail = _tmp != 0;
                final String _tmpVCardContact;
                _tmpVCardContact = _cursor.getString(_cursorIndexOfVCardContact);
                final int _tmpPlaceHolderColor;
                _tmpPlaceHolderColor = _cursor.getInt(_cursorIndexOfPlaceHolderColor);
                final ArrayList<String> _tmpPhones;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfPhones);
                // The phones text is turned back into a list by the same converter that produced
                // it on insert.
                _tmpPhones = __typeConverters.jsonToStringList(_tmp_1);
                _item = new Contact(_tmpId,_tmpPhoto,_tmpNameContact,_tmpContactCopyId,_tmpEmail,_tmpIsEmail,_tmpVCardContact,_tmpPlaceHolderColor,_tmpPhones);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query run even when mapping throws, so
            // the statement always goes back to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every contact whose contactCopyId equals the argument, in a transaction; a null
     * argument binds NULL and deletes nothing.
     */
    @Override
    public void deleteByPhone(final String copyId) {
        // The shared statement is acquired before the transaction and released in the finally
        // block after it ends, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContactsByCopyId.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            if (copyId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, copyId);
            }
            // The count of affected rows is discarded.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteContactsByCopyId.release(_stmt);
        }
    }

    /**
     * Returns an Observable that runs the contact query when subscribed and, through RxRoom, runs
     * it again each time the contact table is reported changed, emitting the new list.
     */
    @Override
    public Observable<List<Contact>> observeContacts(final String copyId) {
        final String _sql = "SELECT * from contact WHERE contactCopyId = ? ";
        // Parameters are bound once here; every later run of call() reuses this same bound
        // statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (copyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, copyId);
        }
        // Only the contact table is watched, so changes to other tables do not trigger a new
        // emission.
        return RxRoom.createObservable(__db, new String[]{"contact"}, new Callable<List<Contact>>() {
            // The pooled statement is released only when the Callable is finalized, since call()
            // may run many times over one subscription.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<Contact> call() {
                // Unlike getContacts, call() closes only the cursor and keeps the statement for
                // the next run.
                final Cursor _cursor = __db.query(_statement);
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
                        _tmpPhones = __typeConverters.jsonToStringList(_tmp_1);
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

    /**
     * Replaces all contacts of one copy. The begin and end calls inside deleteByPhone and
     * insertContacts nest in this outer transaction, so both steps commit together or, if either
     * throws, both roll back.
     */
    @Override
    public void saveContacts(List<Contact> contacts, String copyId) {
        __db.beginTransaction();
        try {
            // Delete must come first: inserting first would write new contacts carrying this
            // contactCopyId and then delete them together with the old ones.
            deleteByPhone(copyId);
            insertContacts(contacts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a Single that looks up one contact by id and copy id on each subscription, emitting
     * the contact or failing with EmptyResultSetException when no row matches.
     */
    @Override
    public Single<Contact> getContact(final String copyId, final String id) {
        // limit 1 means at most one row is read even if several rows share the id and copy id.
        final String _sql = "SELECT * from contact WHERE id = ? AND contactCopyId = ? limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Binding order is the reverse of the parameter order: id fills the first placeholder and
        // copyId the second, following the SQL text.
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
        return Single.fromCallable(new Callable<Contact>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Contact call() {
                final Cursor _cursor = __db.query(_statement);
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
                        _tmpPhones = __typeConverters.jsonToStringList(_tmp_1);
                        _result = new Contact(_tmpId,_tmpPhoto,_tmpNameContact,_tmpContactCopyId,_tmpEmail,_tmpIsEmail,_tmpVCardContact,_tmpPlaceHolderColor,_tmpPhones);
                    } else {
                        _result = null;
                    }
                    // An empty result becomes an error on the Single rather than a null emission,
                    // since an RxJava Single cannot emit null; the message includes the SQL text.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Counts ContactHistoryCopy rows for a copy id on the calling thread.
     */
    @Override
    public int getHistoryCount(final String copyId) {
        final String _sql = "SELECT count(id) FROM ContactHistoryCopy WHERE copyId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (copyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, copyId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            // count() returns one row even when nothing matches, giving 0 for no matches; the else
            // branch's 0 covers a cursor that has no row at all.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Loads every ContactHistoryCopy for a copy id, newest date first, each paired with its
     * ContactHistoryItem rows, with both reads done inside one transaction.
     */
    @Override
    public List<ContactHistory> getHistories(final String id) {
        final StringBuilder _stringBuilder_1 = new StringBuilder();
        _stringBuilder_1.append("SELECT * FROM ContactHistoryCopy WHERE copyId = ? ORDER BY date DESC");
        final String _sql = _stringBuilder_1.toString();
        final int _argCount = 1;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        // The transaction spans the copy query and the item query made by the relationship loader,
        // so both reads come from one transaction.
        __db.beginTransaction();
        try {
            final Cursor _cursor = __db.query(_stmt);
            try {
                final ArrayMap<String, ArrayList<ContactHistoryItem>> _mapOfItems = new ArrayMap<String, ArrayList<ContactHistoryItem>>();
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
                    // A row whose six columns are all NULL yields a null copy; if any column is
                    // non-null, the copy is built, with null fields wherever a column is NULL.
                    if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCopyId) && _cursor.isNull(_cursorIndexOfDate) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfHistoryCount) && _cursor.isNull(_cursorIndexOfName))) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpCopyId;
                        _tmpCopyId = _cursor.getString(_cursorIndexOfCopyId);
                        final DateTime _tmpDate;
                        final Long _tmp;
                        // The date is read as a nullable Long because getLong returns a primitive
                        // and cannot represent NULL; the converter then receives null for a
                        // missing date.
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpDate = __typeConverters.longToDateTime(_tmp);
                        final ChangeType _tmpType;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfType);
                        // The text codes written by the insertion adapter are turned back into a
                        // ChangeType by the shared converter.
                        _tmpType = __typeConverters.parseActionType(_tmp_1);
                        final int _tmpHistoryCount;
                        _tmpHistoryCount = _cursor.getInt(_cursorIndexOfHistoryCount);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _tmpContactHistoryCopy = new ContactHistoryCopy(_tmpId,_tmpCopyId,_tmpDate,_tmpType,_tmpHistoryCount,_tmpName);
                    } else {
                        _tmpContactHistoryCopy = null;
                    }
                    _item = new ContactHistory();
                    // Only rows with a non-null id get an item list; the list is registered in
                    // _mapOfItems under that id and is still empty at this point.
                    if (!_cursor.isNull(_cursorIndexOfId)) {
                        final String _tmpKey;
                        _tmpKey = _cursor.getString(_cursorIndexOfId);
                        // Rows sharing one id reuse the same list object, so they end up showing
                        // the same items.
                        ArrayList<ContactHistoryItem> _tmpItemsCollection = _mapOfItems.get(_tmpKey);
                        if (_tmpItemsCollection == null) {
                            _tmpItemsCollection = new ArrayList<ContactHistoryItem>();
                            _mapOfItems.put(_tmpKey, _tmpItemsCollection);
                        }
                        _item.items = _tmpItemsCollection;
                    }
                    // When copy is null from the all-NULL case, the id was NULL too, so items was
                    // not assigned either.
                    _item.copy = _tmpContactHistoryCopy;
                    _result.add(_item);
                }
                // Second pass: fills every list registered in _mapOfItems in place, which also
                // fills the ContactHistory objects already held in _result.
                __fetchRelationshipContactHistoryItemAscontactAppInterfaceStorageDataContactHistoryItem(_mapOfItems);
                // Marked successful only after both passes, so an exception in the item query ends
                // the transaction without success.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _stmt.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Paged version of getHistories as an Observable; it re-runs whenever ContactHistoryItem or
     * ContactHistoryCopy is reported changed.
     */
    @Override
    public Observable<List<ContactHistory>> loadHistoryPage(final String copyId, final int offset,
            final int limit) {
        // id ASC breaks ties between equal dates, so on unchanged data each page has a fixed order
        // and no row is repeated or skipped at page boundaries.
        final String _sql = "\n"
                + "            SELECT * FROM ContactHistoryCopy\n"
                + "            WHERE copyId = ?\n"
                + "            ORDER BY date DESC, id ASC\n"
                + "            LIMIT ? OFFSET ?\n"
                + "        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (copyId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, copyId);
        }
        _argIndex = 2;
        // Placeholders follow the SQL text, not the parameter list: limit binds to the second and
        // offset to the third. Example: offset 20 and limit 10 return the 21st to 30th copies in
        // that order.
        _statement.bindLong(_argIndex, limit);
        _argIndex = 3;
        _statement.bindLong(_argIndex, offset);
        // Both tables are watched because the result is built from both; editing an item alone
        // makes the page emit again.
        return RxRoom.createObservable(__db, new String[]{"ContactHistoryItem","ContactHistoryCopy"}, new Callable<List<ContactHistory>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<ContactHistory> call() {
                // Each run opens its own transaction so a page of copies and its items are read
                // together.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = __db.query(_statement);
                    try {
                        final ArrayMap<String, ArrayList<ContactHistoryItem>> _mapOfItems = new ArrayMap<String, ArrayList<ContactHistoryItem>>();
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
                                final DateTime _tmpDate;
                                final Long _tmp;
                                if (_cursor.isNull(_cursorIndexOfDate)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getLong(_cursorIndexOfDate);
                                }
                                _tmpDate = __typeConverters.longToDateTime(_tmp);
                                final ChangeType _tmpType;
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfType);
                                _tmpType = __typeConverters.parseActionType(_tmp_1);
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
                            _item.copy = _tmpContactHistoryCopy;
                            _result.add(_item);
                        }
                        // Items are loaded only for the copies on this page, because _mapOfItems
                        // holds just their ids.
                        __fetchRelationshipContactHistoryItemAscontactAppInterfaceStorageDataContactHistoryItem(_mapOfItems);
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Fills the lists in _map with ContactHistoryItem rows whose contactCopyId equals a key; the
     * lists are filled in place and nothing is returned. A key with no matching items keeps its
     * empty list.
     */
    public final void __fetchRelationshipContactHistoryItemAscontactAppInterfaceStorageDataContactHistoryItem(
            final ArrayMap<String, ArrayList<ContactHistoryItem>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // No keys means no query at all, so an empty IN () clause is never built.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched in batches of 999 keys
        if(_map.size() > 999) {
            // Each batch is a new map holding the same list objects, so rows added during the
            // recursive call land in the caller's lists. Example: 2,500 keys run as batches of
            // 999, 999 and 502, the last one sent by the check after the loop.
            ArrayMap<String, ArrayList<ContactHistoryItem>> _tmpInnerMap = new ArrayMap<String, ArrayList<ContactHistoryItem>>(999);
            final int __mapKeySetSize = _map.size();
            int __totalItems = 0;
            int __frame = 0;
            while(__frame < __mapKeySetSize) {
                _tmpInnerMap.put(_map.keyAt(__frame), _map.valueAt(__frame));
                __frame++;
                __totalItems++;
                if(__totalItems == 999) {
                    __fetchRelationshipContactHistoryItemAscontactAppInterfaceStorageDataContactHistoryItem(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<ContactHistoryItem>>(999);
                    __totalItems = 0;
                }
            }
            // Sends the leftover batch smaller than 999; when the count divides evenly, such as
            // 1,998, the loop has already sent every batch and this check is skipped.
            if(__totalItems > 0) {
                __fetchRelationshipContactHistoryItemAscontactAppInterfaceStorageDataContactHistoryItem(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `id`,`contactCopyId`,`systemId`,`name`,`vCardContact`,`isRestored`,`canRestored` FROM `ContactHistoryItem` WHERE `contactCopyId` IN (");
        final int _inputSize = __mapKeySet.size();
        // One placeholder per key, comma separated; with 3 keys the clause becomes IN (?,?,?) and
        // _argCount is 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set iteration order, filling placeholders 1 to n.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex = _argIndex + 1;
        }
        final Cursor _cursor = __db.query(_stmt);
        try {
            // getColumnIndex returns -1 instead of throwing; in that case no rows are mapped and
            // every list stays empty.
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
                    // The row goes into the list for its contactCopyId; a row whose key has no
                    // list in _map is skipped.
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
                        // Nonzero counts as true, matching the 1 or 0 written by the insertion
                        // adapter.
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
