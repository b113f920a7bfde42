package app.data.trash;

import android.database.Cursor;

import app.prefs.db.TypeConverters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import o0.s.q;

import t0.a.z;

public final class TrashDao2 implements TrashDao {
    public final o0.s.i database;
    public final o0.s.c insertionAdapter;
    public final TypeConverters dateConverter = new TypeConverters();

    public TrashDao2(o0.s.i database) {
        this.database = database;
        this.insertionAdapter = new o0.s.c(database) {
            @Override
            public void a(o0.u.a.f.f statement, Object item) {
                TrashEntity trashEntity = (TrashEntity) item;
                Long deletionDate = TrashDao2.this.dateConverter.dateTimeToLong(trashEntity.deletionDate);
                if (deletionDate == null) {
                    statement.c.bindNull(1);
                } else {
                    statement.c.bindLong(1, deletionDate.longValue());
                }
                if (trashEntity.entityId == null) {
                    statement.c.bindNull(2);
                } else {
                    statement.c.bindString(2, trashEntity.entityId);
                }
                if (trashEntity.name == null) {
                    statement.c.bindNull(3);
                } else {
                    statement.c.bindString(3, trashEntity.name);
                }
                if (trashEntity.preview == null) {
                    statement.c.bindNull(4);
                } else {
                    statement.c.bindString(4, trashEntity.preview);
                }
                if (trashEntity.removedObjectType == null) {
                    statement.c.bindNull(5);
                } else {
                    statement.c.bindString(5, trashEntity.removedObjectType);
                }
                statement.c.bindLong(6, trashEntity.size);
            }

            @Override
            public String b() {
                return "INSERT OR REPLACE INTO `TrashEntity`(`deletionDate`,`id`,`name`,`preview`,`removedObjectType`,`size`) VALUES (?,?,?,?,?,?)";
            }
        };
        new o0.s.b(database) {
            @Override
            public void a(o0.u.a.f.f statement, Object item) {
                TrashEntity trashEntity = (TrashEntity) item;
                if (trashEntity.entityId == null) {
                    statement.c.bindNull(1);
                } else {
                    statement.c.bindString(1, trashEntity.entityId);
                }
            }

            @Override
            public String b() {
                return "DELETE FROM `TrashEntity` WHERE `id` = ?";
            }
        };
        new q(database) {
            @Override
            public String b() {
                return "DELETE FROM TRASHENTITY";
            }
        };
    }

    @Override
    public void insertItems(List<TrashEntity> list) {
        this.database.c();
        try {
            this.insertionAdapter.a(list);
            this.database.h();
        } finally {
            this.database.e();
        }
    }

    @Override
    public z<List<TrashEntity>> getItems(List<String> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM TRASHENTITY WHERE id IN (");
        int size = list.size();
        o0.s.t.c.a(sb, size);
        sb.append(") order by deletionDate");
        o0.s.k query = o0.s.k.a(sb.toString(), size + 0);
        int i = 1;
        for (String str : list) {
            if (str == null) {
                query.bindNull(i);
            } else {
                query.bindString(i, str);
            }
            i++;
        }
        return z.b(new Callable<List<TrashEntity>>() {

            @Override
            public void finalize() {
                query.b();
            }

            @Override
            public List<TrashEntity> call() {
                Cursor cursor = TrashDao2.this.database.a(query);
                try {
                    int columnIndexOrThrow = cursor.getColumnIndexOrThrow("deletionDate");
                    int columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow3 = cursor.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow4 = cursor.getColumnIndexOrThrow("preview");
                    int columnIndexOrThrow5 = cursor.getColumnIndexOrThrow("removedObjectType");
                    int columnIndexOrThrow6 = cursor.getColumnIndexOrThrow("size");
                    List<TrashEntity> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new TrashEntity(TrashDao2.this.dateConverter.longToDateTime(cursor.isNull(columnIndexOrThrow) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow))), cursor.getString(columnIndexOrThrow2), cursor.getString(columnIndexOrThrow3), cursor.getString(columnIndexOrThrow4), cursor.getString(columnIndexOrThrow5), cursor.getLong(columnIndexOrThrow6)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void deleteItems(List<String> list) {
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM TRASHENTITY WHERE id IN (");
        o0.s.t.c.a(sb, list.size());
        sb.append(")");
        o0.u.a.f.f statement = this.database.a(sb.toString());
        int i = 1;
        for (String str : list) {
            if (str == null) {
                statement.c.bindNull(i);
            } else {
                statement.c.bindString(i, str);
            }
            i++;
        }
        this.database.c();
        try {
            statement.a();
            this.database.h();
        } finally {
            this.database.e();
        }
    }
}
