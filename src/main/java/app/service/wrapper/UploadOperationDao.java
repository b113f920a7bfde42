package app.service.wrapper;

import android.database.Cursor;
import android.net.Uri;

import app.prefs.db.TypeConverters;
import app.upload.UploadInfo;
import app.upload.UploadOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import o0.s.c;
import o0.s.i;
import o0.s.k;
import o0.s.n;
import o0.s.q;
import o0.u.a.f.f;

import t0.a.t;

public final class UploadOperationDao implements UploadDao {
    public final i __db;
    public final o0.s.b __deletionAdapterOfUploadOperation;
    public final c __insertionAdapterOfUploadOperation;
    public final q __preparedStmtOfClearErrorCode;
    public final q __preparedStmtOfDeleteContact;
    public final q __preparedStmtOfMarkProcessing;
    public final q __preparedStmtOfSetUploadId;
    public final q __preparedStmtOfSetUploadedSize;
    public final q __preparedStmtOfMarkFailed;
    public final q __preparedStmtOfMarkFailedWithError;
    public final q __preparedStmtOfMarkSuccess;
    public final q __preparedStmtOfSetSize;
    public final q __preparedStmtOfSetStatus;
    public final q __preparedStmtOfReplaceUploadType;
    public final o0.s.b __updateAdapterOfUploadOperation;
    public final TypeConverters __converters = new TypeConverters();

    public UploadOperationDao(i database) {
        this.__db = database;
        this.__insertionAdapterOfUploadOperation = new c(database) {
            @Override // o0.s.q
            public String b() {
                return "INSERT OR IGNORE INTO `UploadOperation`(`position`,`itemId`,`size`,`uploadedSize`,`name`,`contentType`,`uploadId`,`folderId`,`albumId`,`uploadType`,`status`,`created`,`preview`,`length`,`errorCode`,`isScreenshot`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // o0.s.c
            public void a(f stmt, Object object) {
                UploadOperation value = (UploadOperation) object;
                stmt.c.bindLong(1, value.order);
                if (value.itemId == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.itemId);
                }
                stmt.c.bindLong(3, value.size);
                stmt.c.bindLong(4, value.uploadedSize);
                if (value.name == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.name);
                }
                if (value.contentType == null) {
                    stmt.c.bindNull(6);
                } else {
                    stmt.c.bindString(6, value.contentType);
                }
                if (value.uploadId == null) {
                    stmt.c.bindNull(7);
                } else {
                    stmt.c.bindString(7, value.uploadId);
                }
                if (value.folderId == null) {
                    stmt.c.bindNull(8);
                } else {
                    stmt.c.bindString(8, value.folderId);
                }
                if (value.albumId == null) {
                    stmt.c.bindNull(9);
                } else {
                    stmt.c.bindString(9, value.albumId);
                }
                if (value.uploadType == null) {
                    stmt.c.bindNull(10);
                } else {
                    stmt.c.bindString(10, value.uploadType);
                }
                if (value.status == null) {
                    stmt.c.bindNull(11);
                } else {
                    stmt.c.bindString(11, value.status);
                }
                Long _tmp = UploadOperationDao.this.__converters.toMillis(value.created);
                if (_tmp == null) {
                    stmt.c.bindNull(12);
                } else {
                    stmt.c.bindLong(12, (long) _tmp.longValue());
                }
                String _tmp2 = UploadOperationDao.this.__converters.uriToString(value.preview);
                if (_tmp2 == null) {
                    stmt.c.bindNull(13);
                } else {
                    stmt.c.bindString(13, _tmp2);
                }
                Long object2 = UploadOperationDao.this.__converters.toMillis(value.length);
                if (object2 == null) {
                    stmt.c.bindNull(14);
                } else {
                    stmt.c.bindLong(14, (long) object2.longValue());
                }
                if (value.errorCode == null) {
                    stmt.c.bindNull(15);
                } else {
                    stmt.c.bindLong(15, (long) value.errorCode.intValue());
                }
                stmt.c.bindLong(16, value.isScreenshot ? 1 : 0);
            }
        };
        this.__deletionAdapterOfUploadOperation = new o0.s.b(database) {
            @Override // o0.s.q
            public String b() {
                return "DELETE FROM `UploadOperation` WHERE `itemId` = ? AND `contentType` = ? AND `folderId` = ? AND `albumId` = ?";
            }

            @Override // o0.s.b
            public void a(f stmt, Object object) {
                UploadOperation value = (UploadOperation) object;
                if (value.itemId == null) {
                    stmt.c.bindNull(1);
                } else {
                    stmt.c.bindString(1, value.itemId);
                }
                if (value.contentType == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.contentType);
                }
                if (value.folderId == null) {
                    stmt.c.bindNull(3);
                } else {
                    stmt.c.bindString(3, value.folderId);
                }
                if (value.albumId == null) {
                    stmt.c.bindNull(4);
                } else {
                    stmt.c.bindString(4, value.albumId);
                }
            }
        };
        this.__updateAdapterOfUploadOperation = new o0.s.b(database) {
            @Override // o0.s.q
            public String b() {
                return "UPDATE OR REPLACE `UploadOperation` SET `position` = ?,`itemId` = ?,`size` = ?,`uploadedSize` = ?,`name` = ?,`contentType` = ?,`uploadId` = ?,`folderId` = ?,`albumId` = ?,`uploadType` = ?,`status` = ?,`created` = ?,`preview` = ?,`length` = ?,`errorCode` = ?,`isScreenshot` = ? WHERE `itemId` = ? AND `contentType` = ? AND `folderId` = ? AND `albumId` = ?";
            }

            @Override // o0.s.b
            public void a(f stmt, Object object) {
                UploadOperation value = (UploadOperation) object;
                stmt.c.bindLong(1, value.order);
                if (value.itemId == null) {
                    stmt.c.bindNull(2);
                } else {
                    stmt.c.bindString(2, value.itemId);
                }
                stmt.c.bindLong(3, value.size);
                stmt.c.bindLong(4, value.uploadedSize);
                if (value.name == null) {
                    stmt.c.bindNull(5);
                } else {
                    stmt.c.bindString(5, value.name);
                }
                if (value.contentType == null) {
                    stmt.c.bindNull(6);
                } else {
                    stmt.c.bindString(6, value.contentType);
                }
                if (value.uploadId == null) {
                    stmt.c.bindNull(7);
                } else {
                    stmt.c.bindString(7, value.uploadId);
                }
                if (value.folderId == null) {
                    stmt.c.bindNull(8);
                } else {
                    stmt.c.bindString(8, value.folderId);
                }
                if (value.albumId == null) {
                    stmt.c.bindNull(9);
                } else {
                    stmt.c.bindString(9, value.albumId);
                }
                if (value.uploadType == null) {
                    stmt.c.bindNull(10);
                } else {
                    stmt.c.bindString(10, value.uploadType);
                }
                if (value.status == null) {
                    stmt.c.bindNull(11);
                } else {
                    stmt.c.bindString(11, value.status);
                }
                Long _tmp = UploadOperationDao.this.__converters.toMillis(value.created);
                if (_tmp == null) {
                    stmt.c.bindNull(12);
                } else {
                    stmt.c.bindLong(12, (long) _tmp.longValue());
                }
                String _tmp2 = UploadOperationDao.this.__converters.uriToString(value.preview);
                if (_tmp2 == null) {
                    stmt.c.bindNull(13);
                } else {
                    stmt.c.bindString(13, _tmp2);
                }
                Long object2 = UploadOperationDao.this.__converters.toMillis(value.length);
                if (object2 == null) {
                    stmt.c.bindNull(14);
                } else {
                    stmt.c.bindLong(14, (long) object2.longValue());
                }
                if (value.errorCode == null) {
                    stmt.c.bindNull(15);
                } else {
                    stmt.c.bindLong(15, (long) value.errorCode.intValue());
                }
                stmt.c.bindLong(16, value.isScreenshot ? 1 : 0);
                if (value.itemId == null) {
                    stmt.c.bindNull(17);
                } else {
                    stmt.c.bindString(17, value.itemId);
                }
                if (value.contentType == null) {
                    stmt.c.bindNull(18);
                } else {
                    stmt.c.bindString(18, value.contentType);
                }
                if (value.folderId == null) {
                    stmt.c.bindNull(19);
                } else {
                    stmt.c.bindString(19, value.folderId);
                }
                if (value.albumId == null) {
                    stmt.c.bindNull(20);
                } else {
                    stmt.c.bindString(20, value.albumId);
                }
            }
        };
        // Built but not kept; no method here runs it.
        new q(database) {
            @Override // o0.s.q
            public String b() {
                return "DELETE FROM UploadOperation";
            }
        };
        this.__preparedStmtOfDeleteContact = new q(database) {
            @Override // o0.s.q
            public String b() {
                return "DELETE FROM UploadOperation WHERE itemId = ? AND contentType = 'contact'";
            }
        };
        this.__preparedStmtOfMarkProcessing = new q(database) {
            @Override // o0.s.q
            public String b() {
                return "UPDATE UploadOperation\n        SET status = 'process'\n        \n        WHERE itemId = ?\n        AND contentType = ?\n        AND folderId = ?\n        AND status != 'cancel' AND status != 'pause'";
            }
        };
        this.__preparedStmtOfSetUploadId = new q(database) {
            @Override // o0.s.q
            public String b() {
                return "UPDATE UploadOperation\n        SET uploadId = ?\n        \n        WHERE itemId = ?\n        AND contentType = ?\n        AND folderId = ?\n        AND status != 'cancel' AND status != 'pause'";
            }
        };
        this.__preparedStmtOfSetUploadedSize = new q(database) {
            @Override // o0.s.q
            public String b() {
                return "UPDATE UploadOperation\n        SET uploadedSize = ?\n        \n        WHERE itemId = ?\n        AND contentType = ?\n        AND folderId = ?\n        AND status != 'cancel' AND status != 'pause'";
            }
        };
        this.__preparedStmtOfMarkFailed = new q(database) {
            @Override // o0.s.q
            public String b() {
                return "UPDATE UploadOperation\n        SET status = 'fail'\n        \n        WHERE itemId = ?\n        AND contentType = ?\n        AND folderId = ?\n        AND status != 'cancel' AND status != 'pause'";
            }
        };
        this.__preparedStmtOfMarkFailedWithError = new q(database) {
            @Override // o0.s.q
            public String b() {
                return "UPDATE UploadOperation\n        SET status = 'fail', uploadId = null, uploadedSize = 0,\n        errorCode = ?\n        \n        WHERE itemId = ?\n        AND contentType = ?\n        AND folderId = ?\n        AND status != 'cancel' AND status != 'pause'";
            }
        };
        this.__preparedStmtOfMarkSuccess = new q(database) {
            @Override // o0.s.q
            public String b() {
                return "UPDATE UploadOperation\n        SET status = 'success', uploadedSize = size, uploadId = ?\n        \n        WHERE itemId = ?\n        AND contentType = ?\n        AND folderId = ?\n        AND status != 'cancel' AND status != 'pause'";
            }
        };
        this.__preparedStmtOfSetSize = new q(database) {
            @Override // o0.s.q
            public String b() {
                return "UPDATE UploadOperation SET size = ? WHERE itemId = ?";
            }
        };
        this.__preparedStmtOfSetStatus = new q(database) {
            @Override // o0.s.q
            public String b() {
                return "UPDATE UploadOperation SET status = ?, errorCode = null\n        WHERE itemId = ? AND contentType = ? AND folderId = ?";
            }
        };
        this.__preparedStmtOfReplaceUploadType = new q(database) {
            @Override // o0.s.q
            public String b() {
                return "UPDATE UploadOperation SET uploadType = ? WHERE uploadType = ?";
            }
        };
        this.__preparedStmtOfClearErrorCode = new q(database) {
            @Override // o0.s.q
            public String b() {
                return "UPDATE UploadOperation SET errorCode = null";
            }
        };
    }

    @Override // app.service.wrapper.UploadDao
    public void replaceUploads(List<UploadOperation> uploads) {
        this.__db.c();
        try {
            this.__insertionAdapterOfUploadOperation.a(uploads);
            this.__db.h();
        } finally {
            this.__db.e();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void upsertUploads(List<UploadOperation> uploads) {
        this.__db.c();
        try {
            this.__updateAdapterOfUploadOperation.a(uploads);
            this.__db.h();
        } finally {
            this.__db.e();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void insertUploads(List<UploadOperation> uploads) {
        this.__db.c();
        try {
            this.__deletionAdapterOfUploadOperation.a(uploads);
            this.__db.h();
        } finally {
            this.__db.e();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void updateStatuses(String status, String... statuses) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE UploadOperation SET status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE status IN (");
        o0.s.t.c.a(_stringBuilder, statuses.length);
        f stmt = this.__db.a(_stringBuilder.append(")").toString());
        if (status == null) {
            stmt.c.bindNull(1);
        } else {
            stmt.c.bindString(1, status);
        }
        int _argIndex = 2;
        for (String str : statuses) {
            if (str == null) {
                stmt.c.bindNull(_argIndex);
            } else {
                stmt.c.bindString(_argIndex, str);
            }
            _argIndex++;
        }
        this.__db.c();
        try {
            stmt.a();
            this.__db.h();
        } finally {
            this.__db.e();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void deleteUploads(List<String> list) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM UploadOperation WHERE status  IN (");
        o0.s.t.c.a(_stringBuilder, list.size());
        _stringBuilder.append(")");
        f stmt = this.__db.a(_stringBuilder.toString());
        int _argIndex = 1;
        for (String str : list) {
            if (str == null) {
                stmt.c.bindNull(_argIndex);
            } else {
                stmt.c.bindString(_argIndex, str);
            }
            _argIndex++;
        }
        this.__db.c();
        try {
            stmt.a();
            this.__db.h();
        } finally {
            this.__db.e();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public int countUploads(List<String> statues) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT count(*) FROM UploadOperation WHERE status IN (");
        o0.s.t.c.a(_stringBuilder, statues.size());
        _stringBuilder.append(")");
        k _sql = k.a(_stringBuilder.toString(), 0 + statues.size());
        int _argIndex = 1;
        for (String object : statues) {
            if (object == null) {
                _sql.bindNull(_argIndex);
            } else {
                _sql.bindString(_argIndex, object);
            }
            _argIndex++;
        }
        Cursor _cursor = this.__db.a(_sql);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _sql.b();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public t<List<UploadOperation>> getUploadsByIds(List<String> ids, int limit) {
        StringBuilder _stringBuilder = p0.a.b.a.a.a("SELECT * FROM UploadOperation WHERE status IN (");
        o0.s.t.c.a(_stringBuilder, ids.size());
        _stringBuilder.append(") ORDER BY ");
        _stringBuilder.append("\n");
        _stringBuilder.append("        CASE");
        _stringBuilder.append("\n");
        p0.a.b.a.a.a(_stringBuilder, "            WHEN status = 'enqueue' THEN 1", "\n", "            WHEN status = 'process' THEN 1", "\n");
        p0.a.b.a.a.a(_stringBuilder, "            ELSE 2", "\n", "        END ASC, ", "\n");
        p0.a.b.a.a.a(_stringBuilder, "            CASE", "\n", "                WHEN contentType = 'contact' THEN 1", "\n");
        p0.a.b.a.a.a(_stringBuilder, "                WHEN contentType = 'document' THEN 2", "\n", "                ELSE 3", "\n");
        String _sql = p0.a.b.a.a.a(_stringBuilder, "            END ASC, position ASC, itemId ASC LIMIT ", "?", " ");
        int _argCount = 1 + ids.size();
        final k _statement = k.a(_sql, _argCount);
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
        return n.b(this.__db, new String[]{"UploadOperation"}, new Callable<List<UploadOperation>>() {
            @Override // java.util.concurrent.Callable
            public List<UploadOperation> call() {
                Cursor _cursor = UploadOperationDao.this.__db.a(_statement);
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
                        z0.b.a.b _tmpCreated = UploadOperationDao.this.__converters.fromMillis(_cursor.isNull(_cursorIndexOfCreated) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreated)));
                        Uri _tmpPreview = UploadOperationDao.this.__converters.stringToUri(_cursor.getString(_cursorIndexOfPreview));
                        z0.b.a.b _tmpLength = UploadOperationDao.this.__converters.fromMillis(_cursor.isNull(_cursorIndexOfLength) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLength)));
                        Integer _tmpErrorCode = _cursor.isNull(_cursorIndexOfErrorCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErrorCode));
                        boolean _tmpIsScreenshot = _cursor.getInt(_cursorIndexOfIsScreenshot) != 0;
                        UploadOperation _item = new UploadOperation(_tmpItemId, _tmpSize, _tmpUploadedSize, _tmpName, _tmpContentType, _tmpUploadId, _tmpFolderId, _tmpAlbumId, _tmpUploadType, _tmpStatus, _tmpCreated, _tmpPreview, _tmpLength, _tmpErrorCode, _tmpIsScreenshot);
                        _item.order = _cursor.getLong(_cursorIndexOfOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.b();
            }
        });
    }

    @Override // app.service.wrapper.UploadDao
    public t<List<UploadOperation>> observeUploads(List<String> statues) {
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT * FROM UploadOperation");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE status IN (");
        int _inputSize = statues.size();
        o0.s.t.c.a(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("        ORDER BY ");
        _stringBuilder.append("\n");
        p0.a.b.a.a.a(_stringBuilder, "            CASE", "\n", "                WHEN contentType = 'contact' THEN 1", "\n");
        p0.a.b.a.a.a(_stringBuilder, "                WHEN contentType = 'document' THEN 2", "\n", "                ELSE 3", "\n");
        final k _statement = k.a(p0.a.b.a.a.a(_stringBuilder, "            END ASC, position ASC", "\n", "        "), 0 + statues.size());
        int _argIndex = 1;
        for (String str : statues) {
            if (str == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, str);
            }
            _argIndex++;
        }
        return n.b(this.__db, new String[]{"UploadOperation"}, new Callable<List<UploadOperation>>() {
            @Override // java.util.concurrent.Callable
            public List<UploadOperation> call() {
                Cursor _cursor = UploadOperationDao.this.__db.a(_statement);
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
                        z0.b.a.b _tmpCreated = UploadOperationDao.this.__converters.fromMillis(_cursor.isNull(_cursorIndexOfCreated) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreated)));
                        Uri _tmpPreview = UploadOperationDao.this.__converters.stringToUri(_cursor.getString(_cursorIndexOfPreview));
                        z0.b.a.b _tmpLength = UploadOperationDao.this.__converters.fromMillis(_cursor.isNull(_cursorIndexOfLength) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLength)));
                        Integer _tmpErrorCode = _cursor.isNull(_cursorIndexOfErrorCode) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfErrorCode));
                        boolean _tmpIsScreenshot = _cursor.getInt(_cursorIndexOfIsScreenshot) != 0;
                        UploadOperation _item = new UploadOperation(_tmpItemId, _tmpSize, _tmpUploadedSize, _tmpName, _tmpContentType, _tmpUploadId, _tmpFolderId, _tmpAlbumId, _tmpUploadType, _tmpStatus, _tmpCreated, _tmpPreview, _tmpLength, _tmpErrorCode, _tmpIsScreenshot);
                        _item.order = _cursor.getLong(_cursorIndexOfOrder);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.b();
            }
        });
    }

    @Override // app.service.wrapper.UploadDao
    public t<UploadInfo> getSummary() {
        final k _statement = k.a("\n        SELECT sum(size) as totalSize, count(*) as totalCount,\n        sum(CASE\n                WHEN status != 'cancel' THEN uploadedSize\n                ELSE 0\n            END) AS uploadedSize,\n        sum(CASE\n                WHEN status = 'fail' THEN 1\n                ELSE 0\n            END) as failedCount,\n        sum(CASE\n                WHEN status = 'cancel' THEN 1\n                ELSE 0\n            END) as canceledCount,\n        sum(CASE\n                WHEN status = 'pause' THEN 1\n                ELSE 0\n            END) as pausedCount,\n        sum(CASE\n                WHEN status = 'success' THEN 1\n                ELSE 0\n            END) as uploadedCount,\n        sum(CASE\n                WHEN uploadType = 'auto' THEN 1\n                ELSE 0\n            END\n        ) as autoCount,\n        sum(CASE\n                WHEN uploadType = 'remote' THEN 1\n                ELSE 0\n            END\n        ) as remoteCount\n        FROM UploadOperation\n    ", 0);
        return n.b(this.__db, new String[]{"UploadOperation"}, new Callable<UploadInfo>() {
            @Override // java.util.concurrent.Callable
            public UploadInfo call() {
                Cursor cursor = UploadOperationDao.this.__db.a(_statement);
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
                    if (cursor.moveToFirst()) {
                        uploadInfo = new UploadInfo(cursor.getInt(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow7), cursor.getLong(columnIndexOrThrow3), cursor.getLong(columnIndexOrThrow), cursor.getInt(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6), cursor.getInt(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9));
                    }
                    return uploadInfo;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.b();
            }
        });
    }

    @Override // app.service.wrapper.UploadDao
    public void updateStatus(String statusOld, String statusNew) {
        f _stmt = this.__preparedStmtOfReplaceUploadType.a();
        this.__db.c();
        try {
            if (statusNew == null) {
                _stmt.c.bindNull(1);
            } else {
                _stmt.c.bindString(1, statusNew);
            }
            if (statusOld == null) {
                _stmt.c.bindNull(2);
            } else {
                _stmt.c.bindString(2, statusOld);
            }
            _stmt.a();
            this.__db.h();
        } catch (Throwable error) {
            this.__db.e();
            this.__preparedStmtOfReplaceUploadType.a(_stmt);
            throw error;
        }
        this.__db.e();
        // Releases the shared statement on success
        q sharedStmt = this.__preparedStmtOfReplaceUploadType;
        if (_stmt == sharedStmt.c) {
            sharedStmt.a.set(false);
        }
    }

    @Override // app.service.wrapper.UploadDao
    public List<String> getAllUploadIds() {
        final k _statement = k.a("SELECT DISTINCT uploadId FROM UploadOperation WHERE uploadId NOT null", 0);
        Cursor _cursor = this.__db.a(_statement);
        try {
            List<String> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(_cursor.getString(0));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void updateUploadDetails(String itemId, String contentType, String folderId) {
        f _stmt = this.__preparedStmtOfMarkFailed.a();
        this.__db.c();
        try {
            if (itemId == null) {
                _stmt.c.bindNull(1);
            } else {
                _stmt.c.bindString(1, itemId);
            }
            if (contentType == null) {
                _stmt.c.bindNull(2);
            } else {
                _stmt.c.bindString(2, contentType);
            }
            if (folderId == null) {
                _stmt.c.bindNull(3);
            } else {
                _stmt.c.bindString(3, folderId);
            }
            _stmt.a();
            this.__db.h();
        } catch (Throwable error) {
            this.__db.e();
            this.__preparedStmtOfMarkFailed.a(_stmt);
            throw error;
        }
        this.__db.e();
        q sharedStmt = this.__preparedStmtOfMarkFailed;
        if (_stmt == sharedStmt.c) {
            sharedStmt.a.set(false);
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void clearUploads() {
        f _stmt = this.__preparedStmtOfClearErrorCode.a();
        this.__db.c();
        try {
            _stmt.a();
            this.__db.h();
        } catch (Throwable error) {
            this.__db.e();
            this.__preparedStmtOfClearErrorCode.a(_stmt);
            throw error;
        }
        this.__db.e();
        q sharedStmt = this.__preparedStmtOfClearErrorCode;
        if (_stmt == sharedStmt.c) {
            sharedStmt.a.set(false);
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void deleteByItemId(String id) {
        f _stmt = this.__preparedStmtOfDeleteContact.a();
        this.__db.c();
        try {
            if (id == null) {
                _stmt.c.bindNull(1);
            } else {
                _stmt.c.bindString(1, id);
            }
            _stmt.a();
            this.__db.h();
        } catch (Throwable error) {
            this.__db.e();
            this.__preparedStmtOfDeleteContact.a(_stmt);
            throw error;
        }
        this.__db.e();
        q sharedStmt = this.__preparedStmtOfDeleteContact;
        if (_stmt == sharedStmt.c) {
            sharedStmt.a.set(false);
        }
    }

    @Override // app.service.wrapper.UploadDao
    public Long getLastUploadId() {
        final k _statement = k.a("SELECT max(position) FROM UploadOperation", 0);
        Cursor _cursor = this.__db.a(_statement);
        try {
            if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
                return null;
            }
            return Long.valueOf(_cursor.getLong(0));
        } finally {
            _cursor.close();
            _statement.b();
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void updateUploadId(String itemId, String contentType, String folderId) {
        f _stmt = this.__preparedStmtOfMarkProcessing.a();
        this.__db.c();
        try {
            if (itemId == null) {
                _stmt.c.bindNull(1);
            } else {
                _stmt.c.bindString(1, itemId);
            }
            if (contentType == null) {
                _stmt.c.bindNull(2);
            } else {
                _stmt.c.bindString(2, contentType);
            }
            if (folderId == null) {
                _stmt.c.bindNull(3);
            } else {
                _stmt.c.bindString(3, folderId);
            }
            _stmt.a();
            this.__db.h();
        } catch (Throwable error) {
            this.__db.e();
            this.__preparedStmtOfMarkProcessing.a(_stmt);
            throw error;
        }
        this.__db.e();
        q sharedStmt = this.__preparedStmtOfMarkProcessing;
        if (_stmt == sharedStmt.c) {
            sharedStmt.a.set(false);
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void updateProgress(String itemId, String contentType, long progress, String folderId) {
        f _stmt = this.__preparedStmtOfSetUploadedSize.a();
        this.__db.c();
        try {
            _stmt.c.bindLong(1, progress);
            if (itemId == null) {
                _stmt.c.bindNull(2);
            } else {
                _stmt.c.bindString(2, itemId);
            }
            if (contentType == null) {
                _stmt.c.bindNull(3);
            } else {
                _stmt.c.bindString(3, contentType);
            }
            if (folderId == null) {
                _stmt.c.bindNull(4);
            } else {
                _stmt.c.bindString(4, folderId);
            }
            _stmt.a();
            this.__db.h();
        } catch (Throwable error) {
            this.__db.e();
            this.__preparedStmtOfSetUploadedSize.a(_stmt);
            throw error;
        }
        this.__db.e();
        q sharedStmt = this.__preparedStmtOfSetUploadedSize;
        if (_stmt == sharedStmt.c) {
            sharedStmt.a.set(false);
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void updateCancelIcon(String itemId, String contentType, String folderId, int errorCode) {
        f _stmt = this.__preparedStmtOfMarkFailedWithError.a();
        this.__db.c();
        try {
            _stmt.c.bindLong(1, (long) errorCode);
            if (itemId == null) {
                _stmt.c.bindNull(2);
            } else {
                _stmt.c.bindString(2, itemId);
            }
            if (contentType == null) {
                _stmt.c.bindNull(3);
            } else {
                _stmt.c.bindString(3, contentType);
            }
            if (folderId == null) {
                _stmt.c.bindNull(4);
            } else {
                _stmt.c.bindString(4, folderId);
            }
            _stmt.a();
            this.__db.h();
        } catch (Throwable error) {
            this.__db.e();
            this.__preparedStmtOfMarkFailedWithError.a(_stmt);
            throw error;
        }
        this.__db.e();
        q sharedStmt = this.__preparedStmtOfMarkFailedWithError;
        if (_stmt == sharedStmt.c) {
            sharedStmt.a.set(false);
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void updateUploaded(String itemId, long size) {
        f _stmt = this.__preparedStmtOfSetSize.a();
        this.__db.c();
        try {
            _stmt.c.bindLong(1, size);
            if (itemId == null) {
                _stmt.c.bindNull(2);
            } else {
                _stmt.c.bindString(2, itemId);
            }
            _stmt.a();
            this.__db.h();
        } catch (Throwable error) {
            this.__db.e();
            this.__preparedStmtOfSetSize.a(_stmt);
            throw error;
        }
        this.__db.e();
        q sharedStmt = this.__preparedStmtOfSetSize;
        if (_stmt == sharedStmt.c) {
            sharedStmt.a.set(false);
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void updateFileInfo(String itemId, String contentType, String folderId, String status) {
        f _stmt = this.__preparedStmtOfSetStatus.a();
        this.__db.c();
        try {
            if (status == null) {
                _stmt.c.bindNull(1);
            } else {
                _stmt.c.bindString(1, status);
            }
            if (itemId == null) {
                _stmt.c.bindNull(2);
            } else {
                _stmt.c.bindString(2, itemId);
            }
            if (contentType == null) {
                _stmt.c.bindNull(3);
            } else {
                _stmt.c.bindString(3, contentType);
            }
            if (folderId == null) {
                _stmt.c.bindNull(4);
            } else {
                _stmt.c.bindString(4, folderId);
            }
            _stmt.a();
            this.__db.h();
        } catch (Throwable error) {
            this.__db.e();
            this.__preparedStmtOfSetStatus.a(_stmt);
            throw error;
        }
        this.__db.e();
        q sharedStmt = this.__preparedStmtOfSetStatus;
        if (_stmt == sharedStmt.c) {
            sharedStmt.a.set(false);
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void updateFileData(String itemId, String contentType, String uploadId, String folderId) {
        f _stmt = this.__preparedStmtOfSetUploadId.a();
        this.__db.c();
        try {
            if (uploadId == null) {
                _stmt.c.bindNull(1);
            } else {
                _stmt.c.bindString(1, uploadId);
            }
            if (itemId == null) {
                _stmt.c.bindNull(2);
            } else {
                _stmt.c.bindString(2, itemId);
            }
            if (contentType == null) {
                _stmt.c.bindNull(3);
            } else {
                _stmt.c.bindString(3, contentType);
            }
            if (folderId == null) {
                _stmt.c.bindNull(4);
            } else {
                _stmt.c.bindString(4, folderId);
            }
            _stmt.a();
            this.__db.h();
        } catch (Throwable error) {
            this.__db.e();
            this.__preparedStmtOfSetUploadId.a(_stmt);
            throw error;
        }
        this.__db.e();
        q sharedStmt = this.__preparedStmtOfSetUploadId;
        if (_stmt == sharedStmt.c) {
            sharedStmt.a.set(false);
        }
    }

    @Override // app.service.wrapper.UploadDao
    public void markUploadSuccess(String itemId, String contentType, String folderId, String uploadId) {
        f _stmt = this.__preparedStmtOfMarkSuccess.a();
        this.__db.c();
        try {
            if (uploadId == null) {
                _stmt.c.bindNull(1);
            } else {
                _stmt.c.bindString(1, uploadId);
            }
            if (itemId == null) {
                _stmt.c.bindNull(2);
            } else {
                _stmt.c.bindString(2, itemId);
            }
            if (contentType == null) {
                _stmt.c.bindNull(3);
            } else {
                _stmt.c.bindString(3, contentType);
            }
            if (folderId == null) {
                _stmt.c.bindNull(4);
            } else {
                _stmt.c.bindString(4, folderId);
            }
            _stmt.a();
            this.__db.h();
        } catch (Throwable error) {
            this.__db.e();
            this.__preparedStmtOfMarkSuccess.a(_stmt);
            throw error;
        }
        this.__db.e();
        q sharedStmt = this.__preparedStmtOfMarkSuccess;
        if (_stmt == sharedStmt.c) {
            sharedStmt.a.set(false);
        }
    }
}
