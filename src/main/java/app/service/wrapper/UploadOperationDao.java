/*
 * Stores and reads upload operations in the UploadOperation table through Room, turning each
 * UploadOperation into sixteen bound columns and back again. The constructor builds every fixed
 * SQL text once as an adapter or shared statement. The methods later acquire, bind, run inside a
 * transaction and release those statements, while queries with an IN list are built per call with
 * one placeholder per list element. Most per-upload updates match rows on itemId, contentType and
 * folderId, and leave rows whose status is 'cancel' or 'pause' untouched. Reads either run once on
 * the calling thread or return RxJava Observables that Room re-queries whenever UploadOperation
 * changes, and one converter instance is shared by the write and read paths.
 */
package app.service.wrapper;

import org.joda.time.DateTime;
import androidx.room.EntityDeletionOrUpdateAdapter;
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
import app.upload.UploadInfo;
import app.upload.UploadOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;



/**
 * Implements UploadDao. Each public method opens and closes its own transaction or cursor, so one
 * call leaves no state that a later call depends on.
 */
public final class UploadOperationDao implements UploadDao {
    /**
     * Every adapter and statement below is built against this database, and it also supplies the
     * transactions and cursors used by the methods.
     */
    public final RoomDatabase __db;
    /**
     * Deletes by the four-column match itemId, contentType, folderId and albumId; insertUploads is
     * the method that runs it.
     */
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfUploadOperation;
    /**
     * Writes all sixteen columns using INSERT OR IGNORE; replaceUploads is the method that runs
     * it.
     */
    public final EntityInsertionAdapter __insertionAdapterOfUploadOperation;
    /**
     * Each SharedSQLiteStatement field holds one fixed SQL text. Acquire hands out its compiled
     * statement, and every method here pairs that with a release, on both the success path and the
     * throwing path, so the statement can be reused.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearErrorCode;
    public final SharedSQLiteStatement __preparedStmtOfDeleteContact;
    public final SharedSQLiteStatement __preparedStmtOfMarkProcessing;
    public final SharedSQLiteStatement __preparedStmtOfSetUploadId;
    public final SharedSQLiteStatement __preparedStmtOfSetUploadedSize;
    public final SharedSQLiteStatement __preparedStmtOfMarkFailed;
    public final SharedSQLiteStatement __preparedStmtOfMarkFailedWithError;
    public final SharedSQLiteStatement __preparedStmtOfMarkSuccess;
    public final SharedSQLiteStatement __preparedStmtOfSetSize;
    public final SharedSQLiteStatement __preparedStmtOfSetStatus;
    public final SharedSQLiteStatement __preparedStmtOfReplaceUploadType;
    /**
     * Rewrites all sixteen columns of the row that matches the four-column key; upsertUploads is
     * the method that runs it.
     */
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfUploadOperation;
    /**
     * Converts DateTime to and from long and Uri to and from String. The bind code and the cursor
     * readers both use this one instance, so writing and reading use the same encoding.
     */
    public final TypeConverters __converters = new TypeConverters();

    /**
     * Only builds the adapters and statement holders; no SQL is executed while the constructor
     * runs.
     */
    public UploadOperationDao(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUploadOperation = new EntityInsertionAdapter(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // The column order here fixes the bind indexes below, from 1 for position up to 16
                // for isScreenshot. OR IGNORE means a row that would break a unique constraint is
                // skipped without an error, and the stored row is kept as it was.
                return "INSERT OR IGNORE INTO `UploadOperation`(`position`,`itemId`,`size`,`uploadedSize`,`name`,`contentType`,`uploadId`,`folderId`,`albumId`,`uploadType`,`status`,`created`,`preview`,`length`,`errorCode`,`isScreenshot`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // EntityInsertionAdapter
            public void bind(SupportSQLiteStatement stmt, Object object) {
                // The adapter receives Object, so this cast relies on callers passing only
                // UploadOperation values.
                UploadOperation value = (UploadOperation) object;
                // The position column is filled from inc. The readers copy it back with setInc, so
                // the two stay paired across a write and a read.
                stmt.bindLong(1, value.getInc());
                // Each nullable text field binds SQL NULL when it is null, so it reads back as
                // null rather than as some placeholder text.
                if (value.getItemId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getItemId());
                }
                // size and uploadedSize come from primitive longs, so they always bind a number
                // and never NULL.
                stmt.bindLong(3, value.getSize());
                stmt.bindLong(4, value.getUploadedSize());
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getContentType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getContentType());
                }
                if (value.getUploadId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUploadId());
                }
                if (value.getFolderId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFolderId());
                }
                if (value.getAlbumId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAlbumId());
                }
                if (value.getUploadType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUploadType());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getStatus());
                }
                // created is passed through the converter first, and a null result binds NULL. The
                // length field at the next conversion uses the same dateTimeToLong path.
                Long _tmp = UploadOperationDao.this.__converters.dateTimeToLong(value.getCreated());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, (long) _tmp.longValue());
                }
                // preview is stored in its string form and turned back into a Uri with parseUri
                // when it is read.
                String _tmp2 = UploadOperationDao.this.__converters.uriToString(value.getPreview());
                if (_tmp2 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp2);
                }
                Long object2 = UploadOperationDao.this.__converters.dateTimeToLong(value.getLength());
                if (object2 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, (long) object2.longValue());
                }
                // errorCode is a nullable Integer. Null binds NULL, and the readers turn NULL back
                // into null by checking isNull.
                if (value.getErrorCode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, (long) value.getErrorCode().intValue());
                }
                // The boolean is stored as 1 or 0, and the readers treat any non-zero value as
                // true.
                stmt.bindLong(16, value.isScreenshot() ? 1 : 0);
            }
        };
        this.__deletionAdapterOfUploadOperation = new EntityDeletionOrUpdateAdapter(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // A row is deleted only when all four columns equal the bound values. In SQL a
                // comparison with NULL never matches, so an operation with any null key field
                // deletes nothing.
                return "DELETE FROM `UploadOperation` WHERE `itemId` = ? AND `contentType` = ? AND `folderId` = ? AND `albumId` = ?";
            }

            @Override // EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, Object object) {
                UploadOperation value = (UploadOperation) object;
                if (value.getItemId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getItemId());
                }
                if (value.getContentType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getContentType());
                }
                if (value.getFolderId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFolderId());
                }
                if (value.getAlbumId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getAlbumId());
                }
            }
        };
        this.__updateAdapterOfUploadOperation = new EntityDeletionOrUpdateAdapter(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // With UPDATE OR REPLACE, if the new values collide with another row's unique
                // constraint, SQLite deletes that other row and then applies the update. An
                // operation that matches no existing row is not inserted, so a new operation
                // leaves the table unchanged.
                return "UPDATE OR REPLACE `UploadOperation` SET `position` = ?,`itemId` = ?,`size` = ?,`uploadedSize` = ?,`name` = ?,`contentType` = ?,`uploadId` = ?,`folderId` = ?,`albumId` = ?,`uploadType` = ?,`status` = ?,`created` = ?,`preview` = ?,`length` = ?,`errorCode` = ?,`isScreenshot` = ? WHERE `itemId` = ? AND `contentType` = ? AND `folderId` = ? AND `albumId` = ?";
            }

            @Override // EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement stmt, Object object) {
                UploadOperation value = (UploadOperation) object;
                // Indexes 1 to 16 set the new values in the same order as the insert, and indexes
                // 17 to 20 repeat the key fields for the WHERE clause.
                stmt.bindLong(1, value.getInc());
                if (value.getItemId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getItemId());
                }
                stmt.bindLong(3, value.getSize());
                stmt.bindLong(4, value.getUploadedSize());
                if (value.getName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getName());
                }
                if (value.getContentType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getContentType());
                }
                if (value.getUploadId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUploadId());
                }
                if (value.getFolderId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFolderId());
                }
                if (value.getAlbumId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getAlbumId());
                }
                if (value.getUploadType() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUploadType());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getStatus());
                }
                Long _tmp = UploadOperationDao.this.__converters.dateTimeToLong(value.getCreated());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, (long) _tmp.longValue());
                }
                String _tmp2 = UploadOperationDao.this.__converters.uriToString(value.getPreview());
                if (_tmp2 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp2);
                }
                Long object2 = UploadOperationDao.this.__converters.dateTimeToLong(value.getLength());
                if (object2 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, (long) object2.longValue());
                }
                if (value.getErrorCode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, (long) value.getErrorCode().intValue());
                }
                stmt.bindLong(16, value.isScreenshot() ? 1 : 0);
                // The WHERE clause is bound from the object's own current key fields. A row is
                // therefore found only when its stored key already equals the object's key, and
                // those key columns are rewritten with the same values.
                if (value.getItemId() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getItemId());
                }
                if (value.getContentType() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getContentType());
                }
                if (value.getFolderId() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getFolderId());
                }
                if (value.getAlbumId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getAlbumId());
                }
            }
        };
        // Built but not kept; no method here runs it.
        new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                return "DELETE FROM UploadOperation";
            }
        };
        this.__preparedStmtOfDeleteContact = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Deletes only the rows for the given itemId whose contentType is the literal
                // 'contact'. Rows with the same itemId and any other contentType stay.
                return "DELETE FROM UploadOperation WHERE itemId = ? AND contentType = 'contact'";
            }
        };
        this.__preparedStmtOfMarkProcessing = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Sets status to 'process' on the row keyed by itemId, contentType and folderId.
                // The guard leaves cancelled or paused rows alone. A row whose status is NULL also
                // fails the != tests, so it is not changed either.
                return "UPDATE UploadOperation\n        SET status = 'process'\n        \n        WHERE itemId = ?\n        AND contentType = ?\n        AND folderId = ?\n        AND status != 'cancel' AND status != 'pause'";
            }
        };
        this.__preparedStmtOfSetUploadId = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Stores the remote uploadId using the same three-column match and the same
                // cancel/pause guard.
                return "UPDATE UploadOperation\n        SET uploadId = ?\n        \n        WHERE itemId = ?\n        AND contentType = ?\n        AND folderId = ?\n        AND status != 'cancel' AND status != 'pause'";
            }
        };
        this.__preparedStmtOfSetUploadedSize = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Writes the progress in bytes using the same match and guard, so progress
                // reported after a pause or cancel does not overwrite the stored value.
                return "UPDATE UploadOperation\n        SET uploadedSize = ?\n        \n        WHERE itemId = ?\n        AND contentType = ?\n        AND folderId = ?\n        AND status != 'cancel' AND status != 'pause'";
            }
        };
        this.__preparedStmtOfMarkFailed = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Marks the row failed, leaving uploadId, uploadedSize and errorCode as they are.
                return "UPDATE UploadOperation\n        SET status = 'fail'\n        \n        WHERE itemId = ?\n        AND contentType = ?\n        AND folderId = ?\n        AND status != 'cancel' AND status != 'pause'";
            }
        };
        this.__preparedStmtOfMarkFailedWithError = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Besides marking the row failed, this also clears uploadId and resets
                // uploadedSize to 0. errorCode is the first placeholder and the three key values
                // follow it.
                return "UPDATE UploadOperation\n        SET status = 'fail', uploadId = null, uploadedSize = 0,\n        errorCode = ?\n        \n        WHERE itemId = ?\n        AND contentType = ?\n        AND folderId = ?\n        AND status != 'cancel' AND status != 'pause'";
            }
        };
        this.__preparedStmtOfMarkSuccess = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // uploadedSize = size copies the row's own size, so a row of size 2048 ends with
                // uploadedSize 2048 and the summary counts its full bytes as uploaded.
                return "UPDATE UploadOperation\n        SET status = 'success', uploadedSize = size, uploadId = ?\n        \n        WHERE itemId = ?\n        AND contentType = ?\n        AND folderId = ?\n        AND status != 'cancel' AND status != 'pause'";
            }
        };
        this.__preparedStmtOfSetSize = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Matches on itemId alone, so every row with that itemId gets the new size
                // whatever its contentType or folderId.
                return "UPDATE UploadOperation SET size = ? WHERE itemId = ?";
            }
        };
        this.__preparedStmtOfSetStatus = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // There is no cancel/pause guard here, so this can move a paused or cancelled row
                // to any status, and it also clears errorCode.
                return "UPDATE UploadOperation SET status = ?, errorCode = null\n        WHERE itemId = ? AND contentType = ? AND folderId = ?";
            }
        };
        this.__preparedStmtOfReplaceUploadType = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Renames one uploadType value across every row. The first placeholder is the new
                // value and the second is the value being replaced.
                return "UPDATE UploadOperation SET uploadType = ? WHERE uploadType = ?";
            }
        };
        this.__preparedStmtOfClearErrorCode = new SharedSQLiteStatement(database) {
            @Override // SharedSQLiteStatement
            public String createQuery() {
                // Has no WHERE clause, so it clears errorCode on every row.
                return "UPDATE UploadOperation SET errorCode = null";
            }
        };
    }

    @Override // app.service.wrapper.UploadDao
    public void replaceUploads(List<UploadOperation> uploads) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfUploadOperation.insert(uploads);
            // If any insert throws, this line is never reached, and endTransaction in the finally
            // block rolls back the whole list.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void upsertUploads(List<UploadOperation> uploads) {
        this.__db.beginTransaction();
        try {
            this.__updateAdapterOfUploadOperation.handle(uploads);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void insertUploads(List<UploadOperation> uploads) {
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfUploadOperation.handle(uploads);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void updateStatuses(String status, String... statuses) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE UploadOperation SET status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE status IN (");
        StringUtil.appendPlaceholders(_stringBuilder, statuses.length);
        SupportSQLiteStatement stmt = this.__db.compileStatement(_stringBuilder.append(")").toString());
        if (status == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, status);
        }
        // Index 1 already holds the new status, so the IN values are bound starting at 2.
        int _argIndex = 2;
        for (String str : statuses) {
            if (str == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, str);
            }
            _argIndex++;
        }
        // The statement is compiled and bound outside the transaction, and only its execution runs
        // inside it.
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void deleteUploads(List<String> list) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM UploadOperation WHERE status  IN (");
        StringUtil.appendPlaceholders(_stringBuilder, list.size());
        _stringBuilder.append(")");
        SupportSQLiteStatement stmt = this.__db.compileStatement(_stringBuilder.toString());
        int _argIndex = 1;
        for (String str : list) {
            if (str == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, str);
            }
            _argIndex++;
        }
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public int countUploads(List<String> statues) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT count(*) FROM UploadOperation WHERE status IN (");
        StringUtil.appendPlaceholders(_stringBuilder, statues.size());
        _stringBuilder.append(")");
        // The argument count given to acquire must equal the number of placeholders appended
        // above, which is the list size.
        RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 0 + statues.size());
        int _argIndex = 1;
        for (String object : statues) {
            if (object == null) {
                _sql.bindNull(_argIndex);
            } else {
                _sql.bindString(_argIndex, object);
            }
            _argIndex++;
        }
        Cursor _cursor = this.__db.query(_sql);
        try {
            // count(*) with no GROUP BY always returns exactly one row, so the 0 fallback covers
            // only a cursor with no first row.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            // The cursor is closed before the query goes back to Room's pool, on both the normal
            // path and the throwing path.
            _cursor.close();
            _sql.release();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public Observable<List<UploadOperation>> getUploadsByIds(List<String> ids, int limit) {
        StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM UploadOperation WHERE status IN (");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(") ORDER BY ");
        _stringBuilder.append("\n");
        _stringBuilder.append("        CASE");
        _stringBuilder.append("\n");
        // Rows in 'enqueue' or 'process' rank first and all other statuses rank second. Within a
        // rank, contacts come before documents, documents come before everything else, and ties
        // are broken by lower position and then itemId. For example, (process, document, position
        // 3), (enqueue, image, 5) and (fail, contact, 1) sort in exactly that order.
        _stringBuilder.append("            WHEN status = 'enqueue' THEN 1").append("\n").append("            WHEN status = 'process' THEN 1").append("\n");
        _stringBuilder.append("            ELSE 2").append("\n").append("        END ASC, ").append("\n");
        _stringBuilder.append("            CASE").append("\n").append("                WHEN contentType = 'contact' THEN 1").append("\n");
        _stringBuilder.append("                WHEN contentType = 'document' THEN 2").append("\n").append("                ELSE 3").append("\n");
        String _sql = _stringBuilder.append("            END ASC, position ASC, itemId ASC LIMIT ").append("?").append(" ").toString();
        // The limit is the last placeholder, so its index is one past the list. With two statuses,
        // they bind at 1 and 2 and the limit binds at 3.
        int _argCount = 1 + ids.size();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String str : ids) {
            if (str == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, str);
            }
            _argIndex++;
        }
        _statement.bindLong(_argCount, (long) limit);
        // Room runs this callable when the Observable is subscribed and again on each change to
        // UploadOperation. Every run reuses the one query that was bound above.
        return RxRoom.createObservable(this.__db, new String[]{"UploadOperation"}, new Callable<List<UploadOperation>>() {
            @Override // java.util.concurrent.Callable
            public List<UploadOperation> call() {
                Cursor _cursor = UploadOperationDao.this.__db.query(_statement);
                try {
                    // Column indexes are looked up by name on each run, so the column order of
                    // SELECT * does not matter. A missing column throws instead of reading the
                    // wrong field.
                    int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("position");
                    int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
                    int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
                    int _cursorIndexOfUploadedSize = _cursor.getColumnIndexOrThrow("uploadedSize");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
                    int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
                    int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folderId");
                    int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
                    int _cursorIndexOfUploadType = _cursor.getColumnIndexOrThrow("uploadType");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                    int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
                    int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
                    int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
                    int _cursorIndexOfIsScreenshot = _cursor.getColumnIndexOrThrow("isScreenshot");
                    // The list is sized from the row count, so it is not resized while it fills.
                    List<UploadOperation> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpUploadedSize = _cursor.getLong(_cursorIndexOfUploadedSize);
                        String _tmpName = _cursor.getString(_cursorIndexOfName);
                        String _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        String _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
                        String _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                        String _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
                        String _tmpUploadType = _cursor.getString(_cursorIndexOfUploadType);
                        String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        // created and length are read as nullable Long values through isNull, so
                        // an empty column reaches the converter as null rather than as 0.
                        DateTime _tmpCreated = UploadOperationDao.this.__converters.longToDateTime(_cursor.isNull(_cursorIndexOfCreated) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreated)));
                        Uri _tmpPreview = UploadOperationDao.this.__converters.parseUri(_cursor.getString(_cursorIndexOfPreview));
                        DateTime _tmpLength = UploadOperationDao.this.__converters.longToDateTime(_cursor.isNull(_cursorIndexOfLength) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLength)));
                        Integer _tmpErrorCode = _cursor.isNull(_cursorIndexOfErrorCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErrorCode));
                        // Any non-zero stored value reads as true, which matches the 1 or 0
                        // written by the adapters.
                        boolean _tmpIsScreenshot = _cursor.getInt(_cursorIndexOfIsScreenshot) != 0;
                        // The constructor takes no position argument, so position is restored
                        // afterwards through setInc.
                        UploadOperation _item = new UploadOperation(_tmpItemId, _tmpSize, _tmpUploadedSize, _tmpName, _tmpContentType, _tmpUploadId, _tmpFolderId, _tmpAlbumId, _tmpUploadType, _tmpStatus, _tmpCreated, _tmpPreview, _tmpLength, _tmpErrorCode, _tmpIsScreenshot);
                        _item.setInc(_cursor.getLong(_cursorIndexOfOrder));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query goes back to Room only when this callable is finalized, because
                // every re-query needs it still bound.
                _statement.release();
            }
        });
    }

    @Override // app.service.wrapper.UploadDao
    public Observable<List<UploadOperation>> observeUploads(List<String> statues) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT * FROM UploadOperation");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE status IN (");
        int _inputSize = statues.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ORDER BY ");
        _stringBuilder.append("\n");
        _stringBuilder.append("            CASE").append("\n").append("                WHEN contentType = 'contact' THEN 1").append("\n");
        _stringBuilder.append("                WHEN contentType = 'document' THEN 2").append("\n").append("                ELSE 3").append("\n");
        // The argument count equals the list size, because no limit or other placeholder follows
        // the IN list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.append("            END ASC, position ASC").append("\n").append("        ").toString(), 0 + statues.size());
        int _argIndex = 1;
        for (String str : statues) {
            if (str == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, str);
            }
            _argIndex++;
        }
        return RxRoom.createObservable(this.__db, new String[]{"UploadOperation"}, new Callable<List<UploadOperation>>() {
            @Override // java.util.concurrent.Callable
            public List<UploadOperation> call() {
                // Each emission opens a fresh cursor on the same bound query and closes it before
                // returning the list.
                Cursor _cursor = UploadOperationDao.this.__db.query(_statement);
                try {
                    int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("position");
                    int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
                    int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
                    int _cursorIndexOfUploadedSize = _cursor.getColumnIndexOrThrow("uploadedSize");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfContentType = _cursor.getColumnIndexOrThrow("contentType");
                    int _cursorIndexOfUploadId = _cursor.getColumnIndexOrThrow("uploadId");
                    int _cursorIndexOfFolderId = _cursor.getColumnIndexOrThrow("folderId");
                    int _cursorIndexOfAlbumId = _cursor.getColumnIndexOrThrow("albumId");
                    int _cursorIndexOfUploadType = _cursor.getColumnIndexOrThrow("uploadType");
                    int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
                    int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
                    int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
                    int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
                    int _cursorIndexOfErrorCode = _cursor.getColumnIndexOrThrow("errorCode");
                    int _cursorIndexOfIsScreenshot = _cursor.getColumnIndexOrThrow("isScreenshot");
                    List<UploadOperation> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        long _tmpUploadedSize = _cursor.getLong(_cursorIndexOfUploadedSize);
                        String _tmpName = _cursor.getString(_cursorIndexOfName);
                        String _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                        String _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
                        String _tmpFolderId = _cursor.getString(_cursorIndexOfFolderId);
                        String _tmpAlbumId = _cursor.getString(_cursorIndexOfAlbumId);
                        String _tmpUploadType = _cursor.getString(_cursorIndexOfUploadType);
                        String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        DateTime _tmpCreated = UploadOperationDao.this.__converters.longToDateTime(_cursor.isNull(_cursorIndexOfCreated) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreated)));
                        Uri _tmpPreview = UploadOperationDao.this.__converters.parseUri(_cursor.getString(_cursorIndexOfPreview));
                        DateTime _tmpLength = UploadOperationDao.this.__converters.longToDateTime(_cursor.isNull(_cursorIndexOfLength) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLength)));
                        Integer _tmpErrorCode = _cursor.isNull(_cursorIndexOfErrorCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErrorCode));
                        boolean _tmpIsScreenshot = _cursor.getInt(_cursorIndexOfIsScreenshot) != 0;
                        UploadOperation _item = new UploadOperation(_tmpItemId, _tmpSize, _tmpUploadedSize, _tmpName, _tmpContentType, _tmpUploadId, _tmpFolderId, _tmpAlbumId, _tmpUploadType, _tmpStatus, _tmpCreated, _tmpPreview, _tmpLength, _tmpErrorCode, _tmpIsScreenshot);
                        _item.setInc(_cursor.getLong(_cursorIndexOfOrder));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override // app.service.wrapper.UploadDao
    public Observable<UploadInfo> getSummary() {
        // uploadedSize leaves out the progress of cancelled rows, while totalSize still includes
        // their size. On an empty table count(*) is 0 and each sum is NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT sum(size) as totalSize, count(*) as totalCount,\n        sum(CASE\n                WHEN status != 'cancel' THEN uploadedSize\n                ELSE 0\n            END) AS uploadedSize,\n        sum(CASE\n                WHEN status = 'fail' THEN 1\n                ELSE 0\n            END) as failedCount,\n        sum(CASE\n                WHEN status = 'cancel' THEN 1\n                ELSE 0\n            END) as canceledCount,\n        sum(CASE\n                WHEN status = 'pause' THEN 1\n                ELSE 0\n            END) as pausedCount,\n        sum(CASE\n                WHEN status = 'success' THEN 1\n                ELSE 0\n            END) as uploadedCount,\n        sum(CASE\n                WHEN uploadType = 'auto' THEN 1\n                ELSE 0\n            END\n        ) as autoCount,\n        sum(CASE\n                WHEN uploadType = 'remote' THEN 1\n                ELSE 0\n            END\n        ) as remoteCount\n        FROM UploadOperation\n    ", 0);
        return RxRoom.createObservable(this.__db, new String[]{"UploadOperation"}, new Callable<UploadInfo>() {
            @Override // java.util.concurrent.Callable
            public UploadInfo call() {
                Cursor cursor = UploadOperationDao.this.__db.query(_statement);
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("totalSize");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("totalCount");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("uploadedSize");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("failedCount");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("canceledCount");
                    int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("pausedCount");
                    int columnIndexOrThrow7 = cursor.getColumnIndexOrThrow("uploadedCount");
                    int columnIndexOrThrow8 = cursor.getColumnIndexOrThrow("autoCount");
                    int columnIndexOrThrow9 = cursor.getColumnIndexOrThrow("remoteCount");
                    UploadInfo uploadInfo = null;
                    // An aggregate query with no GROUP BY returns one row, so this branch is taken
                    // in practice and null is only the fallback.
                    if (cursor.moveToFirst()) {
                        // The constructor argument order is not the column order. It runs
                        // totalCount, uploadedCount, uploadedSize, totalSize, failed, canceled,
                        // paused, auto, remote, and must stay in step with UploadInfo.
                        uploadInfo = new UploadInfo(cursor.getInt(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow7), cursor.getLong(columnIndexOrThrow3), cursor.getLong(columnIndexOrThrow), cursor.getInt(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6), cursor.getInt(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9));
                    }
                    return uploadInfo;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override // app.service.wrapper.UploadDao
    public void updateStatus(String statusOld, String statusNew) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfReplaceUploadType.acquire();
        this.__db.beginTransaction();
        try {
            // statusNew binds at index 1 because the SET clause comes before the WHERE clause in
            // the SQL.
            if (statusNew == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, statusNew);
            }
            if (statusOld == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, statusOld);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable error) {
            this.__db.endTransaction();
            this.__preparedStmtOfReplaceUploadType.release(_stmt);
            throw error;
        }
        this.__db.endTransaction();
        // Releases the shared statement on success
        SharedSQLiteStatement sharedStmt = this.__preparedStmtOfReplaceUploadType;
        sharedStmt.release(_stmt);
    }

    @Override // app.service.wrapper.UploadDao
    public List<String> getAllUploadIds() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT uploadId FROM UploadOperation WHERE uploadId NOT null", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void updateUploadDetails(String itemId, String contentType, String folderId) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkFailed.acquire();
        this.__db.beginTransaction();
        try {
            if (itemId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, itemId);
            }
            if (contentType == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, contentType);
            }
            if (folderId == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, folderId);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable error) {
            // Same rollback-and-release path as the other shared-statement methods.
            this.__db.endTransaction();
            this.__preparedStmtOfMarkFailed.release(_stmt);
            throw error;
        }
        this.__db.endTransaction();
        SharedSQLiteStatement sharedStmt = this.__preparedStmtOfMarkFailed;
        sharedStmt.release(_stmt);
    }

    @Override // app.service.wrapper.UploadDao
    public void clearUploads() {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearErrorCode.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable error) {
            this.__db.endTransaction();
            this.__preparedStmtOfClearErrorCode.release(_stmt);
            throw error;
        }
        this.__db.endTransaction();
        SharedSQLiteStatement sharedStmt = this.__preparedStmtOfClearErrorCode;
        sharedStmt.release(_stmt);
    }

    @Override // app.service.wrapper.UploadDao
    public void deleteByItemId(String id) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteContact.acquire();
        this.__db.beginTransaction();
        try {
            if (id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, id);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable error) {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteContact.release(_stmt);
            throw error;
        }
        this.__db.endTransaction();
        SharedSQLiteStatement sharedStmt = this.__preparedStmtOfDeleteContact;
        sharedStmt.release(_stmt);
    }

    @Override // app.service.wrapper.UploadDao
    public Long getLastUploadId() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT max(position) FROM UploadOperation", 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                return null;
            }
            return Long.valueOf(_cursor.getLong(0));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void updateUploadId(String itemId, String contentType, String folderId) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkProcessing.acquire();
        this.__db.beginTransaction();
        try {
            if (itemId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, itemId);
            }
            if (contentType == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, contentType);
            }
            if (folderId == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, folderId);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable error) {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkProcessing.release(_stmt);
            throw error;
        }
        this.__db.endTransaction();
        SharedSQLiteStatement sharedStmt = this.__preparedStmtOfMarkProcessing;
        sharedStmt.release(_stmt);
    }

    @Override // app.service.wrapper.UploadDao
    public void updateProgress(String itemId, String contentType, long progress, String folderId) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfSetUploadedSize.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.bindLong(1, progress);
            if (itemId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, itemId);
            }
            if (contentType == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, contentType);
            }
            if (folderId == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, folderId);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable error) {
            this.__db.endTransaction();
            this.__preparedStmtOfSetUploadedSize.release(_stmt);
            throw error;
        }
        this.__db.endTransaction();
        SharedSQLiteStatement sharedStmt = this.__preparedStmtOfSetUploadedSize;
        sharedStmt.release(_stmt);
    }

    @Override // app.service.wrapper.UploadDao
    public void updateCancelIcon(String itemId, String contentType, String folderId, int errorCode) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkFailedWithError.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.bindLong(1, (long) errorCode);
            if (itemId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, itemId);
            }
            if (contentType == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, contentType);
            }
            if (folderId == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, folderId);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable error) {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkFailedWithError.release(_stmt);
            throw error;
        }
        this.__db.endTransaction();
        SharedSQLiteStatement sharedStmt = this.__preparedStmtOfMarkFailedWithError;
        sharedStmt.release(_stmt);
    }

    @Override // app.service.wrapper.UploadDao
    public void updateUploaded(String itemId, long size) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfSetSize.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.bindLong(1, size);
            if (itemId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, itemId);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable error) {
            this.__db.endTransaction();
            this.__preparedStmtOfSetSize.release(_stmt);
            throw error;
        }
        this.__db.endTransaction();
        SharedSQLiteStatement sharedStmt = this.__preparedStmtOfSetSize;
        sharedStmt.release(_stmt);
    }

    @Override // app.service.wrapper.UploadDao
    public void updateFileInfo(String itemId, String contentType, String folderId, String status) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfSetStatus.acquire();
        this.__db.beginTransaction();
        try {
            // The new status binds at index 1 and the three key values follow in SQL order.
            if (status == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, status);
            }
            if (itemId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, itemId);
            }
            if (contentType == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, contentType);
            }
            if (folderId == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, folderId);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable error) {
            this.__db.endTransaction();
            this.__preparedStmtOfSetStatus.release(_stmt);
            throw error;
        }
        this.__db.endTransaction();
        SharedSQLiteStatement sharedStmt = this.__preparedStmtOfSetStatus;
        sharedStmt.release(_stmt);
    }

    @Override // app.service.wrapper.UploadDao
    public void updateFileData(String itemId, String contentType, String uploadId, String folderId) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfSetUploadId.acquire();
        this.__db.beginTransaction();
        try {
            if (uploadId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, uploadId);
            }
            if (itemId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, itemId);
            }
            if (contentType == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, contentType);
            }
            if (folderId == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, folderId);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable error) {
            this.__db.endTransaction();
            this.__preparedStmtOfSetUploadId.release(_stmt);
            throw error;
        }
        this.__db.endTransaction();
        SharedSQLiteStatement sharedStmt = this.__preparedStmtOfSetUploadId;
        sharedStmt.release(_stmt);
    }

    @Override // app.service.wrapper.UploadDao
    public void markUploadSuccess(String itemId, String contentType, String folderId, String uploadId) {
        SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkSuccess.acquire();
        this.__db.beginTransaction();
        try {
            if (uploadId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, uploadId);
            }
            if (itemId == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindString(2, itemId);
            }
            if (contentType == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindString(3, contentType);
            }
            if (folderId == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindString(4, folderId);
            }
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable error) {
            this.__db.endTransaction();
            this.__preparedStmtOfMarkSuccess.release(_stmt);
            throw error;
        }
        // The success mark above lets this endTransaction commit, and the statement is released
        // afterwards.
        this.__db.endTransaction();
        SharedSQLiteStatement sharedStmt = this.__preparedStmtOfMarkSuccess;
        sharedStmt.release(_stmt);
    }
}
