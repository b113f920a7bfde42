/*
 * Implements AlbumDao over a Room database. It turns Album and AlbumContent objects into rows,
 * runs SQL against the Album, AlbumContent, MediaItem, OfflineRow and UploadOperation tables, and
 * maps cursor rows back into Album, MediaItem2 and OrderedAlbumMedia objects. Inserts go through
 * two insertion adapters and the album-content delete through a shared statement, all built once
 * in the constructor. Deletes over variable-length lists compile a fresh statement on each call,
 * and every write runs inside a begin, mark-successful, end transaction. Reads either run at once
 * and return plain values, or bind their arguments up front and return an RxJava Single or a Room
 * Observable whose callable reruns the query later. DateTime and Uri values pass through one
 * shared TypeConverters instance, and stored preview lists are parsed by one UriListParser.
 */
package app.album.data;

import org.joda.time.DateTime;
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
import android.net.Uri;

import androidx.room.EmptyResultSetException;

import app.prefs.db.TypeConverters;
import app.gallery.model.MediaItem2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class AlbumDao2 implements AlbumDao {
    /**
     * Every statement is compiled against this database and every query runs on it. It also
     * provides the transaction calls and the table-change tracking that RxRoom.createObservable
     * uses to rerun the observable queries.
     */
    public final RoomDatabase __db;
    /**
     * Writes one Album per row with INSERT OR REPLACE; save and saveAll both use it.
     */
    public final EntityInsertionAdapter __insertionAdapterOfAlbum;
    /**
     * Writes AlbumContent links with INSERT OR REPLACE; only saveContents uses it.
     */
    public final EntityInsertionAdapter __insertionAdapterOfAlbumContent;
    /**
     * Reused statement behind deleteAlbum; each acquire must be paired with a release so later
     * calls can take the statement again.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteContent;
    /**
     * Converts DateTime to and from Long and Uri to and from String, both in the insert binders
     * and in every row mapper below.
     */
    public final TypeConverters __timestampConverters = new TypeConverters();
    /**
     * Used only when reading: it turns the stored previews text back into a List<Uri>. The Album
     * binder writes that column itself with TextUtils.join.
     */
    public final UriListParser __uriListConverters = new UriListParser();

    /**
     * Builds the insertion adapters and the shared delete statement once, so every later call
     * reuses them instead of re-creating their SQL.
     */
    public AlbumDao2(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfAlbum = new EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Parameter positions 1 to 10 here must follow the column list in createQuery
                // below, in the same order. Adding or moving an Album column means changing both
                // places together.
                Album album = (Album) entity;
                String id = album.getId();
                // Nullable text is bound as SQL NULL, because Android's bindString rejects a null
                // value.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String name = album.getName();
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                // The converter's result decides the binding: a null Long stores NULL in created,
                // and otherwise its long value is stored.
                Long created = AlbumDao2.this.__timestampConverters.dateTimeToLong(album.getCreated());
                if (created == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, created.longValue());
                }
                Long modified = AlbumDao2.this.__timestampConverters.dateTimeToLong(album.getModified());
                if (modified == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, modified.longValue());
                }
                // The preview Uri goes through the same converter object as the timestamps and is
                // bound as text.
                String preview = AlbumDao2.this.__timestampConverters.uriToString(album.getPreview());
                if (preview == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, preview);
                }
                // contentCount is a primitive, so it is always bound as a number and never as
                // NULL.
                statement.bindLong(6, album.getContentCount());
                String type = album.getType();
                if (type == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, type);
                }
                // A null list stores NULL. A non-null list is stored as its elements' string forms
                // joined by commas, so Uris a and b become "a,b". getAlbums builds the same
                // comma-joined form with group_concat for its Favorites row.
                List<Uri> previewList = album.getPreviews();
                String previews = null;
                if (previewList != null) {
                    previews = android.text.TextUtils.join(",", previewList);
                }
                if (previews == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, previews);
                }
                String link = album.getLink();
                if (link == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, link);
                }
                // expiredAt follows the same rule as created and modified: a null converter result
                // stores NULL.
                Long expiredAt = AlbumDao2.this.__timestampConverters.dateTimeToLong(album.getExpiredAt());
                if (expiredAt == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, expiredAt.longValue());
                }
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, saving an Album that collides on a key overwrites the stored
                // row instead of failing.
                return "INSERT OR REPLACE INTO `Album`(`id`,`name`,`created`,`modified`,`preview`,`contentCount`,`type`,`previews`,`link`,`expiredAt`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__insertionAdapterOfAlbumContent = new EntityInsertionAdapter(db) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                // Three parameters, bound in the order albumId, itemId, added that createQuery
                // lists.
                AlbumContent albumContent = (AlbumContent) entity;
                String albumId = albumContent.getAlbumId();
                if (albumId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, albumId);
                }
                String itemId = albumContent.getItemId();
                if (itemId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, itemId);
                }
                // added goes through the DateTime-to-Long converter; a null result stores NULL.
                Long added = AlbumDao2.this.__timestampConverters.dateTimeToLong(albumContent.getAdded());
                if (added == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, added.longValue());
                }
            }

            @Override
            public String createQuery() {
                // Re-saving a link that collides on a key replaces the stored row instead of
                // throwing.
                return "INSERT OR REPLACE INTO `AlbumContent`(`albumId`,`itemId`,`added`) VALUES (?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteContent = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Matches only AlbumContent rows of one album. deleteAlbum binds the album id at
                // position 1.
                return "DELETE FROM AlbumContent WHERE albumId = ?";
            }
        };
        new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Album WHERE id != ?";
            }
        };
    }

    /**
     * Deletes every Album row whose id is in ids and returns the number of rows SQLite reports
     * removed. The SQL is built on each call because the placeholder count follows the list: three
     * ids give "DELETE FROM album WHERE id in (?,?,?)", with the ids bound at 1, 2 and 3. An empty
     * list gives an empty IN list, which SQLite accepts and which matches nothing, so the result
     * is 0.
     */
    @Override
    public int countByIds(List<String> ids) {
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM album WHERE id in (");
        // appendPlaceholders writes one "?" per element separated by commas; for size 2 it appends
        // "?,?".
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(")");
        String sql = builder.toString();
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql);
        // SQLite parameters are 1-based, so the counter starts at 1. It advances once per id, null
        // or not, so every later id stays in its own slot.
        int i = 1;
        for (String id : ids) {
            if (id == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, id);
            }
            i++;
        }
        // The delete runs in a transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        this.__db.beginTransaction();
        try {
            int count = compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            // The count is taken before the finally block runs, then returned once endTransaction
            // has committed.
            return count;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes the links between one album and the listed items and returns how many were removed.
     * The album id takes position 1 and the items take 2 onward. For albumId "a" and items [x, y]
     * the SQL is "... albumId = ? AND itemId IN (?,?)", bound as 1=a, 2=x, 3=y. An empty item list
     * removes nothing.
     */
    @Override
    public int countContent(String albumId, List<String> itemIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM AlbumContent WHERE albumId = ");
        builder.append("?");
        builder.append(" AND itemId IN (");
        StringUtil.appendPlaceholders(builder, itemIds.size());
        builder.append(")");
        String sql = builder.toString();
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql);
        if (albumId == null) {
            compileStatement.bindNull(1);
        } else {
            compileStatement.bindString(1, albumId);
        }
        // Starts at 2 because position 1 already holds the album id.
        int i = 2;
        for (String itemId : itemIds) {
            if (itemId == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, itemId);
            }
            i++;
        }
        // As in countByIds, the transaction commits only after the delete has returned its count.
        this.__db.beginTransaction();
        try {
            int count = compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return count;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the Album rows linked to any of the given item ids, one result per matching
     * AlbumContent row. An album linked to two of the items therefore appears twice: album A
     * holding x and y, queried with [x, y], gives [A, A]. Because the join is LEFT, a link whose
     * albumId has no Album row still yields a row with every Album column NULL. That row maps to
     * an Album with null strings and contentCount 0.
     */
    @Override
    public List<Album> getAlbumsByIds(List<String> itemIds) {
        StringBuilder builder = new StringBuilder();
        // The text is assembled piece by piece only because the IN list length varies; the line
        // breaks and indentation appended here mean nothing to SQLite.
        builder.append("SELECT Album.* FROM AlbumContent");
        builder.append("\n");
        builder.append("        LEFT JOIN Album ON AlbumContent.albumId = Album.id");
        builder.append("\n");
        builder.append("        WHERE AlbumContent.itemId IN (");
        int size = itemIds.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // The argument count given to acquire must equal the number of placeholders, here one per
        // item id. acquire takes a query object from a shared pool, and the finally block gives it
        // back with release.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        for (String itemId : itemIds) {
            if (itemId == null) {
                roomQuery.bindNull(i);
            } else {
                roomQuery.bindString(i, itemId);
            }
            i++;
        }
        // The query runs on the calling thread, so this method blocks until the rows are read.
        Cursor query = this.__db.query(roomQuery);
        try {
            // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
            // fails at once if the result lacks a column the Album constructor needs.
            int idIndex = query.getColumnIndexOrThrow("id");
            int nameIndex = query.getColumnIndexOrThrow("name");
            int createdIndex = query.getColumnIndexOrThrow("created");
            int modifiedIndex = query.getColumnIndexOrThrow("modified");
            int previewIndex = query.getColumnIndexOrThrow("preview");
            int contentCountIndex = query.getColumnIndexOrThrow("contentCount");
            int typeIndex = query.getColumnIndexOrThrow("type");
            int previewsIndex = query.getColumnIndexOrThrow("previews");
            int linkIndex = query.getColumnIndexOrThrow("link");
            int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
            // Sized to the row count so the list does not grow while rows are added.
            ArrayList<Album> albums = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String id = query.getString(idIndex);
                String name = query.getString(nameIndex);
                Long expiredAtValue = null;
                // NULL is checked first because getLong on a NULL column returns 0, which would
                // turn a missing timestamp into a real one.
                Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                DateTime created = this.__timestampConverters.longToDateTime(createdValue);
                Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                DateTime modified = this.__timestampConverters.longToDateTime(modifiedValue);
                // preview is read as text and parsed into a Uri by the shared converter; a NULL
                // column is read as a null string.
                Uri preview = this.__timestampConverters.parseUri(query.getString(previewIndex));
                int contentCount = query.getInt(contentCountIndex);
                String type = query.getString(typeIndex);
                // previews holds the comma-joined text written by the Album binder, and the parser
                // turns it back into a list.
                List<Uri> previews = this.__uriListConverters.parse(query.getString(previewsIndex));
                String link = query.getString(linkIndex);
                if (!query.isNull(expiredAtIndex)) {
                    expiredAtValue = Long.valueOf(query.getLong(expiredAtIndex));
                }
                // The Album constructor arguments are positional and follow the column order of
                // the table: id, name, created, modified, preview, contentCount, type, previews,
                // link, expiredAt.
                albums.add(new Album(id, name, created, modified, preview, contentCount, type, previews, link, this.__timestampConverters.longToDateTime(expiredAtValue)));
            }
            return albums;
        } finally {
            // The cursor is closed and the pooled query given back even when mapping throws. The
            // query object must not be used after release.
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Deletes every Album whose type is one of the listed values; for example ["User"] removes all
     * User albums. The number of rows removed is discarded. An empty list matches no row, so
     * nothing is deleted.
     */
    @Override
    public void deleteByIds(List<String> types) {
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM album WHERE type IN (");
        StringUtil.appendPlaceholders(builder, types.size());
        builder.append(")");
        String sql = builder.toString();
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(sql);
        int i = 1;
        // Each value is bound in list order at positions 1 to size, with null values bound as
        // NULL.
        for (String type : types) {
            if (type == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, type);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes the given items from one album. Unlike countContent, the item placeholders come
     * first and the album id last. For ids [x, y] the SQL ends "itemId IN (?,?) AND albumId = ?",
     * and the album id is bound at 3.
     */
    @Override
    public void deleteContent(String albumId, List<String> ids) {
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM AlbumContent WHERE itemId IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        builder.append(") AND albumId = ?");
        // The statement is compiled fresh on each call and is not cached, since its text depends
        // on the list length.
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(builder.toString());
        int i = 1;
        for (String id : ids) {
            if (id == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, id);
            }
            i++;
        }
        // After the loop, i equals ids.size() + 1, which is the album id's slot right after the
        // last item placeholder.
        if (albumId == null) {
            compileStatement.bindNull(i);
        } else {
            compileStatement.bindString(i, albumId);
        }
        // The delete is atomic: an exception skips the success mark, and endTransaction rolls the
        // change back.
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Deletes all AlbumContent links of the album through the shared statement. The statement
     * touches only AlbumContent; no Album row is deleted here.
     */
    @Override
    public void deleteAlbum(String albumId) {
        // acquire hands out the reused statement. The release in finally gives it back after
        // endTransaction, whether or not the delete succeeded.
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteContent.acquire();
        this.__db.beginTransaction();
        try {
            // Binding happens inside the try block, so a failure while binding still reaches the
            // release in finally.
            if (albumId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, albumId);
            }
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteContent.release(statement);
        }
    }

    /**
     * Looks up one Album by id on the calling thread and returns null when no row matches.
     */
    @Override
    public Album getAlbum(String id) {
        // acquire is given one argument slot for the single id placeholder.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Album WHERE id = ?", 1);
        if (id == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, id);
        }
        // album stays null unless a row is found; the null is what the caller receives for a
        // missing id.
        Album album = null;
        Long expiredAtValue = null;
        Cursor query = this.__db.query(roomQuery);
        try {
            int idIndex = query.getColumnIndexOrThrow("id");
            int nameIndex = query.getColumnIndexOrThrow("name");
            int createdIndex = query.getColumnIndexOrThrow("created");
            int modifiedIndex = query.getColumnIndexOrThrow("modified");
            int previewIndex = query.getColumnIndexOrThrow("preview");
            int contentCountIndex = query.getColumnIndexOrThrow("contentCount");
            int typeIndex = query.getColumnIndexOrThrow("type");
            int previewsIndex = query.getColumnIndexOrThrow("previews");
            int linkIndex = query.getColumnIndexOrThrow("link");
            int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
            // moveToFirst returns false on an empty result, which leaves album null. Any rows
            // after the first are ignored.
            if (query.moveToFirst()) {
                String albumId = query.getString(idIndex);
                String name = query.getString(nameIndex);
                Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                DateTime created = this.__timestampConverters.longToDateTime(createdValue);
                Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                DateTime modified = this.__timestampConverters.longToDateTime(modifiedValue);
                Uri preview = this.__timestampConverters.parseUri(query.getString(previewIndex));
                int contentCount = query.getInt(contentCountIndex);
                String type = query.getString(typeIndex);
                List<Uri> previews = this.__uriListConverters.parse(query.getString(previewsIndex));
                String link = query.getString(linkIndex);
                if (!query.isNull(expiredAtIndex)) {
                    expiredAtValue = Long.valueOf(query.getLong(expiredAtIndex));
                }
                album = new Album(albumId, name, created, modified, preview, contentCount, type, previews, link, this.__timestampConverters.longToDateTime(expiredAtValue));
            }
            return album;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Returns the MediaItem rows for the listed items that are linked to the album. The IN test is
     * on MediaItem.itemId, so a link with no MediaItem row has NULL there and is dropped. The
     * album id takes position 1 and the items take 2 onward, size + 1 arguments in all: album a
     * with items [x, y] binds 1=a, 2=x, 3=y. No status filter applies, unlike the paging queries.
     */
    @Override
    public List<MediaItem2> getContentByIds(String albumId, List<String> itemIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT MediaItem.* FROM AlbumContent");
        builder.append("\n");
        builder.append("            LEFT JOIN MediaItem ON MediaItem.itemId = AlbumContent.itemId");
        builder.append("\n");
        builder.append("            WHERE AlbumContent.albumId = ");
        builder.append("?");
        builder.append("\n");
        builder.append("            AND MediaItem.itemId IN (");
        int size = itemIds.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // size + 1 arguments: one for the album id plus one per item id.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(builder.toString(), size + 1);
        if (albumId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, albumId);
        }
        int i = 2;
        for (String itemId : itemIds) {
            if (itemId == null) {
                roomQuery.bindNull(i);
            } else {
                roomQuery.bindString(i, itemId);
            }
            i++;
        }
        // Runs at once on the calling thread; the result is not observed for later changes.
        Cursor query = this.__db.query(roomQuery);
        try {
            int itemIdIndex = query.getColumnIndexOrThrow("itemId");
            int nameIndex = query.getColumnIndexOrThrow("name");
            int downloadIndex = query.getColumnIndexOrThrow("download");
            int previewIndex = query.getColumnIndexOrThrow("preview");
            int widthIndex = query.getColumnIndexOrThrow("width");
            int heightIndex = query.getColumnIndexOrThrow("height");
            int lengthIndex = query.getColumnIndexOrThrow("length");
            int bitrateIndex = query.getColumnIndexOrThrow("bitrate");
            int sizeIndex = query.getColumnIndexOrThrow("size");
            int createdIndex = query.getColumnIndexOrThrow("created");
            int modifiedIndex = query.getColumnIndexOrThrow("modified");
            int statusIndex = query.getColumnIndexOrThrow("status");
            int typeIndex = query.getColumnIndexOrThrow("type");
            int favoriteSinceIndex = query.getColumnIndexOrThrow("favoriteSince");
            int hashIndex = query.getColumnIndexOrThrow("hash");
            int originalHashIndex = query.getColumnIndexOrThrow("originalHash");
            int originalIdWithDeviceIndex = query.getColumnIndexOrThrow("originalIdWithDevice");
            int playIndex = query.getColumnIndexOrThrow("play");
            int linkIndex = query.getColumnIndexOrThrow("link");
            int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
            // Sized to the row count reported by the cursor.
            ArrayList<MediaItem2> items = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String itemId = query.getString(itemIdIndex);
                String name = query.getString(nameIndex);
                // download and preview are stored as text and parsed into Uri by the shared
                // converter.
                Uri download = this.__timestampConverters.parseUri(query.getString(downloadIndex));
                Uri preview = this.__timestampConverters.parseUri(query.getString(previewIndex));
                int width = query.getInt(widthIndex);
                int height = query.getInt(heightIndex);
                Long lengthValue = query.isNull(lengthIndex) ? null : Long.valueOf(query.getLong(lengthIndex));
                // length is read as a nullable Long and passed through the same Long-to-DateTime
                // conversion as the timestamps.
                DateTime length = this.__timestampConverters.longToDateTime(lengthValue);
                // bitrate stays a boxed Integer, so a NULL column becomes null instead of 0.
                Integer bitrate = query.isNull(bitrateIndex) ? null : Integer.valueOf(query.getInt(bitrateIndex));
                // size is read as a primitive long, so a NULL column becomes 0.
                long fileSize = query.getLong(sizeIndex);
                Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                DateTime created = this.__timestampConverters.longToDateTime(createdValue);
                Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                // MediaItem2's constructor is positional. The remaining fields are read inline
                // here in the same order as the column lookups above, and favoriteSince and
                // expiredAt use the same NULL check as created.
                items.add(new MediaItem2(itemId, name, download, preview, width, height, length, bitrate, fileSize, created, this.__timestampConverters.longToDateTime(modifiedValue), query.getString(statusIndex), query.getString(typeIndex), this.__timestampConverters.longToDateTime(query.isNull(favoriteSinceIndex) ? null : Long.valueOf(query.getLong(favoriteSinceIndex))), query.getString(hashIndex), query.getString(originalHashIndex), query.getString(originalIdWithDeviceIndex), this.__timestampConverters.parseUri(query.getString(playIndex)), query.getString(linkIndex), this.__timestampConverters.longToDateTime(query.isNull(expiredAtIndex) ? null : Long.valueOf(query.getLong(expiredAtIndex)))));
            }
            return items;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Returns the single newest Active or Processing item of the album that is not in excludedIds,
     * or null when none is left. Ordering is by the link's added value, then created, then itemId,
     * all descending, so itemId breaks ties on the first two. An empty excludedIds list gives NOT
     * IN (), which SQLite treats as true, so the newest item overall is returned.
     */
    @Override
    public MediaItem2 getContentItem(String albumId, List<String> excludedIds) {
        StringBuilder builder = new StringBuilder();
        builder.append(" SELECT MediaItem.*");
        builder.append("\n");
        builder.append("            FROM AlbumContent");
        builder.append("\n");
        builder.append("            LEFT JOIN MediaItem ON MediaItem.itemId = AlbumContent.itemId");
        builder.append("\n");
        builder.append("            WHERE status IN ('Active', 'Processing') AND AlbumContent.albumId = ");
        builder.append("?");
        builder.append("\n");
        builder.append("        ");
        builder.append("\n");
        builder.append("            AND MediaItem.itemId NOT IN (");
        // size is the number of excluded ids; appendPlaceholders writes that many "?" inside NOT
        // IN.
        int size = excludedIds.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        builder.append("\n");
        builder.append("            ORDER BY added DESC, created DESC, itemId DESC");
        builder.append("\n");
        builder.append("            LIMIT 1");
        // size + 1 arguments: the album id at 1, then one slot per excluded id.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(builder.append("\n").append("        ").toString(), size + 1);
        if (albumId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, albumId);
        }
        // Excluded ids start at 2, right after the album id.
        int i = 2;
        for (String excludedId : excludedIds) {
            if (excludedId == null) {
                roomQuery.bindNull(i);
            } else {
                roomQuery.bindString(i, excludedId);
            }
            i++;
        }
        // Both start as null; mediaItem2 stays null when the query finds no row.
        MediaItem2 mediaItem2 = null;
        Long expiredAtValue = null;
        Cursor query = this.__db.query(roomQuery);
        try {
            int itemIdIndex = query.getColumnIndexOrThrow("itemId");
            int nameIndex = query.getColumnIndexOrThrow("name");
            int downloadIndex = query.getColumnIndexOrThrow("download");
            int previewIndex = query.getColumnIndexOrThrow("preview");
            int widthIndex = query.getColumnIndexOrThrow("width");
            int heightIndex = query.getColumnIndexOrThrow("height");
            int lengthIndex = query.getColumnIndexOrThrow("length");
            int bitrateIndex = query.getColumnIndexOrThrow("bitrate");
            int sizeIndex = query.getColumnIndexOrThrow("size");
            int createdIndex = query.getColumnIndexOrThrow("created");
            int modifiedIndex = query.getColumnIndexOrThrow("modified");
            int statusIndex = query.getColumnIndexOrThrow("status");
            int typeIndex = query.getColumnIndexOrThrow("type");
            int favoriteSinceIndex = query.getColumnIndexOrThrow("favoriteSince");
            int hashIndex = query.getColumnIndexOrThrow("hash");
            int originalHashIndex = query.getColumnIndexOrThrow("originalHash");
            int originalIdWithDeviceIndex = query.getColumnIndexOrThrow("originalIdWithDevice");
            int playIndex = query.getColumnIndexOrThrow("play");
            int linkIndex = query.getColumnIndexOrThrow("link");
            int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
            // At most one row can come back because of LIMIT 1; when there is none, moveToFirst is
            // false and null is returned.
            if (query.moveToFirst()) {
                String itemId = query.getString(itemIdIndex);
                String name = query.getString(nameIndex);
                Uri download = this.__timestampConverters.parseUri(query.getString(downloadIndex));
                Uri preview = this.__timestampConverters.parseUri(query.getString(previewIndex));
                int width = query.getInt(widthIndex);
                int height = query.getInt(heightIndex);
                Long lengthValue = query.isNull(lengthIndex) ? null : Long.valueOf(query.getLong(lengthIndex));
                DateTime length = this.__timestampConverters.longToDateTime(lengthValue);
                Integer bitrate = query.isNull(bitrateIndex) ? null : Integer.valueOf(query.getInt(bitrateIndex));
                long fileSize = query.getLong(sizeIndex);
                Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                DateTime created = this.__timestampConverters.longToDateTime(createdValue);
                Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                DateTime modified = this.__timestampConverters.longToDateTime(modifiedValue);
                String status = query.getString(statusIndex);
                String type = query.getString(typeIndex);
                Long favoriteSinceValue = query.isNull(favoriteSinceIndex) ? null : Long.valueOf(query.getLong(favoriteSinceIndex));
                DateTime favoriteSince = this.__timestampConverters.longToDateTime(favoriteSinceValue);
                String hash = query.getString(hashIndex);
                String originalHash = query.getString(originalHashIndex);
                String originalIdWithDevice = query.getString(originalIdWithDeviceIndex);
                Uri play = this.__timestampConverters.parseUri(query.getString(playIndex));
                String link = query.getString(linkIndex);
                if (!query.isNull(expiredAtIndex)) {
                    expiredAtValue = Long.valueOf(query.getLong(expiredAtIndex));
                }
                mediaItem2 = new MediaItem2(itemId, name, download, preview, width, height, length, bitrate, fileSize, created, modified, status, type, favoriteSince, hash, originalHash, originalIdWithDevice, play, link, this.__timestampConverters.longToDateTime(expiredAtValue));
            }
            // The result is null when no item qualifies, and callers must handle that case.
            return mediaItem2;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Returns a Single of the distinct album ids that hold at least one of the given items.
     * Arguments are bound when this method is called, but the query runs on each subscription, on
     * the thread that subscribes. An empty list matches no row, so the Single emits an empty list.
     */
    @Override
    public Single<List<String>> getExistingIds(List<String> itemIds) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT distinct albumId FROM AlbumContent WHERE itemId in(");
        int size = itemIds.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // The query is declared final so the anonymous callable below can use it after this method
        // returns.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        int i = 1;
        for (String itemId : itemIds) {
            if (itemId == null) {
                roomQuery.bindNull(i);
            } else {
                roomQuery.bindString(i, itemId);
            }
            i++;
        }
        // Single.fromCallable runs call on every subscription, so one returned Single can run the
        // query more than once.
        return Single.fromCallable(new Callable<List<String>>() {
            @Override
            public void finalize() {
                roomQuery.release();
            }

            @Override
            public List<String> call() {
                Cursor query = AlbumDao2.this.__db.query(roomQuery);
                try {
                    // DISTINCT means an album holding several of the items is listed once.
                    ArrayList<String> albumIds = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // Column 0 is the only column selected, albumId.
                        albumIds.add(query.getString(0));
                    }
                    return albumIds;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Inserts or replaces every AlbumContent in one transaction. Either the whole collection is
     * written, or on an exception none of it is.
     */
    @Override
    public void saveContents(Collection<AlbumContent> collection) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAlbumContent.insert(collection);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Emits the number of Active MediaItem rows whose favoriteSince is above 0, and emits again
     * each time the MediaItem table changes. Processing items are not counted here, while the
     * favorites paging query includes them.
     */
    @Override
    public Observable<Integer> countAll() {
        // The SQL has no parameters, so acquire is given zero argument slots and nothing is bound.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT count(*) FROM MediaItem WHERE favoriteSince > 0 AND status = 'Active'", 0);
        // Only MediaItem is listed, so changes to any other table do not rerun the count.
        return RxRoom.createObservable(this.__db, new String[]{"MediaItem"}, new Callable<Integer>() {
            @Override
            public void finalize() {
                // The pooled query is returned only when the callable is garbage-collected, since
                // the observable may rerun it at any time before that.
                roomQuery.release();
            }

            @Override
            public Integer call() {
                Cursor query = AlbumDao2.this.__db.query(roomQuery);
                try {
                    Integer count = null;
                    // count(*) always yields one row, so this check matters only for an empty
                    // cursor or a NULL value; in that case call returns null.
                    if (query.moveToFirst() && !query.isNull(0)) {
                        count = Integer.valueOf(query.getInt(0));
                    }
                    return count;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Observes the Album with the given id as a list of zero or one element; an empty list means
     * no such album exists. It re-emits on every change to the Album table, including changes that
     * touch only other albums.
     */
    @Override
    public Observable<List<Album>> getAlbumsFor(String id) {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Album WHERE id = ? LIMIT 1", 1);
        if (id == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, id);
        }
        // The table list decides when the query reruns. Here it is only Album, so a change to
        // AlbumContent alone does not re-emit.
        return RxRoom.createObservable(this.__db, new String[]{"Album"}, new Callable<List<Album>>() {
            @Override
            public void finalize() {
                roomQuery.release();
            }

            @Override
            public List<Album> call() {
                Cursor query = AlbumDao2.this.__db.query(roomQuery);
                try {
                    int idIndex = query.getColumnIndexOrThrow("id");
                    int nameIndex = query.getColumnIndexOrThrow("name");
                    int createdIndex = query.getColumnIndexOrThrow("created");
                    int modifiedIndex = query.getColumnIndexOrThrow("modified");
                    int previewIndex = query.getColumnIndexOrThrow("preview");
                    int contentCountIndex = query.getColumnIndexOrThrow("contentCount");
                    int typeIndex = query.getColumnIndexOrThrow("type");
                    int previewsIndex = query.getColumnIndexOrThrow("previews");
                    int linkIndex = query.getColumnIndexOrThrow("link");
                    int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
                    // LIMIT 1 caps the list at one element even though the mapping loop handles
                    // any number of rows.
                    ArrayList<Album> albums = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String albumId = query.getString(idIndex);
                        String name = query.getString(nameIndex);
                        Long expiredAtValue = null;
                        Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                        DateTime created = AlbumDao2.this.__timestampConverters.longToDateTime(createdValue);
                        Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                        DateTime modified = AlbumDao2.this.__timestampConverters.longToDateTime(modifiedValue);
                        Uri preview = AlbumDao2.this.__timestampConverters.parseUri(query.getString(previewIndex));
                        int contentCount = query.getInt(contentCountIndex);
                        String type = query.getString(typeIndex);
                        List<Uri> previews = AlbumDao2.this.__uriListConverters.parse(query.getString(previewsIndex));
                        String link = query.getString(linkIndex);
                        if (!query.isNull(expiredAtIndex)) {
                            expiredAtValue = Long.valueOf(query.getLong(expiredAtIndex));
                        }
                        albums.add(new Album(albumId, name, created, modified, preview, contentCount, type, previews, link, AlbumDao2.this.__timestampConverters.longToDateTime(expiredAtValue)));
                    }
                    return albums;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Observes one page of the album's Active or Processing items that also have an OfflineRow
     * whose offlineId equals the item id; the INNER JOIN drops items without one. Pages are cut by
     * LIMIT then OFFSET, so limit 20 and offset 40 return rows 41 to 60 of the ordering. The query
     * reruns when AlbumContent, MediaItem or OfflineRow changes.
     */
    @Override
    public Observable<List<MediaItem2>> getMediaPageOf(String albumId, int offset, int limit) {
        // The ordering uses AlbumContent.added first, so items appear in the order they were
        // linked to the album, newest first, with created and itemId breaking ties.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("\n        SELECT MediaItem.* FROM AlbumContent\n        LEFT JOIN MediaItem ON MediaItem.itemId = AlbumContent.itemId\n        INNER JOIN OfflineRow ON OfflineRow.offlineId = MediaItem.itemId\n        WHERE status IN ('Active', 'Processing')\n        AND AlbumContent.albumId = ?\n        ORDER BY AlbumContent.added DESC, created DESC, itemId DESC\n        LIMIT ? OFFSET ?\n    ", 3);
        if (albumId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, albumId);
        }
        // The SQL lists LIMIT before OFFSET, so limit takes position 2 and offset position 3, the
        // reverse of the method's parameter order.
        roomQuery.bindLong(2, limit);
        roomQuery.bindLong(3, offset);
        // All three joined tables are listed, so a change to any of them reruns this page's query.
        return RxRoom.createObservable(this.__db, new String[]{"AlbumContent", "MediaItem", "OfflineRow"}, new Callable<List<MediaItem2>>() {
            @Override
            public void finalize() {
                roomQuery.release();
            }

            @Override
            public List<MediaItem2> call() {
                Cursor query = AlbumDao2.this.__db.query(roomQuery);
                try {
                    int itemIdIndex = query.getColumnIndexOrThrow("itemId");
                    int nameIndex = query.getColumnIndexOrThrow("name");
                    int downloadIndex = query.getColumnIndexOrThrow("download");
                    int previewIndex = query.getColumnIndexOrThrow("preview");
                    int widthIndex = query.getColumnIndexOrThrow("width");
                    int heightIndex = query.getColumnIndexOrThrow("height");
                    int lengthIndex = query.getColumnIndexOrThrow("length");
                    int bitrateIndex = query.getColumnIndexOrThrow("bitrate");
                    int sizeIndex = query.getColumnIndexOrThrow("size");
                    int createdIndex = query.getColumnIndexOrThrow("created");
                    int modifiedIndex = query.getColumnIndexOrThrow("modified");
                    int statusIndex = query.getColumnIndexOrThrow("status");
                    int typeIndex = query.getColumnIndexOrThrow("type");
                    int favoriteSinceIndex = query.getColumnIndexOrThrow("favoriteSince");
                    int hashIndex = query.getColumnIndexOrThrow("hash");
                    int originalHashIndex = query.getColumnIndexOrThrow("originalHash");
                    int originalIdWithDeviceIndex = query.getColumnIndexOrThrow("originalIdWithDevice");
                    int playIndex = query.getColumnIndexOrThrow("play");
                    int linkIndex = query.getColumnIndexOrThrow("link");
                    int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
                    // Each rerun builds a fresh list, so every emission is a new snapshot of the
                    // page.
                    ArrayList<MediaItem2> items = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String itemId = query.getString(itemIdIndex);
                        String name = query.getString(nameIndex);
                        Uri download = AlbumDao2.this.__timestampConverters.parseUri(query.getString(downloadIndex));
                        Uri preview = AlbumDao2.this.__timestampConverters.parseUri(query.getString(previewIndex));
                        int width = query.getInt(widthIndex);
                        int height = query.getInt(heightIndex);
                        Long lengthValue = query.isNull(lengthIndex) ? null : Long.valueOf(query.getLong(lengthIndex));
                        DateTime length = AlbumDao2.this.__timestampConverters.longToDateTime(lengthValue);
                        Integer bitrate = query.isNull(bitrateIndex) ? null : Integer.valueOf(query.getInt(bitrateIndex));
                        long fileSize = query.getLong(sizeIndex);
                        Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                        DateTime created = AlbumDao2.this.__timestampConverters.longToDateTime(createdValue);
                        Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                        items.add(new MediaItem2(itemId, name, download, preview, width, height, length, bitrate, fileSize, created, AlbumDao2.this.__timestampConverters.longToDateTime(modifiedValue), query.getString(statusIndex), query.getString(typeIndex), AlbumDao2.this.__timestampConverters.longToDateTime(query.isNull(favoriteSinceIndex) ? null : Long.valueOf(query.getLong(favoriteSinceIndex))), query.getString(hashIndex), query.getString(originalHashIndex), query.getString(originalIdWithDeviceIndex), AlbumDao2.this.__timestampConverters.parseUri(query.getString(playIndex)), query.getString(linkIndex), AlbumDao2.this.__timestampConverters.longToDateTime(query.isNull(expiredAtIndex) ? null : Long.valueOf(query.getLong(expiredAtIndex)))));
                    }
                    return items;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Observes a page of favorited items whose favoriteSince is above 0 and whose status is Active
     * or Processing, kept only if they appear in OfflineRow. The latest favoriteSince comes first,
     * then created, then itemId, all descending.
     */
    @Override
    public Observable<List<MediaItem2>> getMediaPage(int offset, int limit) {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("\n        SELECT MediaItem.* FROM MediaItem\n        INNER JOIN OfflineRow ON OfflineRow.offlineId = MediaItem.itemId\n        WHERE status IN ('Active', 'Processing')\n        AND favoriteSince > 0\n        ORDER BY favoriteSince DESC, created DESC, itemId DESC\n        LIMIT ? OFFSET ?\n    ", 2);
        // limit and offset go to positions 1 and 2 in the order the SQL uses them. No album id is
        // involved.
        roomQuery.bindLong(1, limit);
        roomQuery.bindLong(2, offset);
        // AlbumContent is not read by this query, so only MediaItem and OfflineRow changes trigger
        // a rerun.
        return RxRoom.createObservable(this.__db, new String[]{"MediaItem", "OfflineRow"}, new Callable<List<MediaItem2>>() {
            @Override
            public void finalize() {
                roomQuery.release();
            }

            @Override
            public List<MediaItem2> call() {
                Cursor query = AlbumDao2.this.__db.query(roomQuery);
                try {
                    int itemIdIndex = query.getColumnIndexOrThrow("itemId");
                    int nameIndex = query.getColumnIndexOrThrow("name");
                    int downloadIndex = query.getColumnIndexOrThrow("download");
                    int previewIndex = query.getColumnIndexOrThrow("preview");
                    int widthIndex = query.getColumnIndexOrThrow("width");
                    int heightIndex = query.getColumnIndexOrThrow("height");
                    int lengthIndex = query.getColumnIndexOrThrow("length");
                    int bitrateIndex = query.getColumnIndexOrThrow("bitrate");
                    int sizeIndex = query.getColumnIndexOrThrow("size");
                    int createdIndex = query.getColumnIndexOrThrow("created");
                    int modifiedIndex = query.getColumnIndexOrThrow("modified");
                    int statusIndex = query.getColumnIndexOrThrow("status");
                    int typeIndex = query.getColumnIndexOrThrow("type");
                    int favoriteSinceIndex = query.getColumnIndexOrThrow("favoriteSince");
                    int hashIndex = query.getColumnIndexOrThrow("hash");
                    int originalHashIndex = query.getColumnIndexOrThrow("originalHash");
                    int originalIdWithDeviceIndex = query.getColumnIndexOrThrow("originalIdWithDevice");
                    int playIndex = query.getColumnIndexOrThrow("play");
                    int linkIndex = query.getColumnIndexOrThrow("link");
                    int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
                    ArrayList<MediaItem2> items = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String itemId = query.getString(itemIdIndex);
                        String name = query.getString(nameIndex);
                        Uri download = AlbumDao2.this.__timestampConverters.parseUri(query.getString(downloadIndex));
                        Uri preview = AlbumDao2.this.__timestampConverters.parseUri(query.getString(previewIndex));
                        int width = query.getInt(widthIndex);
                        int height = query.getInt(heightIndex);
                        Long lengthValue = query.isNull(lengthIndex) ? null : Long.valueOf(query.getLong(lengthIndex));
                        DateTime length = AlbumDao2.this.__timestampConverters.longToDateTime(lengthValue);
                        Integer bitrate = query.isNull(bitrateIndex) ? null : Integer.valueOf(query.getInt(bitrateIndex));
                        long fileSize = query.getLong(sizeIndex);
                        Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                        DateTime created = AlbumDao2.this.__timestampConverters.longToDateTime(createdValue);
                        Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                        items.add(new MediaItem2(itemId, name, download, preview, width, height, length, bitrate, fileSize, created, AlbumDao2.this.__timestampConverters.longToDateTime(modifiedValue), query.getString(statusIndex), query.getString(typeIndex), AlbumDao2.this.__timestampConverters.longToDateTime(query.isNull(favoriteSinceIndex) ? null : Long.valueOf(query.getLong(favoriteSinceIndex))), query.getString(hashIndex), query.getString(originalHashIndex), query.getString(originalIdWithDeviceIndex), AlbumDao2.this.__timestampConverters.parseUri(query.getString(playIndex)), query.getString(linkIndex), AlbumDao2.this.__timestampConverters.longToDateTime(query.isNull(expiredAtIndex) ? null : Long.valueOf(query.getLong(expiredAtIndex)))));
                    }
                    return items;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Counts the album's Active or Processing items whose type is one of the listed types, on the
     * calling thread. The album id takes position 1 and the types take 2 onward: album a with
     * types [t1, t2] binds 1=a, 2=t1, 3=t2. An empty types list makes the IN test false, so the
     * count is 0.
     */
    @Override
    public int countItemsIn(String albumId, List<String> types) {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT count(*) FROM AlbumContent");
        builder.append("\n");
        builder.append("            LEFT JOIN MediaItem ON MediaItem.itemId = AlbumContent.itemId");
        builder.append("\n");
        builder.append("            WHERE status IN ('Active', 'Processing') AND AlbumContent.albumId = ");
        builder.append("?");
        builder.append("\n");
        builder.append("         AND type in (");
        int size = types.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        // size + 1 arguments: the album id plus one slot per type.
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(builder.toString(), size + 1);
        if (albumId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, albumId);
        }
        int i = 2;
        for (String type : types) {
            if (type == null) {
                roomQuery.bindNull(i);
            } else {
                roomQuery.bindString(i, type);
            }
            i++;
        }
        Cursor query = this.__db.query(roomQuery);
        try {
            // count(*) returns one row even when nothing matches, so the fallback 0 covers only an
            // empty cursor.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Observes one page that mixes pending uploads with the album's stored items. The first SELECT
     * shapes UploadOperation rows into the MediaItem column layout, with status 'Uploading',
     * download, preview and play set to the item id, width and height 0, and position used as
     * added. The second SELECT takes the album's Active or Processing MediaItems with their link's
     * added value. unionOrder 1 versus 2 puts every upload ahead of every stored item, and each
     * group then sorts by added, created and itemId descending.
     */
    @Override
    public Observable<List<OrderedAlbumMedia>> getItemsPageOf(String albumId, int offset, int limit) {
        // UNION matches columns by position, so the upload SELECT's 22 columns must stay in the
        // same order as MediaItem's columns followed by added and unionOrder; the result's column
        // names come from this first SELECT. An upload row is dropped once it is cancelled or
        // failed. It is also dropped once AlbumContent links its uploadId to this album, so the
        // upload stops appearing when the uploaded item is linked. UNION also removes any row that
        // exactly duplicates another.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("\n            \n            SELECT itemId, name, itemId AS download, itemId AS preview, 0 AS width, 0 AS height,\n            length, null AS bitrate, size, created, created AS modified,\n            'Uploading' AS status, contentType AS type, null AS favoriteSince,\n            null AS hash, null as originalHash, null as originalIdWithDevice,\n            itemId as play, null as link, null as expiredAt, position as added, 1 AS unionOrder\n            FROM UploadOperation\n            WHERE albumId = ? AND status NOT IN ('cancel','fail')\n            AND CASE\n                WHEN uploadId is null THEN 0\n                else (SELECT count(*) FROM AlbumContent\n                WHERE AlbumContent.albumId = ?\n                AND AlbumContent.itemId = uploadId)\n            END = 0\n            UNION SELECT MediaItem.*, added, 2 as unionOrder\n                FROM AlbumContent\n            LEFT JOIN MediaItem ON MediaItem.itemId = AlbumContent.itemId\n            WHERE status IN ('Active', 'Processing') AND AlbumContent.albumId = ?\n        \n        \n            ORDER BY unionOrder ASC, added DESC, created DESC, itemId DESC\n            LIMIT ? OFFSET ?\n        ", 5);
        // The same album id fills positions 1, 2 and 3: the upload filter, the CASE subquery and
        // the AlbumContent filter.
        if (albumId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, albumId);
        }
        if (albumId == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, albumId);
        }
        if (albumId == null) {
            roomQuery.bindNull(3);
        } else {
            roomQuery.bindString(3, albumId);
        }
        // limit and offset take positions 4 and 5, matching the five argument slots given to
        // acquire.
        roomQuery.bindLong(4, limit);
        roomQuery.bindLong(5, offset);
        // UploadOperation is observed as well, so starting, cancelling or finishing an upload
        // reruns the page.
        return RxRoom.createObservable(this.__db, new String[]{"UploadOperation", "AlbumContent", "MediaItem"}, new Callable<List<OrderedAlbumMedia>>() {
            @Override
            public void finalize() {
                roomQuery.release();
            }

            @Override
            public List<OrderedAlbumMedia> call() {
                Cursor query = AlbumDao2.this.__db.query(roomQuery);
                try {
                    int itemIdIndex = query.getColumnIndexOrThrow("itemId");
                    int nameIndex = query.getColumnIndexOrThrow("name");
                    int downloadIndex = query.getColumnIndexOrThrow("download");
                    int previewIndex = query.getColumnIndexOrThrow("preview");
                    int widthIndex = query.getColumnIndexOrThrow("width");
                    int heightIndex = query.getColumnIndexOrThrow("height");
                    int lengthIndex = query.getColumnIndexOrThrow("length");
                    int bitrateIndex = query.getColumnIndexOrThrow("bitrate");
                    int sizeIndex = query.getColumnIndexOrThrow("size");
                    int createdIndex = query.getColumnIndexOrThrow("created");
                    int modifiedIndex = query.getColumnIndexOrThrow("modified");
                    int statusIndex = query.getColumnIndexOrThrow("status");
                    int typeIndex = query.getColumnIndexOrThrow("type");
                    int favoriteSinceIndex = query.getColumnIndexOrThrow("favoriteSince");
                    int hashIndex = query.getColumnIndexOrThrow("hash");
                    int originalHashIndex = query.getColumnIndexOrThrow("originalHash");
                    int originalIdWithDeviceIndex = query.getColumnIndexOrThrow("originalIdWithDevice");
                    int playIndex = query.getColumnIndexOrThrow("play");
                    int linkIndex = query.getColumnIndexOrThrow("link");
                    int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
                    // added and unionOrder are extra columns beyond MediaItem's own, read
                    // alongside the item instead of as part of it.
                    int addedIndex = query.getColumnIndexOrThrow("added");
                    int unionOrderIndex = query.getColumnIndexOrThrow("unionOrder");
                    ArrayList<OrderedAlbumMedia> items = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        // added is the link's added value for stored items and the upload's
                        // position for uploads; a NULL reads as 0.
                        long added = query.getLong(addedIndex);
                        // unionOrder is 1 for an upload row and 2 for a stored item, which lets
                        // callers tell the two apart.
                        int unionOrder = query.getInt(unionOrderIndex);
                        MediaItem2 mediaItem2 = null;
                        // The media item is left null only when every MediaItem column is null
                        if (!query.isNull(itemIdIndex) || !query.isNull(nameIndex) || !query.isNull(downloadIndex) || !query.isNull(previewIndex) || !query.isNull(widthIndex) || !query.isNull(heightIndex) || !query.isNull(lengthIndex) || !query.isNull(bitrateIndex) || !query.isNull(sizeIndex) || !query.isNull(createdIndex) || !query.isNull(modifiedIndex) || !query.isNull(statusIndex) || !query.isNull(typeIndex) || !query.isNull(favoriteSinceIndex) || !query.isNull(hashIndex) || !query.isNull(originalHashIndex) || !query.isNull(originalIdWithDeviceIndex) || !query.isNull(playIndex) || !query.isNull(linkIndex) || !query.isNull(expiredAtIndex)) {
                            String itemId = query.getString(itemIdIndex);
                            String name = query.getString(nameIndex);
                            Uri download = AlbumDao2.this.__timestampConverters.parseUri(query.getString(downloadIndex));
                            Uri preview = AlbumDao2.this.__timestampConverters.parseUri(query.getString(previewIndex));
                            int width = query.getInt(widthIndex);
                            int height = query.getInt(heightIndex);
                            Long lengthValue = query.isNull(lengthIndex) ? null : Long.valueOf(query.getLong(lengthIndex));
                            DateTime length = AlbumDao2.this.__timestampConverters.longToDateTime(lengthValue);
                            Integer bitrate = query.isNull(bitrateIndex) ? null : Integer.valueOf(query.getInt(bitrateIndex));
                            long fileSize = query.getLong(sizeIndex);
                            Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                            DateTime created = AlbumDao2.this.__timestampConverters.longToDateTime(createdValue);
                            Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                            mediaItem2 = new MediaItem2(itemId, name, download, preview, width, height, length, bitrate, fileSize, created, AlbumDao2.this.__timestampConverters.longToDateTime(modifiedValue), query.getString(statusIndex), query.getString(typeIndex), AlbumDao2.this.__timestampConverters.longToDateTime(query.isNull(favoriteSinceIndex) ? null : Long.valueOf(query.getLong(favoriteSinceIndex))), query.getString(hashIndex), query.getString(originalHashIndex), query.getString(originalIdWithDeviceIndex), AlbumDao2.this.__timestampConverters.parseUri(query.getString(playIndex)), query.getString(linkIndex), AlbumDao2.this.__timestampConverters.longToDateTime(query.isNull(expiredAtIndex) ? null : Long.valueOf(query.getLong(expiredAtIndex))));
                        }
                        // Each row becomes an OrderedAlbumMedia that carries its sort keys with
                        // the item; the item may be null.
                        items.add(new OrderedAlbumMedia(mediaItem2, added, unionOrder));
                    }
                    return items;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Returns every Active or Processing item of the album on the calling thread, ordered by
     * added, created and itemId descending, like the paging queries but without a limit. A link
     * whose MediaItem is missing has NULL status and is filtered out by the status test.
     */
    @Override
    public List<MediaItem2> getContentList(String albumId) {
        // The album id is the only parameter, bound at position 1.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT MediaItem.* FROM AlbumContent\n            LEFT JOIN MediaItem ON MediaItem.itemId = AlbumContent.itemId\n            WHERE AlbumContent.albumId = ?\n            AND status IN ('Active','Processing')\n            ORDER BY added DESC, created DESC, itemId DESC", 1);
        if (albumId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, albumId);
        }
        Cursor query = this.__db.query(roomQuery);
        try {
            int itemIdIndex = query.getColumnIndexOrThrow("itemId");
            int nameIndex = query.getColumnIndexOrThrow("name");
            int downloadIndex = query.getColumnIndexOrThrow("download");
            int previewIndex = query.getColumnIndexOrThrow("preview");
            int widthIndex = query.getColumnIndexOrThrow("width");
            int heightIndex = query.getColumnIndexOrThrow("height");
            int lengthIndex = query.getColumnIndexOrThrow("length");
            int bitrateIndex = query.getColumnIndexOrThrow("bitrate");
            int sizeIndex = query.getColumnIndexOrThrow("size");
            int createdIndex = query.getColumnIndexOrThrow("created");
            int modifiedIndex = query.getColumnIndexOrThrow("modified");
            int statusIndex = query.getColumnIndexOrThrow("status");
            int typeIndex = query.getColumnIndexOrThrow("type");
            int favoriteSinceIndex = query.getColumnIndexOrThrow("favoriteSince");
            int hashIndex = query.getColumnIndexOrThrow("hash");
            int originalHashIndex = query.getColumnIndexOrThrow("originalHash");
            int originalIdWithDeviceIndex = query.getColumnIndexOrThrow("originalIdWithDevice");
            int playIndex = query.getColumnIndexOrThrow("play");
            int linkIndex = query.getColumnIndexOrThrow("link");
            int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
            ArrayList<MediaItem2> items = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String itemId = query.getString(itemIdIndex);
                String name = query.getString(nameIndex);
                Uri download = this.__timestampConverters.parseUri(query.getString(downloadIndex));
                Uri preview = this.__timestampConverters.parseUri(query.getString(previewIndex));
                int width = query.getInt(widthIndex);
                int height = query.getInt(heightIndex);
                // Left null unless the favoriteSince column holds a value, and set further down
                // after the NULL check.
                Long favoriteSinceValue = null;
                Long lengthValue = query.isNull(lengthIndex) ? null : Long.valueOf(query.getLong(lengthIndex));
                DateTime length = this.__timestampConverters.longToDateTime(lengthValue);
                Integer bitrate = query.isNull(bitrateIndex) ? null : Integer.valueOf(query.getInt(bitrateIndex));
                long fileSize = query.getLong(sizeIndex);
                Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                DateTime created = this.__timestampConverters.longToDateTime(createdValue);
                Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                DateTime modified = this.__timestampConverters.longToDateTime(modifiedValue);
                String status = query.getString(statusIndex);
                String type = query.getString(typeIndex);
                if (!query.isNull(favoriteSinceIndex)) {
                    favoriteSinceValue = Long.valueOf(query.getLong(favoriteSinceIndex));
                }
                items.add(new MediaItem2(itemId, name, download, preview, width, height, length, bitrate, fileSize, created, modified, status, type, this.__timestampConverters.longToDateTime(favoriteSinceValue), query.getString(hashIndex), query.getString(originalHashIndex), query.getString(originalIdWithDeviceIndex), this.__timestampConverters.parseUri(query.getString(playIndex)), query.getString(linkIndex), this.__timestampConverters.longToDateTime(query.isNull(expiredAtIndex) ? null : Long.valueOf(query.getLong(expiredAtIndex)))));
            }
            // The full list is returned in one piece, so a large album produces a list as long as
            // its linked item count.
            return items;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Runs the same union of uploads and stored items as getItemsPageOf, wrapped in an outer
     * SELECT so the type filter applies to both halves. An upload's type comes from its
     * contentType and a stored item's from its MediaItem type. An empty types list filters every
     * row out, giving an empty page.
     */
    @Override
    public Observable<List<OrderedAlbumMedia>> getItemsPage(String albumId, int offset, int limit, List<String> types) {
        StringBuilder builder = new StringBuilder();
        builder.append("\n");
        builder.append("            SELECT * FROM(");
        builder.append("\n");
        builder.append("            SELECT itemId, name, itemId AS download, itemId AS preview, 0 AS width, 0 AS height,");
        builder.append("\n");
        builder.append("            length, null AS bitrate, size, created, created AS modified,");
        builder.append("\n");
        builder.append("            'Uploading' AS status, contentType AS type, null AS favoriteSince,");
        builder.append("\n");
        builder.append("            null AS hash, null as originalHash, null as originalIdWithDevice,");
        builder.append("\n");
        builder.append("            itemId as play, null as link, null as expiredAt, position as added, 1 AS unionOrder");
        builder.append("\n");
        builder.append("            FROM UploadOperation");
        builder.append("\n");
        builder.append("            WHERE albumId = ");
        builder.append("?");
        builder.append(" AND status NOT IN ('cancel','fail')");
        builder.append("\n");
        builder.append("            AND CASE");
        builder.append("\n");
        builder.append("                WHEN uploadId is null THEN 0");
        builder.append("\n");
        builder.append("                else (SELECT count(*) FROM AlbumContent");
        builder.append("\n");
        builder.append("                WHERE AlbumContent.albumId = ");
        builder.append("?");
        builder.append("\n");
        builder.append("                AND AlbumContent.itemId = uploadId)");
        builder.append("\n");
        builder.append("            END = 0");
        builder.append("\n");
        builder.append("            UNION SELECT MediaItem.*, added, 2 as unionOrder");
        builder.append("\n");
        builder.append("                FROM AlbumContent");
        builder.append("\n");
        builder.append("            LEFT JOIN MediaItem ON MediaItem.itemId = AlbumContent.itemId");
        builder.append("\n");
        builder.append("            WHERE status IN ('Active', 'Processing') AND AlbumContent.albumId = ");
        builder.append("?");
        builder.append("\n");
        builder.append("        ");
        builder.append("\n");
        builder.append("        )");
        builder.append("\n");
        // The type filter sits outside the parentheses, so it tests the combined rows, and its
        // placeholders come after the three album id slots.
        builder.append("            WHERE type IN (");
        int size = types.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        builder.append("\n");
        builder.append("            ORDER BY unionOrder ASC, added DESC, created DESC, itemId DESC");
        builder.append("\n");
        builder.append("            LIMIT ");
        builder.append("?");
        builder.append(" OFFSET ");
        builder.append("?");
        builder.append("\n");
        builder.append("        ");
        // Arguments: three album ids, then one per type, then limit and offset, so size + 5 in
        // total. With types [t1, t2] the slots are 1 to 3 for the album id, 4=t1, 5=t2, 6=limit,
        // 7=offset.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(builder.toString(), size + 5);
        if (albumId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, albumId);
        }
        if (albumId == null) {
            roomQuery.bindNull(2);
        } else {
            roomQuery.bindString(2, albumId);
        }
        if (albumId == null) {
            roomQuery.bindNull(3);
        } else {
            roomQuery.bindString(3, albumId);
        }
        // Types start at 4, right after the three album id slots.
        int index = 4;
        for (String type : types) {
            if (type == null) {
                roomQuery.bindNull(index);
            } else {
                roomQuery.bindString(index, type);
            }
            index++;
        }
        // The limit and offset positions are computed from size rather than from index. After the
        // loop, index equals size + 4, so the two agree.
        roomQuery.bindLong(size + 4, limit);
        roomQuery.bindLong(size + 5, offset);
        // The observed tables are the same three as getItemsPageOf, so uploads, links and items
        // all trigger a rerun.
        return RxRoom.createObservable(this.__db, new String[]{"UploadOperation", "AlbumContent", "MediaItem"}, new Callable<List<OrderedAlbumMedia>>() {
            @Override
            public void finalize() {
                roomQuery.release();
            }

            @Override
            public List<OrderedAlbumMedia> call() {
                Cursor query = AlbumDao2.this.__db.query(roomQuery);
                try {
                    int itemIdIndex = query.getColumnIndexOrThrow("itemId");
                    int nameIndex = query.getColumnIndexOrThrow("name");
                    int downloadIndex = query.getColumnIndexOrThrow("download");
                    int previewIndex = query.getColumnIndexOrThrow("preview");
                    int widthIndex = query.getColumnIndexOrThrow("width");
                    int heightIndex = query.getColumnIndexOrThrow("height");
                    int lengthIndex = query.getColumnIndexOrThrow("length");
                    int bitrateIndex = query.getColumnIndexOrThrow("bitrate");
                    int sizeIndex = query.getColumnIndexOrThrow("size");
                    int createdIndex = query.getColumnIndexOrThrow("created");
                    int modifiedIndex = query.getColumnIndexOrThrow("modified");
                    int statusIndex = query.getColumnIndexOrThrow("status");
                    int typeIndex = query.getColumnIndexOrThrow("type");
                    int favoriteSinceIndex = query.getColumnIndexOrThrow("favoriteSince");
                    int hashIndex = query.getColumnIndexOrThrow("hash");
                    int originalHashIndex = query.getColumnIndexOrThrow("originalHash");
                    int originalIdWithDeviceIndex = query.getColumnIndexOrThrow("originalIdWithDevice");
                    int playIndex = query.getColumnIndexOrThrow("play");
                    int linkIndex = query.getColumnIndexOrThrow("link");
                    int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
                    int addedIndex = query.getColumnIndexOrThrow("added");
                    int unionOrderIndex = query.getColumnIndexOrThrow("unionOrder");
                    // Rows are mapped exactly as in getItemsPageOf; the outer SELECT * keeps the
                    // column names of the upload SELECT.
                    ArrayList<OrderedAlbumMedia> items = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        long added = query.getLong(addedIndex);
                        int unionOrder = query.getInt(unionOrderIndex);
                        MediaItem2 mediaItem2 = null;
                        // The media item is left null only when every MediaItem column is null
                        if (!query.isNull(itemIdIndex) || !query.isNull(nameIndex) || !query.isNull(downloadIndex) || !query.isNull(previewIndex) || !query.isNull(widthIndex) || !query.isNull(heightIndex) || !query.isNull(lengthIndex) || !query.isNull(bitrateIndex) || !query.isNull(sizeIndex) || !query.isNull(createdIndex) || !query.isNull(modifiedIndex) || !query.isNull(statusIndex) || !query.isNull(typeIndex) || !query.isNull(favoriteSinceIndex) || !query.isNull(hashIndex) || !query.isNull(originalHashIndex) || !query.isNull(originalIdWithDeviceIndex) || !query.isNull(playIndex) || !query.isNull(linkIndex) || !query.isNull(expiredAtIndex)) {
                            String itemId = query.getString(itemIdIndex);
                            String name = query.getString(nameIndex);
                            Uri download = AlbumDao2.this.__timestampConverters.parseUri(query.getString(downloadIndex));
                            Uri preview = AlbumDao2.this.__timestampConverters.parseUri(query.getString(previewIndex));
                            int width = query.getInt(widthIndex);
                            int height = query.getInt(heightIndex);
                            Long lengthValue = query.isNull(lengthIndex) ? null : Long.valueOf(query.getLong(lengthIndex));
                            DateTime length = AlbumDao2.this.__timestampConverters.longToDateTime(lengthValue);
                            Integer bitrate = query.isNull(bitrateIndex) ? null : Integer.valueOf(query.getInt(bitrateIndex));
                            long fileSize = query.getLong(sizeIndex);
                            Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                            DateTime created = AlbumDao2.this.__timestampConverters.longToDateTime(createdValue);
                            Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                            mediaItem2 = new MediaItem2(itemId, name, download, preview, width, height, length, bitrate, fileSize, created, AlbumDao2.this.__timestampConverters.longToDateTime(modifiedValue), query.getString(statusIndex), query.getString(typeIndex), AlbumDao2.this.__timestampConverters.longToDateTime(query.isNull(favoriteSinceIndex) ? null : Long.valueOf(query.getLong(favoriteSinceIndex))), query.getString(hashIndex), query.getString(originalHashIndex), query.getString(originalIdWithDeviceIndex), AlbumDao2.this.__timestampConverters.parseUri(query.getString(playIndex)), query.getString(linkIndex), AlbumDao2.this.__timestampConverters.longToDateTime(query.isNull(expiredAtIndex) ? null : Long.valueOf(query.getLong(expiredAtIndex))));
                        }
                        items.add(new OrderedAlbumMedia(mediaItem2, added, unionOrder));
                    }
                    return items;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Observes a page of the album's Active or Processing items ordered only by the item's created
     * time and then itemId, ignoring when each was added to the album. No OfflineRow join applies.
     * The query reruns on AlbumContent or MediaItem changes.
     */
    @Override
    public Observable<List<MediaItem2>> getMediaPageFrom(String albumId, int offset, int limit) {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("\n            SELECT MediaItem.* FROM AlbumContent\n            LEFT JOIN MediaItem ON MediaItem.itemId = AlbumContent.itemId\n            WHERE status IN ('Active', 'Processing') AND AlbumContent.albumId = ?\n        \n            ORDER BY created DESC, itemId DESC\n            LIMIT ? OFFSET ?\n        ", 3);
        if (albumId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, albumId);
        }
        // limit at 2 and offset at 3, following LIMIT ? OFFSET ? in the SQL.
        roomQuery.bindLong(2, limit);
        roomQuery.bindLong(3, offset);
        return RxRoom.createObservable(this.__db, new String[]{"AlbumContent", "MediaItem"}, new Callable<List<MediaItem2>>() {
            @Override
            public void finalize() {
                roomQuery.release();
            }

            @Override
            public List<MediaItem2> call() {
                Cursor query = AlbumDao2.this.__db.query(roomQuery);
                try {
                    int itemIdIndex = query.getColumnIndexOrThrow("itemId");
                    int nameIndex = query.getColumnIndexOrThrow("name");
                    int downloadIndex = query.getColumnIndexOrThrow("download");
                    int previewIndex = query.getColumnIndexOrThrow("preview");
                    int widthIndex = query.getColumnIndexOrThrow("width");
                    int heightIndex = query.getColumnIndexOrThrow("height");
                    int lengthIndex = query.getColumnIndexOrThrow("length");
                    int bitrateIndex = query.getColumnIndexOrThrow("bitrate");
                    int sizeIndex = query.getColumnIndexOrThrow("size");
                    int createdIndex = query.getColumnIndexOrThrow("created");
                    int modifiedIndex = query.getColumnIndexOrThrow("modified");
                    int statusIndex = query.getColumnIndexOrThrow("status");
                    int typeIndex = query.getColumnIndexOrThrow("type");
                    int favoriteSinceIndex = query.getColumnIndexOrThrow("favoriteSince");
                    int hashIndex = query.getColumnIndexOrThrow("hash");
                    int originalHashIndex = query.getColumnIndexOrThrow("originalHash");
                    int originalIdWithDeviceIndex = query.getColumnIndexOrThrow("originalIdWithDevice");
                    int playIndex = query.getColumnIndexOrThrow("play");
                    int linkIndex = query.getColumnIndexOrThrow("link");
                    int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
                    ArrayList<MediaItem2> items = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String itemId = query.getString(itemIdIndex);
                        String name = query.getString(nameIndex);
                        Uri download = AlbumDao2.this.__timestampConverters.parseUri(query.getString(downloadIndex));
                        Uri preview = AlbumDao2.this.__timestampConverters.parseUri(query.getString(previewIndex));
                        int width = query.getInt(widthIndex);
                        int height = query.getInt(heightIndex);
                        Long lengthValue = query.isNull(lengthIndex) ? null : Long.valueOf(query.getLong(lengthIndex));
                        DateTime length = AlbumDao2.this.__timestampConverters.longToDateTime(lengthValue);
                        Integer bitrate = query.isNull(bitrateIndex) ? null : Integer.valueOf(query.getInt(bitrateIndex));
                        long fileSize = query.getLong(sizeIndex);
                        Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                        DateTime created = AlbumDao2.this.__timestampConverters.longToDateTime(createdValue);
                        Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                        items.add(new MediaItem2(itemId, name, download, preview, width, height, length, bitrate, fileSize, created, AlbumDao2.this.__timestampConverters.longToDateTime(modifiedValue), query.getString(statusIndex), query.getString(typeIndex), AlbumDao2.this.__timestampConverters.longToDateTime(query.isNull(favoriteSinceIndex) ? null : Long.valueOf(query.getLong(favoriteSinceIndex))), query.getString(hashIndex), query.getString(originalHashIndex), query.getString(originalIdWithDeviceIndex), AlbumDao2.this.__timestampConverters.parseUri(query.getString(playIndex)), query.getString(linkIndex), AlbumDao2.this.__timestampConverters.longToDateTime(query.isNull(expiredAtIndex) ? null : Long.valueOf(query.getLong(expiredAtIndex)))));
                    }
                    return items;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Counts the album's Active or Processing items on the calling thread. Links whose MediaItem
     * is missing have NULL status and are not counted.
     */
    @Override
    public int countOf(String albumId) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT count(*) FROM AlbumContent\n            LEFT JOIN MediaItem ON MediaItem.itemId = AlbumContent.itemId\n            WHERE status IN ('Active', 'Processing') AND AlbumContent.albumId = ?\n        ", 1);
        if (albumId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, albumId);
        }
        Cursor query = this.__db.query(roomQuery);
        try {
            // count(*) yields one row even for an unknown album, so an unknown album gives 0.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Observes at most one Album of type 'Screenshot' as a list, which is empty when none exists.
     * The LIMIT 1 has no ORDER BY, so when several such albums exist, the query does not fix which
     * one is returned.
     */
    @Override
    public Observable<List<Album>> getAlbumsSnapshot() {
        // No parameters, so zero argument slots and nothing to bind.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Album WHERE type = 'Screenshot' LIMIT 1", 0);
        return RxRoom.createObservable(this.__db, new String[]{"Album"}, new Callable<List<Album>>() {
            @Override
            public void finalize() {
                roomQuery.release();
            }

            @Override
            public List<Album> call() {
                Cursor query = AlbumDao2.this.__db.query(roomQuery);
                try {
                    int idIndex = query.getColumnIndexOrThrow("id");
                    int nameIndex = query.getColumnIndexOrThrow("name");
                    int createdIndex = query.getColumnIndexOrThrow("created");
                    int modifiedIndex = query.getColumnIndexOrThrow("modified");
                    int previewIndex = query.getColumnIndexOrThrow("preview");
                    int contentCountIndex = query.getColumnIndexOrThrow("contentCount");
                    int typeIndex = query.getColumnIndexOrThrow("type");
                    int previewsIndex = query.getColumnIndexOrThrow("previews");
                    int linkIndex = query.getColumnIndexOrThrow("link");
                    int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
                    ArrayList<Album> albums = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String albumId = query.getString(idIndex);
                        String name = query.getString(nameIndex);
                        Long expiredAtValue = null;
                        Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                        DateTime created = AlbumDao2.this.__timestampConverters.longToDateTime(createdValue);
                        Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                        DateTime modified = AlbumDao2.this.__timestampConverters.longToDateTime(modifiedValue);
                        Uri preview = AlbumDao2.this.__timestampConverters.parseUri(query.getString(previewIndex));
                        int contentCount = query.getInt(contentCountIndex);
                        String type = query.getString(typeIndex);
                        List<Uri> previews = AlbumDao2.this.__uriListConverters.parse(query.getString(previewsIndex));
                        String link = query.getString(linkIndex);
                        if (!query.isNull(expiredAtIndex)) {
                            expiredAtValue = Long.valueOf(query.getLong(expiredAtIndex));
                        }
                        albums.add(new Album(albumId, name, created, modified, preview, contentCount, type, previews, link, AlbumDao2.this.__timestampConverters.longToDateTime(expiredAtValue)));
                    }
                    return albums;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Writes the whole collection in one transaction and replaces any colliding rows; an exception
     * part-way rolls back every row in it.
     */
    @Override
    public void saveAll(Collection<Album> collection) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAlbum.insert(collection);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Single-album form of saveAll, with the same replace-on-collision rule and its own
     * transaction.
     */
    @Override
    public void save(Album album) {
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAlbum.insert(album);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Observes a page of the album list: a computed Favorites entry followed by the stored User
     * and Shared albums, the most recently modified first, with ties broken by id ascending. The
     * Favorites row is computed from MediaItem on each run and appears only while at least one
     * Active or Processing item has favoriteSince above 0. The query reruns on MediaItem or album
     * changes.
     */
    @Override
    public Observable<List<Album>> getAlbums(int offset, int limit) {
        // The Favorites row aggregates the favorited items: created is the earliest favoriteSince,
        // modified the latest, and contentCount the count. preview is the newest favorite's
        // preview, and previews joins up to four previews with group_concat, using the same comma
        // form the Album binder writes. An aggregate without GROUP BY yields one row even with no
        // matches, so WHERE contentCount > 0 drops it in that case. Its columns line up with the
        // Album table by position for the UNION, and the CASE keeps it first. Three favorites give
        // one row with contentCount 3 ahead of all albums.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("\n            SELECT * FROM(\n                SELECT * FROM(SELECT * FROM(SELECT 'Favorites' as id,\n            '' as name,\n            min(favoriteSince) as created,\n            max(favoriteSince) as modified,\n            (SELECT preview FROM MediaItem\n            WHERE favoriteSince > 0\n            AND status IN ('Active','Processing')\n            ORDER BY favoriteSince DESC, modified DESC, itemId DESC\n         LIMIT 1) as preview,\n            count(*) as contentCount,\n            'Favorite' as type,\n            (SELECT group_concat(preview) FROM(SELECT * FROM MediaItem\n            WHERE favoriteSince > 0\n            AND status IN ('Active','Processing')\n            ORDER BY favoriteSince DESC, modified DESC, itemId DESC\n         LIMIT 4)) as previews,\n            null as link,\n            expiredAt\n            FROM MediaItem\n            WHERE favoriteSince > 0\n            AND status IN ('Active','Processing')\n            ORDER BY favoriteSince DESC, modified DESC, itemId DESC\n        ) WHERE contentCount > 0\n            LIMIT 1)\n                UNION SELECT * FROM album WHERE type IN ('User','Shared')\n            )\n            ORDER BY \n            CASE\n                WHEN type = 'Favorite' THEN 1\n                ELSE 2\n            END ASC, modified DESC, id ASC\n            LIMIT ? OFFSET ?\n    ", 2);
        // limit then offset, matching LIMIT ? OFFSET ? at the end of the SQL. Only a page that
        // starts at offset 0 can contain the Favorites row.
        roomQuery.bindLong(1, limit);
        roomQuery.bindLong(2, offset);
        // MediaItem is observed because the Favorites row is computed from it, and album because
        // the stored albums are read from it.
        return RxRoom.createObservable(this.__db, new String[]{"MediaItem", "album"}, new Callable<List<Album>>() {
            @Override
            public void finalize() {
                roomQuery.release();
            }

            @Override
            public List<Album> call() {
                Cursor query = AlbumDao2.this.__db.query(roomQuery);
                try {
                    int idIndex = query.getColumnIndexOrThrow("id");
                    int nameIndex = query.getColumnIndexOrThrow("name");
                    int createdIndex = query.getColumnIndexOrThrow("created");
                    int modifiedIndex = query.getColumnIndexOrThrow("modified");
                    int previewIndex = query.getColumnIndexOrThrow("preview");
                    int contentCountIndex = query.getColumnIndexOrThrow("contentCount");
                    int typeIndex = query.getColumnIndexOrThrow("type");
                    int previewsIndex = query.getColumnIndexOrThrow("previews");
                    int linkIndex = query.getColumnIndexOrThrow("link");
                    int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
                    ArrayList<Album> albums = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String albumId = query.getString(idIndex);
                        String name = query.getString(nameIndex);
                        Long expiredAtValue = null;
                        Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                        DateTime created = AlbumDao2.this.__timestampConverters.longToDateTime(createdValue);
                        Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                        DateTime modified = AlbumDao2.this.__timestampConverters.longToDateTime(modifiedValue);
                        Uri preview = AlbumDao2.this.__timestampConverters.parseUri(query.getString(previewIndex));
                        int contentCount = query.getInt(contentCountIndex);
                        String type = query.getString(typeIndex);
                        List<Uri> previews = AlbumDao2.this.__uriListConverters.parse(query.getString(previewsIndex));
                        String link = query.getString(linkIndex);
                        if (!query.isNull(expiredAtIndex)) {
                            expiredAtValue = Long.valueOf(query.getLong(expiredAtIndex));
                        }
                        // The Favorites row maps like any stored album, with id 'Favorites', type
                        // 'Favorite' and a null link.
                        albums.add(new Album(albumId, name, created, modified, preview, contentCount, type, previews, link, AlbumDao2.this.__timestampConverters.longToDateTime(expiredAtValue)));
                    }
                    return albums;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Returns one page of the album's Active or Processing items on the calling thread, ordered by
     * added, created and itemId descending, with limit at 2 and offset at 3. For example, limit 10
     * and offset 10 return the 11th to 20th items.
     */
    @Override
    public List<MediaItem2> getContent(String albumId, int offset, int limit) {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire(" SELECT MediaItem.*\n            FROM AlbumContent\n            LEFT JOIN MediaItem ON MediaItem.itemId = AlbumContent.itemId\n            WHERE status IN ('Active', 'Processing') AND AlbumContent.albumId = ?\n        \n            ORDER BY added DESC, created DESC, itemId DESC\n            LIMIT ? OFFSET ?\n        ", 3);
        if (albumId == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, albumId);
        }
        roomQuery.bindLong(2, limit);
        roomQuery.bindLong(3, offset);
        // Passing null as the second argument runs the query without a cancellation signal.
        Cursor query = this.__db.query(roomQuery, null);
        try {
            int itemIdIndex = query.getColumnIndexOrThrow("itemId");
            int nameIndex = query.getColumnIndexOrThrow("name");
            int downloadIndex = query.getColumnIndexOrThrow("download");
            int previewIndex = query.getColumnIndexOrThrow("preview");
            int widthIndex = query.getColumnIndexOrThrow("width");
            int heightIndex = query.getColumnIndexOrThrow("height");
            int lengthIndex = query.getColumnIndexOrThrow("length");
            int bitrateIndex = query.getColumnIndexOrThrow("bitrate");
            int sizeIndex = query.getColumnIndexOrThrow("size");
            int createdIndex = query.getColumnIndexOrThrow("created");
            int modifiedIndex = query.getColumnIndexOrThrow("modified");
            int statusIndex = query.getColumnIndexOrThrow("status");
            int typeIndex = query.getColumnIndexOrThrow("type");
            int favoriteSinceIndex = query.getColumnIndexOrThrow("favoriteSince");
            int hashIndex = query.getColumnIndexOrThrow("hash");
            int originalHashIndex = query.getColumnIndexOrThrow("originalHash");
            int originalIdWithDeviceIndex = query.getColumnIndexOrThrow("originalIdWithDevice");
            int playIndex = query.getColumnIndexOrThrow("play");
            int linkIndex = query.getColumnIndexOrThrow("link");
            int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
            ArrayList<MediaItem2> items = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String itemId = query.getString(itemIdIndex);
                String name = query.getString(nameIndex);
                Uri download = this.__timestampConverters.parseUri(query.getString(downloadIndex));
                Uri preview = this.__timestampConverters.parseUri(query.getString(previewIndex));
                int width = query.getInt(widthIndex);
                int height = query.getInt(heightIndex);
                // Left null unless the favoriteSince column holds a value; it is filled after the
                // NULL check below.
                Long favoriteSinceValue = null;
                Long lengthValue = query.isNull(lengthIndex) ? null : Long.valueOf(query.getLong(lengthIndex));
                DateTime length = this.__timestampConverters.longToDateTime(lengthValue);
                Integer bitrate = query.isNull(bitrateIndex) ? null : Integer.valueOf(query.getInt(bitrateIndex));
                long fileSize = query.getLong(sizeIndex);
                Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                DateTime created = this.__timestampConverters.longToDateTime(createdValue);
                Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                DateTime modified = this.__timestampConverters.longToDateTime(modifiedValue);
                String status = query.getString(statusIndex);
                String type = query.getString(typeIndex);
                if (!query.isNull(favoriteSinceIndex)) {
                    favoriteSinceValue = Long.valueOf(query.getLong(favoriteSinceIndex));
                }
                items.add(new MediaItem2(itemId, name, download, preview, width, height, length, bitrate, fileSize, created, modified, status, type, this.__timestampConverters.longToDateTime(favoriteSinceValue), query.getString(hashIndex), query.getString(originalHashIndex), query.getString(originalIdWithDeviceIndex), this.__timestampConverters.parseUri(query.getString(playIndex)), query.getString(linkIndex), this.__timestampConverters.longToDateTime(query.isNull(expiredAtIndex) ? null : Long.valueOf(query.getLong(expiredAtIndex)))));
            }
            return items;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Observes up to seven 'Collection' albums that hold more than four items, newest created
     * first. The query reruns on Album changes.
     */
    @Override
    public Observable<List<Album>> getAllAlbums() {
        // contentCount here is the stored column of the Album row, not a count taken from
        // AlbumContent.
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("\n        SELECT * FROM Album\n        WHERE type = 'Collection'\n        AND contentCount > 4\n        ORDER BY created DESC\n        LIMIT 7\n        ", 0);
        return RxRoom.createObservable(this.__db, new String[]{"Album"}, new Callable<List<Album>>() {
            @Override
            public void finalize() {
                roomQuery.release();
            }

            @Override
            public List<Album> call() {
                Cursor query = AlbumDao2.this.__db.query(roomQuery);
                try {
                    int idIndex = query.getColumnIndexOrThrow("id");
                    int nameIndex = query.getColumnIndexOrThrow("name");
                    int createdIndex = query.getColumnIndexOrThrow("created");
                    int modifiedIndex = query.getColumnIndexOrThrow("modified");
                    int previewIndex = query.getColumnIndexOrThrow("preview");
                    int contentCountIndex = query.getColumnIndexOrThrow("contentCount");
                    int typeIndex = query.getColumnIndexOrThrow("type");
                    int previewsIndex = query.getColumnIndexOrThrow("previews");
                    int linkIndex = query.getColumnIndexOrThrow("link");
                    int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
                    ArrayList<Album> albums = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String albumId = query.getString(idIndex);
                        String name = query.getString(nameIndex);
                        Long expiredAtValue = null;
                        Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                        DateTime created = AlbumDao2.this.__timestampConverters.longToDateTime(createdValue);
                        Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                        DateTime modified = AlbumDao2.this.__timestampConverters.longToDateTime(modifiedValue);
                        Uri preview = AlbumDao2.this.__timestampConverters.parseUri(query.getString(previewIndex));
                        int contentCount = query.getInt(contentCountIndex);
                        String type = query.getString(typeIndex);
                        List<Uri> previews = AlbumDao2.this.__uriListConverters.parse(query.getString(previewsIndex));
                        String link = query.getString(linkIndex);
                        if (!query.isNull(expiredAtIndex)) {
                            expiredAtValue = Long.valueOf(query.getLong(expiredAtIndex));
                        }
                        albums.add(new Album(albumId, name, created, modified, preview, contentCount, type, previews, link, AlbumDao2.this.__timestampConverters.longToDateTime(expiredAtValue)));
                    }
                    return albums;
                } finally {
                    query.close();
                }
            }
        });
    }

    /**
     * Returns 1 when any Active or Processing item has favoriteSince above 0, plus the number of
     * User albums. With favorites present and three User albums the result is 4; with neither, it
     * is 0. The EXISTS result is cast to an integer so it can be added to the count.
     */
    @Override
    public int getTotalModified() {
        RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT\n        (CAST(EXISTS (SELECT * FROM MediaItem\n            WHERE favoriteSince > 0\n            AND status IN ('Active','Processing')\n            ORDER BY favoriteSince DESC, modified DESC, itemId DESC\n        ) AS Int)) +\n        (SELECT count(id) FROM album WHERE type = 'User')\n        ", 0);
        Cursor query = this.__db.query(roomQuery);
        try {
            // The SELECT always yields one row, so the fallback 0 applies only to an empty cursor.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            roomQuery.release();
        }
    }

    /**
     * Returns a Single that looks up the album by id on each subscription. It emits the album, or
     * fails with EmptyResultSetException when no row matches; the exception message carries the
     * SQL. The id is bound now, and the pooled query goes back to the pool from finalize once the
     * callable is garbage-collected.
     */
    @Override
    public Single<Album> observeAlbum(String id) {
        final RoomSQLiteQuery roomQuery = RoomSQLiteQuery.acquire("SELECT * FROM Album WHERE id = ?", 1);
        if (id == null) {
            roomQuery.bindNull(1);
        } else {
            roomQuery.bindString(1, id);
        }
        // Unlike getAlbumsFor, this emits at most once per subscription and does not rerun when
        // the Album table changes.
        return Single.fromCallable(new Callable<Album>() {
            @Override
            public void finalize() {
                roomQuery.release();
            }

            @Override
            public Album call() {
                Cursor query = AlbumDao2.this.__db.query(roomQuery);
                try {
                    int idIndex = query.getColumnIndexOrThrow("id");
                    int nameIndex = query.getColumnIndexOrThrow("name");
                    int createdIndex = query.getColumnIndexOrThrow("created");
                    int modifiedIndex = query.getColumnIndexOrThrow("modified");
                    int previewIndex = query.getColumnIndexOrThrow("preview");
                    int contentCountIndex = query.getColumnIndexOrThrow("contentCount");
                    int typeIndex = query.getColumnIndexOrThrow("type");
                    int previewsIndex = query.getColumnIndexOrThrow("previews");
                    int linkIndex = query.getColumnIndexOrThrow("link");
                    int expiredAtIndex = query.getColumnIndexOrThrow("expiredAt");
                    Album album = null;
                    // Only the first row is mapped; the id filter is expected to match at most one
                    // row.
                    if (query.moveToFirst()) {
                        String albumId = query.getString(idIndex);
                        String name = query.getString(nameIndex);
                        Long expiredAtValue = null;
                        Long createdValue = query.isNull(createdIndex) ? null : Long.valueOf(query.getLong(createdIndex));
                        DateTime created = AlbumDao2.this.__timestampConverters.longToDateTime(createdValue);
                        Long modifiedValue = query.isNull(modifiedIndex) ? null : Long.valueOf(query.getLong(modifiedIndex));
                        DateTime modified = AlbumDao2.this.__timestampConverters.longToDateTime(modifiedValue);
                        Uri preview = AlbumDao2.this.__timestampConverters.parseUri(query.getString(previewIndex));
                        int contentCount = query.getInt(contentCountIndex);
                        String type = query.getString(typeIndex);
                        List<Uri> previews = AlbumDao2.this.__uriListConverters.parse(query.getString(previewsIndex));
                        String link = query.getString(linkIndex);
                        if (!query.isNull(expiredAtIndex)) {
                            expiredAtValue = Long.valueOf(query.getLong(expiredAtIndex));
                        }
                        album = new Album(albumId, name, created, modified, preview, contentCount, type, previews, link, AlbumDao2.this.__timestampConverters.longToDateTime(expiredAtValue));
                    }
                    // A Single cannot emit null, so a missing row is turned into an error instead.
                    if (album != null) {
                        return album;
                    }
                    throw new EmptyResultSetException("Query returned empty result set: " + roomQuery.getSql());
                } finally {
                    query.close();
                }
            }
        });
    }
}
