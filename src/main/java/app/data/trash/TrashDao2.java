/*
 * Stores and reads TrashEntity rows through Room. insertItems writes a batch with INSERT OR
 * REPLACE inside one transaction. getItems returns a Single that selects the rows whose id is in a
 * given list, ordered by deletionDate. deleteItems removes rows by id list inside a transaction.
 * deletionDate is stored as a Long and converted on the way in and out by the shared
 * TypeConverters instance, while the other five columns map directly. Id lists become one SQL
 * placeholder per element, bound in list order starting at index 1.
 */
package app.data.trash;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import io.reactivex.Single;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.prefs.db.TypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;



public final class TrashDao2 implements TrashDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter insertionAdapter;
    /**
     * Shared by the insert binding and the row mapping, so a date written by insertItems is read
     * back through the matching converter pair.
     */
    public final TypeConverters dateConverter = new TypeConverters();

    public TrashDao2(RoomDatabase database) {
        this.database = database;
        // Bind indices 1 to 6 must follow the column order of the INSERT text in createQuery;
        // reordering one without the other stores values in the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                TrashEntity trashEntity = (TrashEntity) item;
                Long deletionDate = TrashDao2.this.dateConverter.dateTimeToLong(trashEntity.getDeletionDate());
                // A null converted date is written as SQL NULL rather than as a number.
                if (deletionDate == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, deletionDate.longValue());
                }
                if (trashEntity.getId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, trashEntity.getId());
                }
                if (trashEntity.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, trashEntity.getName());
                }
                if (trashEntity.getPreview() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, trashEntity.getPreview());
                }
                if (trashEntity.getRemovedObjectType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, trashEntity.getRemovedObjectType());
                }
                // size is a primitive long, so it is always bound and never NULL.
                statement.bindLong(6, trashEntity.getSize());
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes with an existing unique key overwrite that
                // row instead of failing the batch.
                return "INSERT OR REPLACE INTO `TrashEntity`(`deletionDate`,`id`,`name`,`preview`,`removedObjectType`,`size`) VALUES (?,?,?,?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                TrashEntity trashEntity = (TrashEntity) item;
                if (trashEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, trashEntity.getId());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `TrashEntity` WHERE `id` = ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM TRASHENTITY";
            }
        };
    }

    @Override
    public void insertItems(List<TrashEntity> list) {
        // The whole batch commits or none of it does. If insert throws, setTransactionSuccessful
        // is skipped and endTransaction in the finally block rolls back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public Single<List<TrashEntity>> getItems(List<String> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM TRASHENTITY WHERE id IN (");
        int size = list.size();
        // For ids ["a","b","c"] this yields SELECT * FROM TRASHENTITY WHERE id IN (?,?,?) order by
        // deletionDate, and the query is acquired with 3 arguments.
        StringUtil.appendPlaceholders(sb, size);
        sb.append(") order by deletionDate");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sb.toString(), size + 0);
        // SQLite parameters are 1-based, so the first id goes to index 1; a null id is bound as
        // NULL.
        int i = 1;
        for (String str : list) {
            if (str == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, str);
            }
            i++;
        }
        // The query runs only when the Single is subscribed, and again on each new subscription.
        // The bound query is released in finalize, when the callable is collected, not after the
        // first call.
        return Single.fromCallable(new Callable<List<TrashEntity>>() {

            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public List<TrashEntity> call() {
                Cursor cursor = TrashDao2.this.database.query(query);
                try {
                    // Column positions are looked up by name once, before the loop, and a missing
                    // column throws.
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("deletionDate");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("preview");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("removedObjectType");
                    int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("size");
                    // The list is pre-sized to the row count. Rows are added in cursor order,
                    // which is deletionDate order.
                    List<TrashEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL deletionDate is passed into the converter as null, and the string
                        // columns may come back null.
                        arrayList.add(new TrashEntity(TrashDao2.this.dateConverter.longToDateTime(cursor.isNull(columnIndexOrThrow) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow))), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getLong(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even when reading a row throws.
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void deleteItems(List<String> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM TRASHENTITY WHERE id IN (");
        // Uses the same placeholder scheme as getItems, with no ordering clause.
        StringUtil.appendPlaceholders(sb, list.size());
        sb.append(")");
        SupportSQLiteStatement statement = this.database.compileStatement(sb.toString());
        int i = 1;
        for (String str : list) {
            if (str == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, str);
            }
            i++;
        }
        // Values are bound before the transaction starts and only the execution runs inside it; an
        // exception skips setTransactionSuccessful, so nothing is committed.
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
