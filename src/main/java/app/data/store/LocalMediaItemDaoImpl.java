/*
 * Room data-access implementation of MediaDataSource that stores LocalMediaItem rows (item id,
 * hash, download Uri, size) and links them to MediaItem rows by hash. Every write runs inside a
 * beginTransaction/endTransaction pair. The one-shot reads close their cursor and release their
 * query in a finally block. The download Uri is stored as text through the shared TypeConverters
 * instance, both when written and when read back. Two queries get a local id by stripping a
 * device-id prefix from MediaItem.originalIdWithDevice, and two methods return RxJava Observables
 * that query again whenever either table changes.
 */
package app.data.store;

import androidx.room.EntityInsertionAdapter;
import io.reactivex.Observable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.net.Uri;
import app.prefs.db.TypeConverters;
import app.gallery.model.LocalMediaItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LocalMediaItemDaoImpl implements MediaDataSource {
    /**
     * Shared with both adapters; every query, statement and transaction in this class runs on this
     * database.
     */
    public final RoomDatabase database;

    /**
     * Binds one LocalMediaItem to the four INSERT placeholders; because of OR REPLACE, a row that
     * conflicts on a unique key replaces the stored row instead of failing the insert.
     */
    public final EntityInsertionAdapter<LocalMediaItem> insertAdapter;

    /**
     * Reusable DELETE statement for clear(); it must be acquired before each use and released
     * afterwards so that the compiled statement can be shared.
     */
    public final SharedSQLiteStatement deleteAdapter;

    /**
     * Converts the download Uri to and from its stored text form; both the insert binding and
     * getItems use it.
     */
    public final TypeConverters converters = new TypeConverters();

    public LocalMediaItemDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<LocalMediaItem>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `LocalMediaItem`(`itemId`,`hash`,`download`,`size`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt,
                    LocalMediaItem value) {
                // Placeholder indexes are 1-based and follow the column list: 1 itemId, 2 hash, 3
                // download, 4 size; null strings are bound explicitly as SQL NULL.
                if (value.getItemId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getItemId());
                }
                if (value.getHash() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHash());
                }
                // The Uri passes through the converter first, and a null result from it is stored
                // as NULL.
                final String _tmp = converters.uriToString(value.getDownload());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, value.getSize());
            }
        };
        this.deleteAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final StringBuilder _sql = new StringBuilder();
                _sql.append("DELETE FROM main.LocalMediaItem");
                return _sql.toString();
            }
        };
    }

    @Override
    public void addItems(final Collection<LocalMediaItem> items) {
        // All rows are inserted in one transaction. Either the whole batch commits, or, if insert
        // throws, endTransaction rolls everything back because setTransactionSuccessful was never
        // reached. An empty collection commits nothing.
        database.beginTransaction();
        try {
            this.insertAdapter.insert(items);
           database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<LocalMediaItem> getItems() {
        // Reads every row with no filter and no ORDER BY, so the list order is whatever SQLite
        // returns.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT * FROM LocalMediaItem", 0);
        final Cursor _cursor = this.database.query(_sql);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // IllegalArgumentException instead of reading the wrong field.
            final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
            final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
            final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            // The cursor's row count presizes the list; an empty table yields an empty list, never
            // null.
            final List<LocalMediaItem> _result = new ArrayList<LocalMediaItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LocalMediaItem _item;
                final String _tmpItemId;
                _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                final String _tmpHash;
                _tmpHash = _cursor.getString(_cursorIndexOfHash);
                final Uri _tmpDownload;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfDownload);
                // Stored text becomes a Uri again; a NULL column gives a null string, which is
                // passed to parseUri unchanged.
                _tmpDownload = converters.parseUri(_tmp);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item = new LocalMediaItem(_tmpItemId,_tmpHash,_tmpDownload,_tmpSize);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping throws; release returns
            // the query object to Room's pool, so it must not be used after this point.
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public List<String> getIds() {
        // Joins each local item to MediaItem rows whose hash or originalHash equals its hash,
        // compared case-insensitively through lower(), and keeps only Active or Processing items.
        // DISTINCT collapses a local item that matches several MediaItem rows. Results come newest
        // modified first, with ties broken by MediaItem.itemId ascending.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT DISTINCT LocalMediaItem.itemId FROM LocalMediaItem\n"
                + "                INNER JOIN MediaItem ON lower(MediaItem.hash) = lower(LocalMediaItem.hash)\n"
                + "                OR lower(MediaItem.originalHash) = lower(LocalMediaItem.hash)\n"
                + "                WHERE MediaItem.status IN ('Active','Processing')\n"
                + "                ORDER BY MediaItem.modified DESC, MediaItem.itemId ASC\n"
                + "            ", 0);
        final Cursor _cursor = this.database.query(_sql);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public Observable<List<String>> observeIds() {
        // Same join as getIds, but hashes are compared exactly, without lower(), so hashes that
        // differ only in letter case do not match here.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT DISTINCT LocalMediaItem.itemId FROM LocalMediaItem\n"
                + "                INNER JOIN MediaItem ON MediaItem.hash = LocalMediaItem.hash\n"
                + "                OR MediaItem.originalHash = LocalMediaItem.hash\n"
                + "                WHERE MediaItem.status IN ('Active','Processing')\n"
                + "                ORDER BY MediaItem.modified DESC, MediaItem.itemId ASC\n"
                + "            ", 0);
        // RxRoom runs call() again and emits a new list whenever LocalMediaItem or MediaItem is
        // invalidated; both tables are listed because the join reads both. Every run reuses the
        // query acquired above, which is released only in finalize.
        return RxRoom.createObservable(this.database, new String[]{"LocalMediaItem","MediaItem"}, new Callable<List<String>>() {
            @Override
            protected void finalize() {
                _sql.release();
            }

            @Override
            public List<String> call() {
                // Each run opens its own cursor and closes it, but leaves the query bound for the
                // next run.
                final Cursor cursor = database.query(_sql);
                try {
                    final List<String> _result = new ArrayList<String>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        final String _item;
                        _item = cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public String getHash(final String id) {
        // Looks up the hash for one item id; LIMIT 1 returns at most one row even if an item id
        // appears more than once.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT hash FROM LocalMediaItem WHERE itemId = ? LIMIT 1", 1);
        // A null id is bound as NULL; since itemId = NULL is never true in SQL, no row matches and
        // the method returns null.
        if (id == null) {
            _sql.bindNull(1);
                    } else {
            _sql.bindString(1, id);
        }
        final Cursor _cursor = this.database.query(_sql);
        try {
            final String _result;
            // Returns null both when no row exists and when the stored hash is NULL, so a caller
            // cannot tell these two cases apart.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
                        } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _sql.release();
        }
    }

    @Override
    public void clear() {
        // The shared statement is acquired before the transaction starts and released after
        // endTransaction in the finally block, so it goes back to Room even if the delete throws.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        database.beginTransaction();
        try {
            // Removes every LocalMediaItem row; MediaItem rows are left as they are.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            deleteAdapter.release(_stmt);
        }
    }

    @Override
    public int countActiveByLocalIds(final String deviceId, final List<Long> localIds, final int deviceIdLength) {
        // Builds SQL that strips the device-id prefix from the originalIdWithDevice of each Active
        // or Processing MediaItem and counts how many of the resulting ids appear in localIds.
        // Example: for deviceId "abc" with deviceIdLength 3, subStr starts at position 3 + 2 = 5,
        // so "abc" and the one character after it are skipped and "abc-17" yields "17".
        final StringBuilder _stringBuilder = new StringBuilder();
                _stringBuilder.append("\n");
        _stringBuilder.append("            SELECT count(*) FROM (");
                _stringBuilder.append("\n");
        _stringBuilder.append("                SELECT subStr(");
                _stringBuilder.append("\n");
        _stringBuilder.append("                    originalIdWithDevice,");
                _stringBuilder.append("\n");
        _stringBuilder.append("                    ");
                _stringBuilder.append("?");
                _stringBuilder.append(" + 2,");
                _stringBuilder.append("\n");
        _stringBuilder.append("                    length(originalIdWithDevice)");
                _stringBuilder.append("\n");
        _stringBuilder.append("                ) as localId FROM MediaItem WHERE status IN ('Active','Processing')");
                _stringBuilder.append("\n");
        // LIKE deviceId || '_%' requires the device id to be followed by at least one more
        // character, because _ matches exactly one character and % matches any run; a null
        // deviceId makes the pattern NULL, so nothing matches and the count is 0.
        _stringBuilder.append("                AND originalIdWithDevice LIKE ");
                _stringBuilder.append("?");
                _stringBuilder.append("||'_%'");
                _stringBuilder.append("\n");
        _stringBuilder.append("                AND localId IN (");
                // One ? per local id; an empty list produces IN (), which SQLite treats as
                // matching nothing, so the count is 0.
                final int _inputSize = localIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
                _stringBuilder.append("\n");
        _stringBuilder.append("            )");
                _stringBuilder.append("\n");
        _stringBuilder.append("            ");
                final String _sql = _stringBuilder.toString();
        // The argument count is the list size plus the two leading parameters.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 2);
        // Bind order must follow the order of placeholders in the SQL: index 1 is deviceIdLength
        // inside subStr, index 2 is deviceId in LIKE, and indexes 3 onward are the local ids in
        // list order. Example: two ids take indexes 3 and 4 in a query with 4 arguments.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, deviceIdLength);
                _argIndex = 2;
        if (deviceId == null) {
            _stmt.bindNull(_argIndex);
                    } else {
            _stmt.bindString(_argIndex, deviceId);
        }
        _argIndex = 3;
        for (final Long _item : localIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
                            } else {
                _stmt.bindLong(_argIndex, _item);
                                }
            _argIndex++;
        }
        // count(*) with no GROUP BY returns exactly one row, so the 0 fallback only covers a
        // cursor that has no rows at all.
        final Cursor _cursor = this.database.query(_stmt, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
                        } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    @Override
    public Observable<List<String>> observeIdsWithDevice(final String deviceId, final int deviceIdLength) {
        // Merges two id sources with UNION. The first is the item ids of LocalMediaItem rows whose
        // hash exactly matches an Active or Processing MediaItem. The second is the ids stripped
        // from originalIdWithDevice, as in countActiveByLocalIds. UNION drops duplicates across
        // both parts, and with no ORDER BY the query does not define the order in which ids are
        // emitted.
        final RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT LocalMediaItem.itemId FROM LocalMediaItem\n"
                + "                INNER JOIN MediaItem ON MediaItem.hash = LocalMediaItem.hash\n"
                + "                OR MediaItem.originalHash = LocalMediaItem.hash\n"
                + "                WHERE MediaItem.status IN ('Active','Processing')\n"
                + "                UNION SELECT subStr(\n"
                + "                    originalIdWithDevice,\n"
                + "                    ? + 2,\n"
                + "                    length(originalIdWithDevice)\n"
                + "                ) FROM MediaItem WHERE status IN ('Active','Processing')\n"
                + "                AND originalIdWithDevice LIKE ?||'_%'\n"
                + "            ", 2);
        // Both parameters are bound once here, before the observable is created, and every later
        // run reuses these values.
        int _argIndex = 1;
        _sql.bindLong(_argIndex, deviceIdLength);
                _argIndex = 2;
        if (deviceId == null) {
            _sql.bindNull(_argIndex);
                    } else {
            _sql.bindString(_argIndex, deviceId);
        }
        // Queries again and emits whenever either table changes; the bound query is shared across
        // runs and released only in finalize.
        return RxRoom.createObservable(this.database, new String[]{"LocalMediaItem","MediaItem"}, new Callable<List<String>>() {
            @Override
            protected void finalize() {
                _sql.release();
            }

            @Override
            public List<String> call() {
                final Cursor cursor = database.query(_sql);
                try {
                    final List<String> _result = new ArrayList<String>(cursor.getCount());
                    while(cursor.moveToNext()) {
                        final String _item;
                        _item = cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void deleteByItemIds(final List<String> ids) {
        final StringBuilder _stringBuilder = new StringBuilder();
                // Deletes the rows whose itemId is in ids, with one placeholder per id, bound in
                // list order starting at index 1.
                _stringBuilder.append("DELETE FROM LocalMediaItem WHERE itemId in (");
                final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
        // The statement is compiled directly on the database rather than taken from a shared
        // adapter, so each call compiles a new one.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        for (final String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The delete runs in its own transaction; if it throws, endTransaction rolls it back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
