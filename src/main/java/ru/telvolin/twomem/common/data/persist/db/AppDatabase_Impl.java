/*
 * Backs the app's Room database. It builds the SQLite open helper whose callbacks create, drop,
 * open and check the sixteen tables of schema version 65, builds the invalidation tracker over the
 * same sixteen table names, and empties every table on request. It also hands out one lazily built
 * DAO object for each data area. When the helper opens the file, onOpen stores the connection in
 * mDatabase and starts the tracker, so DAO queries and observers work against that connection
 * afterwards. The table list is repeated in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, and all five must change together when a table is
 * added, renamed or reshaped. Each DAO getter caches its object in a volatile field, using
 * double-checked locking on this database object.
 */
package ru.telvolin.twomem.common.data.persist.db;

import android.content.Context;

import app.contacts.factory.dao.ContactCopyDaoImpl;
import app.contacts.factory.dao.ContactDaoImpl;
import app.contacts.factory.dao.ContactsDao;
import app.contacts.factory.dao.ContactsStore;
import app.files.data.FileDataSource;
import app.files.data.FileRowDao;
import app.album.data.AlbumDao;
import app.album.data.AlbumDao2;
import app.data.store.LocalMediaItemDaoImpl;
import app.data.store.MediaDataSource;
import app.data.store.MediaItemDaoImpl;
import app.data.store.MediaItemRepository;
import app.settings.data.AccessSettingsDaoImpl;
import app.settings.data.ShareDao;
import app.provider.limits.dao.CurrentTariffDao;
import app.provider.limits.dao.LimitViolationDaoImpl;
import app.provider.limits.dao.LimitViolationsDao;
import app.provider.limits.dao.TariffDaoImpl;
import app.data.trash.TrashDao;
import app.data.trash.TrashDao2;
import app.service.wrapper.UploadDao;
import app.service.wrapper.UploadOperationDao;
import app.feature.user.dao.UserCacheImpl;
import app.feature.user.dao.UserDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Concrete database object behind AppDatabase. It supplies the schema callbacks, the tracker and
 * the DAO getters that it overrides from that class, and each DAO it builds is given this object
 * as its database.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each volatile field caches one DAO object, set on the first call of its getter and returned
     * as is afterwards. The volatile keyword lets a thread that reads the field outside the lock
     * see a fully built object. This one is filled by trashDao() with a TrashDao2.
     */
    public volatile TrashDao trashDao;

    /**
     * Filled by contactCopyDao() with a ContactCopyDaoImpl on first use.
     */
    public volatile ContactsStore contactCopyDao;

    /**
     * Filled by contactsDao() with a ContactDaoImpl on first use.
     */
    public volatile ContactsDao contactsDao;

    /**
     * Filled by localMediaDao() with a LocalMediaItemDaoImpl on first use.
     */
    public volatile MediaDataSource localMediaDao;

    /**
     * Filled by albumDao() with an AlbumDao2 on first use.
     */
    public volatile AlbumDao albumDao;

    /**
     * Filled by fileDao() with a FileRowDao on first use.
     */
    public volatile FileDataSource fileDao;

    /**
     * Filled by mediaDao() with a MediaItemDaoImpl on first use.
     */
    public volatile MediaItemRepository mediaDao;

    /**
     * Filled by uploadDao() with an UploadOperationDao on first use.
     */
    public volatile UploadDao uploadDao;

    /**
     * Filled by userDao() with a UserCacheImpl on first use.
     */
    public volatile UserDao userDao;

    /**
     * Filled by shareDao() with an AccessSettingsDaoImpl on first use.
     */
    public volatile ShareDao shareDao;

    /**
     * Filled by limitViolationsDao() with a LimitViolationDaoImpl on first use.
     */
    public volatile LimitViolationsDao limitViolationsDao;

    /**
     * Filled by tariffDao() with a TariffDaoImpl on first use.
     */
    public volatile CurrentTariffDao tariffDao;

    // Builds the SQLite open helper with the schema callbacks of this database.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The number given to the delegate is the schema version, 65. The two strings passed after
        // the delegate are the expected identity hash and a legacy hash. On open, RoomOpenHelper
        // compares them with the hash stored in room_master_table and refuses a database whose
        // hash matches neither. The first string must equal the value that createAllTables writes
        // into the master table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(65) {
            // Creates all tables and the master table.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The UserEntity row is keyed by id alone. The tariff and card columns may be
                // NULL, while the boolean-like INTEGER flags are NOT NULL, so every insert must
                // give them a value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` TEXT NOT NULL, `phoneId` TEXT NOT NULL, `isMts` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `tariffId` TEXT, `tariffName` TEXT, `isArchivedTariff` INTEGER, `nextWriteOffDate` INTEGER, `features` TEXT, `lastDigitsCardNumber` TEXT, `hasLimitViolations` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // ContactCopy is keyed by phoneId, so each phoneId has at most one row and
                // deviceName is plain data.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactCopy` (`deviceName` TEXT NOT NULL, `phoneId` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `contactsCount` INTEGER NOT NULL, PRIMARY KEY(`phoneId`))");
                // The key is the pair (id, contactCopyId), so the same contact id can be stored
                // once under each copy. Inserting the same pair twice conflicts.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`id` TEXT NOT NULL, `photo` TEXT, `nameContact` TEXT NOT NULL, `contactCopyId` TEXT NOT NULL, `email` TEXT, `isEmail` INTEGER NOT NULL, `vCardContact` TEXT, `placeHolderColor` INTEGER NOT NULL, `phones` TEXT NOT NULL, PRIMARY KEY(`id`, `contactCopyId`))");
                // This index speeds lookups by copy. Unlike the tables it has no IF NOT EXISTS, so
                // the statement errors if the index is already present. Dropping the Contact table
                // also removes the index, so a drop followed by a create stays consistent.
                _db.execSQL("CREATE  INDEX `index_Contact_contactCopyId` ON `Contact` (`contactCopyId`)");
                // MediaItem has twenty columns keyed by itemId. length, bitrate, favoriteSince,
                // the hashes, play, link and expiredAt are nullable. The size and timestamp
                // columns are NOT NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaItem` (`itemId` TEXT NOT NULL, `name` TEXT NOT NULL, `download` TEXT NOT NULL, `preview` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `length` INTEGER, `bitrate` INTEGER, `size` INTEGER NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `favoriteSince` INTEGER, `hash` TEXT, `originalHash` TEXT, `originalIdWithDevice` TEXT, `play` TEXT, `link` TEXT, `expiredAt` INTEGER, PRIMARY KEY(`itemId`))");
                // Album is keyed by id. preview, previews, link and expiredAt may be NULL, while
                // contentCount is a required integer.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Album` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `preview` TEXT, `contentCount` INTEGER NOT NULL, `type` TEXT NOT NULL, `previews` TEXT, `link` TEXT, `expiredAt` INTEGER, PRIMARY KEY(`id`))");
                // The four-column key lets one itemId with one contentType appear once for each
                // folderId and albumId pair. position, status and the sizes are data and do not
                // make a row unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UploadOperation` (`position` INTEGER NOT NULL, `itemId` TEXT NOT NULL, `size` INTEGER NOT NULL, `uploadedSize` INTEGER NOT NULL, `name` TEXT NOT NULL, `contentType` TEXT NOT NULL, `uploadId` TEXT, `folderId` TEXT NOT NULL, `albumId` TEXT NOT NULL, `uploadType` TEXT NOT NULL, `status` TEXT NOT NULL, `created` INTEGER NOT NULL, `preview` TEXT, `length` INTEGER, `errorCode` INTEGER, `isScreenshot` INTEGER NOT NULL, PRIMARY KEY(`itemId`, `contentType`, `folderId`, `albumId`))");
                // AlbumContent links an album to an item, keyed by the pair. No foreign keys are
                // declared, so deleting an Album or MediaItem row leaves its AlbumContent rows in
                // place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AlbumContent` (`albumId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `added` INTEGER NOT NULL, PRIMARY KEY(`albumId`, `itemId`))");
                // FileRow is keyed by id. folderId is nullable, so a row can exist with no folder.
                // count, size, length and format are optional.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FileRow` (`id` TEXT NOT NULL, `folderId` TEXT, `name` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `created` INTEGER NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `extension` TEXT NOT NULL, `download` TEXT, `preview` TEXT, `count` INTEGER, `size` INTEGER, `accessLevel` TEXT, `length` INTEGER, `format` TEXT, PRIMARY KEY(`id`))");
                // LocalMediaItem holds one row per itemId, with hash, download and size all
                // required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LocalMediaItem` (`itemId` TEXT NOT NULL, `hash` TEXT NOT NULL, `download` TEXT NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`itemId`))");
                // ContactHistoryCopy is the parent table that ContactHistoryItem refers to through
                // its id column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactHistoryCopy` (`id` TEXT NOT NULL, `copyId` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` TEXT NOT NULL, `historyCount` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactHistoryItem` (`id` TEXT NOT NULL, `contactCopyId` TEXT NOT NULL, `systemId` TEXT NOT NULL, `name` TEXT NOT NULL, `vCardContact` TEXT, `isRestored` INTEGER NOT NULL, `canRestored` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contactCopyId`) REFERENCES `ContactHistoryCopy`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // This index on the child column lets the cascade and the foreign key checks find
                // the items of a copy without scanning the whole table.
                _db.execSQL("CREATE  INDEX `index_ContactHistoryItem_contactCopyId` ON `ContactHistoryItem` (`contactCopyId`)");
                // TrashEntity is keyed by id, with deletionDate and size stored as required
                // integers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TrashEntity` (`deletionDate` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `preview` TEXT, `removedObjectType` TEXT NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // OfflineRow holds one row per offlineId, with size and added both required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineRow` (`offlineId` TEXT NOT NULL, `size` INTEGER NOT NULL, `added` INTEGER NOT NULL, PRIMARY KEY(`offlineId`))");
                // CurrentTariff is keyed by id. havePhotoLimit is a required integer flag.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrentTariff` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `paymentType` TEXT NOT NULL, `havePhotoLimit` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // AccessSettingsEntity is keyed by id. The expiry column is spelled expiriedAt,
                // and validateMigration expects exactly that spelling.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AccessSettingsEntity` (`id` TEXT NOT NULL, `link` TEXT NOT NULL, `expiriedAt` INTEGER, `sharingType` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // LimitViolation is keyed by the key column, not by type, so several rows may
                // share a type.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LimitViolation` (`type` TEXT NOT NULL, `value` INTEGER NOT NULL, `finalDate` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`key`))");
                // room_master_table holds the identity hash that RoomOpenHelper checks on every
                // open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed row id 42 keeps a single hash row, even when this
                // method runs again after dropAllTables.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"acaf6ced67ef5e880063f3ea2e3764d6\")");
            }

            // Drops all tables.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Covers the same sixteen tables that createAllTables makes. room_master_table is
                // left alone, and the next createAllTables overwrites its row. IF EXISTS lets this
                // run on a partly built database.
                _db.execSQL("DROP TABLE IF EXISTS `UserEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `ContactCopy`");
                _db.execSQL("DROP TABLE IF EXISTS `Contact`");
                _db.execSQL("DROP TABLE IF EXISTS `MediaItem`");
                _db.execSQL("DROP TABLE IF EXISTS `Album`");
                _db.execSQL("DROP TABLE IF EXISTS `UploadOperation`");
                _db.execSQL("DROP TABLE IF EXISTS `AlbumContent`");
                _db.execSQL("DROP TABLE IF EXISTS `FileRow`");
                _db.execSQL("DROP TABLE IF EXISTS `LocalMediaItem`");
                // The parent is dropped before the child. With foreign keys on, dropping
                // ContactHistoryCopy first deletes its rows, which cascades to ContactHistoryItem,
                // and that table is then dropped as well.
                _db.execSQL("DROP TABLE IF EXISTS `ContactHistoryCopy`");
                _db.execSQL("DROP TABLE IF EXISTS `ContactHistoryItem`");
                _db.execSQL("DROP TABLE IF EXISTS `TrashEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `OfflineRow`");
                _db.execSQL("DROP TABLE IF EXISTS `CurrentTariff`");
                _db.execSQL("DROP TABLE IF EXISTS `AccessSettingsEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `LimitViolation`");
            }

            // Called after creation; the callbacks do no work here, but a null entry fails.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // A null list skips the check entirely, and for a non-null list nothing beyond the
                // null test happens per entry.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        if (AppDatabase_Impl.this.mCallbacks.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // Called on open: enables foreign keys, sets up invalidation and notifies the callbacks.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored first, so it is in place before the tracker set-up and
                // the callbacks below run.
                AppDatabase_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up the invalidation tracker on this connection, so that later writes to the
                // watched tables can be reported to observers.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        // Callbacks run in list order with the opened connection. Unlike onCreate,
                        // no null check is made here.
                        _callbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Checks every table against the expected schema after a migration.
            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Every block below builds the expected shape of one table and compares it with
                // what is on disk. The map capacity equals the column count, 11 here. Each Column
                // takes the name, the type affinity, whether it is NOT NULL, and its 1-based place
                // in the primary key, with 0 meaning not part of it. Here id is 1 as the sole key
                // column.
                final HashMap<String, TableInfo.Column> _columnsUserEntity = new HashMap<String, TableInfo.Column>(11);
                _columnsUserEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsUserEntity.put("phoneId", new TableInfo.Column("phoneId", "TEXT", true, 0));
                _columnsUserEntity.put("isMts", new TableInfo.Column("isMts", "INTEGER", true, 0));
                _columnsUserEntity.put("isNew", new TableInfo.Column("isNew", "INTEGER", true, 0));
                _columnsUserEntity.put("tariffId", new TableInfo.Column("tariffId", "TEXT", false, 0));
                _columnsUserEntity.put("tariffName", new TableInfo.Column("tariffName", "TEXT", false, 0));
                _columnsUserEntity.put("isArchivedTariff", new TableInfo.Column("isArchivedTariff", "INTEGER", false, 0));
                _columnsUserEntity.put("nextWriteOffDate", new TableInfo.Column("nextWriteOffDate", "INTEGER", false, 0));
                _columnsUserEntity.put("features", new TableInfo.Column("features", "TEXT", false, 0));
                _columnsUserEntity.put("lastDigitsCardNumber", new TableInfo.Column("lastDigitsCardNumber", "TEXT", false, 0));
                _columnsUserEntity.put("hasLimitViolations", new TableInfo.Column("hasLimitViolations", "INTEGER", true, 0));
                // Empty sets state that UserEntity has no foreign keys and no indexes. An extra
                // index or key found on disk would make the comparison fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserEntity = new TableInfo("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
                // TableInfo.read reads the actual columns, foreign keys and indexes of the named
                // table from the opened database.
                final TableInfo _existingUserEntity = TableInfo.read(_db, "UserEntity");
                // Any difference in a column name, type, nullability, key position, foreign key or
                // index throws. The message prints both descriptions so the mismatch can be
                // compared by eye.
                if (! _infoUserEntity.equals(_existingUserEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle UserEntity(ru.telvolin.twomem.features.auth.data.entities.UserEntity).\n"
                            + " Expected:\n" + _infoUserEntity + "\n"
                            + " Found:\n" + _existingUserEntity);
                }
                // ContactCopy expects five columns, all NOT NULL, matching its CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsContactCopy = new HashMap<String, TableInfo.Column>(5);
                _columnsContactCopy.put("deviceName", new TableInfo.Column("deviceName", "TEXT", true, 0));
                // phoneId gets key position 1 even though it is the second column. Positions
                // follow the PRIMARY KEY clause, not the order of columns in the table.
                _columnsContactCopy.put("phoneId", new TableInfo.Column("phoneId", "TEXT", true, 1));
                _columnsContactCopy.put("created", new TableInfo.Column("created", "INTEGER", true, 0));
                _columnsContactCopy.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0));
                _columnsContactCopy.put("contactsCount", new TableInfo.Column("contactsCount", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContactCopy = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesContactCopy = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContactCopy = new TableInfo("ContactCopy", _columnsContactCopy, _foreignKeysContactCopy, _indicesContactCopy);
                final TableInfo _existingContactCopy = TableInfo.read(_db, "ContactCopy");
                if (! _infoContactCopy.equals(_existingContactCopy)) {
                    throw new IllegalStateException("Migration didn't properly handle ContactCopy(ru.telvolin.twomem.features.contacts.data.entities.ContactCopy).\n"
                            + " Expected:\n" + _infoContactCopy + "\n"
                            + " Found:\n" + _existingContactCopy);
                }
                // Contact has nine columns and a composite key. Worked through: id is position 1
                // and contactCopyId is position 2, matching PRIMARY KEY(id, contactCopyId).
                final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(9);
                _columnsContact.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsContact.put("photo", new TableInfo.Column("photo", "TEXT", false, 0));
                _columnsContact.put("nameContact", new TableInfo.Column("nameContact", "TEXT", true, 0));
                _columnsContact.put("contactCopyId", new TableInfo.Column("contactCopyId", "TEXT", true, 2));
                _columnsContact.put("email", new TableInfo.Column("email", "TEXT", false, 0));
                _columnsContact.put("isEmail", new TableInfo.Column("isEmail", "INTEGER", true, 0));
                _columnsContact.put("vCardContact", new TableInfo.Column("vCardContact", "TEXT", false, 0));
                _columnsContact.put("placeHolderColor", new TableInfo.Column("placeHolderColor", "INTEGER", true, 0));
                _columnsContact.put("phones", new TableInfo.Column("phones", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
                // One index is expected, so the set is sized 1.
                final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(1);
                // A non-unique index on the single column contactCopyId. Its name must match the
                // CREATE INDEX statement exactly, or the equality check fails.
                _indicesContact.add(new TableInfo.Index("index_Contact_contactCopyId", false, Arrays.asList("contactCopyId")));
                final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
                final TableInfo _existingContact = TableInfo.read(_db, "Contact");
                if (! _infoContact.equals(_existingContact)) {
                    throw new IllegalStateException("Migration didn't properly handle Contact(ru.telvolin.twomem.features.contacts.data.entities.Contact).\n"
                            + " Expected:\n" + _infoContact + "\n"
                            + " Found:\n" + _existingContact);
                }
                // MediaItem expects twenty columns. The nullable ones such as length, bitrate and
                // favoriteSince are marked false for NOT NULL, in step with the table definition.
                final HashMap<String, TableInfo.Column> _columnsMediaItem = new HashMap<String, TableInfo.Column>(20);
                _columnsMediaItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1));
                _columnsMediaItem.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsMediaItem.put("download", new TableInfo.Column("download", "TEXT", true, 0));
                _columnsMediaItem.put("preview", new TableInfo.Column("preview", "TEXT", true, 0));
                _columnsMediaItem.put("width", new TableInfo.Column("width", "INTEGER", true, 0));
                _columnsMediaItem.put("height", new TableInfo.Column("height", "INTEGER", true, 0));
                _columnsMediaItem.put("length", new TableInfo.Column("length", "INTEGER", false, 0));
                _columnsMediaItem.put("bitrate", new TableInfo.Column("bitrate", "INTEGER", false, 0));
                _columnsMediaItem.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                _columnsMediaItem.put("created", new TableInfo.Column("created", "INTEGER", true, 0));
                _columnsMediaItem.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0));
                _columnsMediaItem.put("status", new TableInfo.Column("status", "TEXT", true, 0));
                _columnsMediaItem.put("type", new TableInfo.Column("type", "TEXT", true, 0));
                _columnsMediaItem.put("favoriteSince", new TableInfo.Column("favoriteSince", "INTEGER", false, 0));
                _columnsMediaItem.put("hash", new TableInfo.Column("hash", "TEXT", false, 0));
                _columnsMediaItem.put("originalHash", new TableInfo.Column("originalHash", "TEXT", false, 0));
                _columnsMediaItem.put("originalIdWithDevice", new TableInfo.Column("originalIdWithDevice", "TEXT", false, 0));
                _columnsMediaItem.put("play", new TableInfo.Column("play", "TEXT", false, 0));
                _columnsMediaItem.put("link", new TableInfo.Column("link", "TEXT", false, 0));
                _columnsMediaItem.put("expiredAt", new TableInfo.Column("expiredAt", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMediaItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMediaItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMediaItem = new TableInfo("MediaItem", _columnsMediaItem, _foreignKeysMediaItem, _indicesMediaItem);
                final TableInfo _existingMediaItem = TableInfo.read(_db, "MediaItem");
                if (! _infoMediaItem.equals(_existingMediaItem)) {
                    throw new IllegalStateException("Migration didn't properly handle MediaItem(ru.telvolin.twomem.features.media.item.MediaItem).\n"
                            + " Expected:\n" + _infoMediaItem + "\n"
                            + " Found:\n" + _existingMediaItem);
                }
                // Album expects ten columns, with only id in the key, and preview, previews, link
                // and expiredAt allowed to be NULL.
                final HashMap<String, TableInfo.Column> _columnsAlbum = new HashMap<String, TableInfo.Column>(10);
                _columnsAlbum.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsAlbum.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsAlbum.put("created", new TableInfo.Column("created", "INTEGER", true, 0));
                _columnsAlbum.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0));
                _columnsAlbum.put("preview", new TableInfo.Column("preview", "TEXT", false, 0));
                _columnsAlbum.put("contentCount", new TableInfo.Column("contentCount", "INTEGER", true, 0));
                _columnsAlbum.put("type", new TableInfo.Column("type", "TEXT", true, 0));
                _columnsAlbum.put("previews", new TableInfo.Column("previews", "TEXT", false, 0));
                _columnsAlbum.put("link", new TableInfo.Column("link", "TEXT", false, 0));
                _columnsAlbum.put("expiredAt", new TableInfo.Column("expiredAt", "INTEGER", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlbum = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlbum = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAlbum = new TableInfo("Album", _columnsAlbum, _foreignKeysAlbum, _indicesAlbum);
                final TableInfo _existingAlbum = TableInfo.read(_db, "Album");
                if (! _infoAlbum.equals(_existingAlbum)) {
                    throw new IllegalStateException("Migration didn't properly handle Album(ru.telvolin.twomem.features.media.album.data.Album).\n"
                            + " Expected:\n" + _infoAlbum + "\n"
                            + " Found:\n" + _existingAlbum);
                }
                // UploadOperation key positions, traced from the PRIMARY KEY clause: itemId 1,
                // contentType 2, folderId 3, albumId 4. Every other column, position included, has
                // 0.
                final HashMap<String, TableInfo.Column> _columnsUploadOperation = new HashMap<String, TableInfo.Column>(16);
                _columnsUploadOperation.put("position", new TableInfo.Column("position", "INTEGER", true, 0));
                _columnsUploadOperation.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1));
                _columnsUploadOperation.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                _columnsUploadOperation.put("uploadedSize", new TableInfo.Column("uploadedSize", "INTEGER", true, 0));
                _columnsUploadOperation.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsUploadOperation.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 2));
                _columnsUploadOperation.put("uploadId", new TableInfo.Column("uploadId", "TEXT", false, 0));
                _columnsUploadOperation.put("folderId", new TableInfo.Column("folderId", "TEXT", true, 3));
                _columnsUploadOperation.put("albumId", new TableInfo.Column("albumId", "TEXT", true, 4));
                _columnsUploadOperation.put("uploadType", new TableInfo.Column("uploadType", "TEXT", true, 0));
                _columnsUploadOperation.put("status", new TableInfo.Column("status", "TEXT", true, 0));
                _columnsUploadOperation.put("created", new TableInfo.Column("created", "INTEGER", true, 0));
                _columnsUploadOperation.put("preview", new TableInfo.Column("preview", "TEXT", false, 0));
                _columnsUploadOperation.put("length", new TableInfo.Column("length", "INTEGER", false, 0));
                _columnsUploadOperation.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0));
                _columnsUploadOperation.put("isScreenshot", new TableInfo.Column("isScreenshot", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUploadOperation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUploadOperation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUploadOperation = new TableInfo("UploadOperation", _columnsUploadOperation, _foreignKeysUploadOperation, _indicesUploadOperation);
                final TableInfo _existingUploadOperation = TableInfo.read(_db, "UploadOperation");
                if (! _infoUploadOperation.equals(_existingUploadOperation)) {
                    throw new IllegalStateException("Migration didn't properly handle UploadOperation(ru.telvolin.twomem.features.upload.UploadOperation).\n"
                            + " Expected:\n" + _infoUploadOperation + "\n"
                            + " Found:\n" + _existingUploadOperation);
                }
                // AlbumContent expects albumId at key position 1 and itemId at 2, plus the
                // required added column.
                final HashMap<String, TableInfo.Column> _columnsAlbumContent = new HashMap<String, TableInfo.Column>(3);
                _columnsAlbumContent.put("albumId", new TableInfo.Column("albumId", "TEXT", true, 1));
                _columnsAlbumContent.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 2));
                _columnsAlbumContent.put("added", new TableInfo.Column("added", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAlbumContent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAlbumContent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAlbumContent = new TableInfo("AlbumContent", _columnsAlbumContent, _foreignKeysAlbumContent, _indicesAlbumContent);
                final TableInfo _existingAlbumContent = TableInfo.read(_db, "AlbumContent");
                if (! _infoAlbumContent.equals(_existingAlbumContent)) {
                    throw new IllegalStateException("Migration didn't properly handle AlbumContent(ru.telvolin.twomem.features.media.album.data.AlbumContent).\n"
                            + " Expected:\n" + _infoAlbumContent + "\n"
                            + " Found:\n" + _existingAlbumContent);
                }
                // FileRow expects sixteen columns. folderId is expected to be nullable, so a NOT
                // NULL folderId left by a migration would fail the check.
                final HashMap<String, TableInfo.Column> _columnsFileRow = new HashMap<String, TableInfo.Column>(16);
                _columnsFileRow.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsFileRow.put("folderId", new TableInfo.Column("folderId", "TEXT", false, 0));
                _columnsFileRow.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsFileRow.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0));
                _columnsFileRow.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0));
                _columnsFileRow.put("created", new TableInfo.Column("created", "INTEGER", true, 0));
                _columnsFileRow.put("status", new TableInfo.Column("status", "TEXT", true, 0));
                _columnsFileRow.put("type", new TableInfo.Column("type", "TEXT", true, 0));
                _columnsFileRow.put("extension", new TableInfo.Column("extension", "TEXT", true, 0));
                _columnsFileRow.put("download", new TableInfo.Column("download", "TEXT", false, 0));
                _columnsFileRow.put("preview", new TableInfo.Column("preview", "TEXT", false, 0));
                _columnsFileRow.put("count", new TableInfo.Column("count", "INTEGER", false, 0));
                _columnsFileRow.put("size", new TableInfo.Column("size", "INTEGER", false, 0));
                _columnsFileRow.put("accessLevel", new TableInfo.Column("accessLevel", "TEXT", false, 0));
                _columnsFileRow.put("length", new TableInfo.Column("length", "INTEGER", false, 0));
                _columnsFileRow.put("format", new TableInfo.Column("format", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFileRow = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFileRow = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFileRow = new TableInfo("FileRow", _columnsFileRow, _foreignKeysFileRow, _indicesFileRow);
                final TableInfo _existingFileRow = TableInfo.read(_db, "FileRow");
                if (! _infoFileRow.equals(_existingFileRow)) {
                    throw new IllegalStateException("Migration didn't properly handle FileRow(ru.telvolin.twomem.features.files.data.FileRow).\n"
                            + " Expected:\n" + _infoFileRow + "\n"
                            + " Found:\n" + _existingFileRow);
                }
                // LocalMediaItem expects four required columns, keyed by itemId.
                final HashMap<String, TableInfo.Column> _columnsLocalMediaItem = new HashMap<String, TableInfo.Column>(4);
                _columnsLocalMediaItem.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1));
                _columnsLocalMediaItem.put("hash", new TableInfo.Column("hash", "TEXT", true, 0));
                _columnsLocalMediaItem.put("download", new TableInfo.Column("download", "TEXT", true, 0));
                _columnsLocalMediaItem.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalMediaItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLocalMediaItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLocalMediaItem = new TableInfo("LocalMediaItem", _columnsLocalMediaItem, _foreignKeysLocalMediaItem, _indicesLocalMediaItem);
                final TableInfo _existingLocalMediaItem = TableInfo.read(_db, "LocalMediaItem");
                if (! _infoLocalMediaItem.equals(_existingLocalMediaItem)) {
                    throw new IllegalStateException("Migration didn't properly handle LocalMediaItem(ru.telvolin.twomem.features.media.item.LocalMediaItem).\n"
                            + " Expected:\n" + _infoLocalMediaItem + "\n"
                            + " Found:\n" + _existingLocalMediaItem);
                }
                // ContactHistoryCopy expects no foreign keys of its own. The reference lives on
                // ContactHistoryItem.
                final HashMap<String, TableInfo.Column> _columnsContactHistoryCopy = new HashMap<String, TableInfo.Column>(6);
                _columnsContactHistoryCopy.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsContactHistoryCopy.put("copyId", new TableInfo.Column("copyId", "TEXT", true, 0));
                _columnsContactHistoryCopy.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
                _columnsContactHistoryCopy.put("type", new TableInfo.Column("type", "TEXT", true, 0));
                _columnsContactHistoryCopy.put("historyCount", new TableInfo.Column("historyCount", "INTEGER", true, 0));
                _columnsContactHistoryCopy.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContactHistoryCopy = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesContactHistoryCopy = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContactHistoryCopy = new TableInfo("ContactHistoryCopy", _columnsContactHistoryCopy, _foreignKeysContactHistoryCopy, _indicesContactHistoryCopy);
                final TableInfo _existingContactHistoryCopy = TableInfo.read(_db, "ContactHistoryCopy");
                if (! _infoContactHistoryCopy.equals(_existingContactHistoryCopy)) {
                    throw new IllegalStateException("Migration didn't properly handle ContactHistoryCopy(ru.telvolin.twomem.features.contacts.data.entities.ContactHistoryCopy).\n"
                            + " Expected:\n" + _infoContactHistoryCopy + "\n"
                            + " Found:\n" + _existingContactHistoryCopy);
                }
                final HashMap<String, TableInfo.Column> _columnsContactHistoryItem = new HashMap<String, TableInfo.Column>(7);
                _columnsContactHistoryItem.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                // contactCopyId has key position 0 here. Unlike in Contact, it is not part of the
                // key of ContactHistoryItem.
                _columnsContactHistoryItem.put("contactCopyId", new TableInfo.Column("contactCopyId", "TEXT", true, 0));
                _columnsContactHistoryItem.put("systemId", new TableInfo.Column("systemId", "TEXT", true, 0));
                _columnsContactHistoryItem.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsContactHistoryItem.put("vCardContact", new TableInfo.Column("vCardContact", "TEXT", false, 0));
                _columnsContactHistoryItem.put("isRestored", new TableInfo.Column("isRestored", "INTEGER", true, 0));
                _columnsContactHistoryItem.put("canRestored", new TableInfo.Column("canRestored", "INTEGER", true, 0));
                // One foreign key is expected, so the set is sized 1.
                final HashSet<TableInfo.ForeignKey> _foreignKeysContactHistoryItem = new HashSet<TableInfo.ForeignKey>(1);
                // The arguments are the referenced table, the on-delete action, the on-update
                // action, the child columns and the parent columns. They match ON DELETE CASCADE
                // and ON UPDATE NO ACTION on contactCopyId to id.
                _foreignKeysContactHistoryItem.add(new TableInfo.ForeignKey("ContactHistoryCopy", "CASCADE", "NO ACTION", Arrays.asList("contactCopyId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesContactHistoryItem = new HashSet<TableInfo.Index>(1);
                // The expected index on the foreign key column must match its CREATE INDEX name
                // and column.
                _indicesContactHistoryItem.add(new TableInfo.Index("index_ContactHistoryItem_contactCopyId", false, Arrays.asList("contactCopyId")));
                final TableInfo _infoContactHistoryItem = new TableInfo("ContactHistoryItem", _columnsContactHistoryItem, _foreignKeysContactHistoryItem, _indicesContactHistoryItem);
                final TableInfo _existingContactHistoryItem = TableInfo.read(_db, "ContactHistoryItem");
                if (! _infoContactHistoryItem.equals(_existingContactHistoryItem)) {
                    throw new IllegalStateException("Migration didn't properly handle ContactHistoryItem(ru.telvolin.twomem.features.contacts.data.entities.ContactHistoryItem).\n"
                            + " Expected:\n" + _infoContactHistoryItem + "\n"
                            + " Found:\n" + _existingContactHistoryItem);
                }
                // TrashEntity lists deletionDate first, yet id holds key position 1 as the table's
                // only key column.
                final HashMap<String, TableInfo.Column> _columnsTrashEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsTrashEntity.put("deletionDate", new TableInfo.Column("deletionDate", "INTEGER", true, 0));
                _columnsTrashEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsTrashEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsTrashEntity.put("preview", new TableInfo.Column("preview", "TEXT", false, 0));
                _columnsTrashEntity.put("removedObjectType", new TableInfo.Column("removedObjectType", "TEXT", true, 0));
                _columnsTrashEntity.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTrashEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTrashEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTrashEntity = new TableInfo("TrashEntity", _columnsTrashEntity, _foreignKeysTrashEntity, _indicesTrashEntity);
                final TableInfo _existingTrashEntity = TableInfo.read(_db, "TrashEntity");
                if (! _infoTrashEntity.equals(_existingTrashEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle TrashEntity(ru.telvolin.twomem.features.optimization.bucket.data.TrashEntity).\n"
                            + " Expected:\n" + _infoTrashEntity + "\n"
                            + " Found:\n" + _existingTrashEntity);
                }
                // OfflineRow expects three required columns, keyed by offlineId.
                final HashMap<String, TableInfo.Column> _columnsOfflineRow = new HashMap<String, TableInfo.Column>(3);
                _columnsOfflineRow.put("offlineId", new TableInfo.Column("offlineId", "TEXT", true, 1));
                _columnsOfflineRow.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                _columnsOfflineRow.put("added", new TableInfo.Column("added", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineRow = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflineRow = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOfflineRow = new TableInfo("OfflineRow", _columnsOfflineRow, _foreignKeysOfflineRow, _indicesOfflineRow);
                final TableInfo _existingOfflineRow = TableInfo.read(_db, "OfflineRow");
                if (! _infoOfflineRow.equals(_existingOfflineRow)) {
                    throw new IllegalStateException("Migration didn't properly handle OfflineRow(ru.telvolin.twomem.features.offline.OfflineRow).\n"
                            + " Expected:\n" + _infoOfflineRow + "\n"
                            + " Found:\n" + _existingOfflineRow);
                }
                // CurrentTariff expects five required columns, keyed by id.
                final HashMap<String, TableInfo.Column> _columnsCurrentTariff = new HashMap<String, TableInfo.Column>(5);
                _columnsCurrentTariff.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsCurrentTariff.put("name", new TableInfo.Column("name", "TEXT", true, 0));
                _columnsCurrentTariff.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
                _columnsCurrentTariff.put("paymentType", new TableInfo.Column("paymentType", "TEXT", true, 0));
                _columnsCurrentTariff.put("havePhotoLimit", new TableInfo.Column("havePhotoLimit", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrentTariff = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrentTariff = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrentTariff = new TableInfo("CurrentTariff", _columnsCurrentTariff, _foreignKeysCurrentTariff, _indicesCurrentTariff);
                final TableInfo _existingCurrentTariff = TableInfo.read(_db, "CurrentTariff");
                if (! _infoCurrentTariff.equals(_existingCurrentTariff)) {
                    throw new IllegalStateException("Migration didn't properly handle CurrentTariff(ru.telvolin.twomem.features.tariff.data.CurrentTariff).\n"
                            + " Expected:\n" + _infoCurrentTariff + "\n"
                            + " Found:\n" + _existingCurrentTariff);
                }
                // AccessSettingsEntity expects four columns, where only expiriedAt may be NULL.
                final HashMap<String, TableInfo.Column> _columnsAccessSettingsEntity = new HashMap<String, TableInfo.Column>(4);
                _columnsAccessSettingsEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsAccessSettingsEntity.put("link", new TableInfo.Column("link", "TEXT", true, 0));
                // The column name must be spelled exactly as in the CREATE statement, expiriedAt,
                // or the check fails.
                _columnsAccessSettingsEntity.put("expiriedAt", new TableInfo.Column("expiriedAt", "INTEGER", false, 0));
                _columnsAccessSettingsEntity.put("sharingType", new TableInfo.Column("sharingType", "TEXT", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccessSettingsEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAccessSettingsEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAccessSettingsEntity = new TableInfo("AccessSettingsEntity", _columnsAccessSettingsEntity, _foreignKeysAccessSettingsEntity, _indicesAccessSettingsEntity);
                final TableInfo _existingAccessSettingsEntity = TableInfo.read(_db, "AccessSettingsEntity");
                if (! _infoAccessSettingsEntity.equals(_existingAccessSettingsEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle AccessSettingsEntity(ru.telvolin.twomem.features.share.data.AccessSettingsEntity).\n"
                            + " Expected:\n" + _infoAccessSettingsEntity + "\n"
                            + " Found:\n" + _existingAccessSettingsEntity);
                }
                // LimitViolation expects four required columns.
                final HashMap<String, TableInfo.Column> _columnsLimitViolation = new HashMap<String, TableInfo.Column>(4);
                _columnsLimitViolation.put("type", new TableInfo.Column("type", "TEXT", true, 0));
                _columnsLimitViolation.put("value", new TableInfo.Column("value", "INTEGER", true, 0));
                _columnsLimitViolation.put("finalDate", new TableInfo.Column("finalDate", "INTEGER", true, 0));
                // key is listed last but is key position 1, the single primary key column.
                _columnsLimitViolation.put("key", new TableInfo.Column("key", "TEXT", true, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLimitViolation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLimitViolation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLimitViolation = new TableInfo("LimitViolation", _columnsLimitViolation, _foreignKeysLimitViolation, _indicesLimitViolation);
                final TableInfo _existingLimitViolation = TableInfo.read(_db, "LimitViolation");
                if (! _infoLimitViolation.equals(_existingLimitViolation)) {
                    // This is the last check. If it passes, the method returns normally and the
                    // opening goes on.
                    throw new IllegalStateException("Migration didn't properly handle LimitViolation(ru.telvolin.twomem.features.tariff.downgrade.LimitViolation).\n"
                            + " Expected:\n" + _infoLimitViolation + "\n"
                            + " Found:\n" + _existingLimitViolation);
                }
            }
        }, "acaf6ced67ef5e880063f3ea2e3764d6", "2fe4c6454e7aad3f108fa9a9fe63f3b4");
        // The context and name come from the configuration built by the Room builder.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A null context fails here with IllegalArgumentException, before any helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null name is passed through as is. For SupportSQLiteOpenHelper, that asks for an
        // in-memory database rather than a file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        // The factory from the configuration decides which helper class is used. The callback
        // built above is attached through the configuration.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Builds the invalidation tracker for all entity tables.
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are declared. The varargs names
        // are the tables the tracker watches, so a table left out of this list would never trigger
        // observer updates.
        return new InvalidationTracker(this, new HashMap<String, String>(), Collections.emptyMap(), "UserEntity","ContactCopy","Contact","MediaItem","Album","UploadOperation","AlbumContent","FileRow","LocalMediaItem","ContactHistoryCopy","ContactHistoryItem","TrashEntity","OfflineRow","CurrentTariff","AccessSettingsEntity","LimitViolation");
    }

    /**
     * Deletes every row of all sixteen tables but keeps the tables, indexes and master table, then
     * compacts the file.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        // The write connection is taken outside the try, so a failure to open it skips the finally
        // block.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes run in one transaction, so they either commit together or roll back
            // together.
            super.beginTransaction();
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `UserEntity`");
            _db.execSQL("DELETE FROM `ContactCopy`");
            _db.execSQL("DELETE FROM `Contact`");
            _db.execSQL("DELETE FROM `MediaItem`");
            _db.execSQL("DELETE FROM `Album`");
            _db.execSQL("DELETE FROM `UploadOperation`");
            _db.execSQL("DELETE FROM `AlbumContent`");
            _db.execSQL("DELETE FROM `FileRow`");
            _db.execSQL("DELETE FROM `LocalMediaItem`");
            // Deleting the parent rows cascades to ContactHistoryItem, so the next statement finds
            // that table already empty on a connection with foreign keys on.
            _db.execSQL("DELETE FROM `ContactHistoryCopy`");
            _db.execSQL("DELETE FROM `ContactHistoryItem`");
            _db.execSQL("DELETE FROM `TrashEntity`");
            _db.execSQL("DELETE FROM `OfflineRow`");
            _db.execSQL("DELETE FROM `CurrentTariff`");
            _db.execSQL("DELETE FROM `AccessSettingsEntity`");
            _db.execSQL("DELETE FROM `LimitViolation`");
            // Reached only if every delete succeeded. Otherwise endTransaction rolls all of them
            // back.
            super.setTransactionSuccessful();
        } finally {
            // This sits in finally so the transaction is closed even when a delete throws.
            super.endTransaction();
            // A full checkpoint copies the write-ahead log back into the main file. The cursor is
            // closed at once because its rows are not needed. This step runs after a rollback too.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open on this connection. When it runs, it rebuilds the file and frees the
            // pages emptied by the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The first read skips the lock once the field is set. The second null test, inside the lock,
     * makes sure that when two threads race past the first test, only one builds the object. All
     * twelve getters lock on this same database object, so building different DAOs at the same
     * time happens one after another.
     */
    @Override
    public UserDao userDao() {
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                if(userDao == null) {
                    userDao = new UserCacheImpl(this);
                }
                return userDao;
            }
        }
    }

    /**
     * Uses the same lazy pattern, building a ContactCopyDaoImpl on the first call and returning
     * that object on every later call.
     */
    @Override
    public ContactsStore contactCopyDao() {
        if (contactCopyDao != null) {
            return contactCopyDao;
        } else {
            synchronized(this) {
                if(contactCopyDao == null) {
                    contactCopyDao = new ContactCopyDaoImpl(this);
                }
                return contactCopyDao;
            }
        }
    }

    /**
     * Uses the same lazy pattern, with a ContactDaoImpl tied to this database.
     */
    @Override
    public ContactsDao contactsDao() {
        if (contactsDao != null) {
            return contactsDao;
        } else {
            synchronized(this) {
                if(contactsDao == null) {
                    contactsDao = new ContactDaoImpl(this);
                }
                return contactsDao;
            }
        }
    }

    /**
     * Uses the same lazy pattern. The field type is MediaItemRepository, and the object is a
     * MediaItemDaoImpl.
     */
    @Override
    public MediaItemRepository mediaDao() {
        if (mediaDao != null) {
            return mediaDao;
        } else {
            synchronized(this) {
                if(mediaDao == null) {
                    mediaDao = new MediaItemDaoImpl(this);
                }
                return mediaDao;
            }
        }
    }

    /**
     * Uses the same lazy pattern. The object behind the AlbumDao type is an AlbumDao2.
     */
    @Override
    public AlbumDao albumDao() {
        if (albumDao != null) {
            return albumDao;
        } else {
            synchronized(this) {
                if(albumDao == null) {
                    albumDao = new AlbumDao2(this);
                }
                return albumDao;
            }
        }
    }

    /**
     * Uses the same lazy pattern, returning a LocalMediaItemDaoImpl typed as MediaDataSource.
     */
    @Override
    public MediaDataSource localMediaDao() {
        if (localMediaDao != null) {
            return localMediaDao;
        } else {
            synchronized(this) {
                if(localMediaDao == null) {
                    localMediaDao = new LocalMediaItemDaoImpl(this);
                }
                return localMediaDao;
            }
        }
    }

    /**
     * Uses the same lazy pattern. The UploadDao handed out is an UploadOperationDao.
     */
    @Override
    public UploadDao uploadDao() {
        if (uploadDao != null) {
            return uploadDao;
        } else {
            synchronized(this) {
                if(uploadDao == null) {
                    uploadDao = new UploadOperationDao(this);
                }
                return uploadDao;
            }
        }
    }

    /**
     * Uses the same lazy pattern. The ShareDao handed out is an AccessSettingsDaoImpl.
     */
    @Override
    public ShareDao shareDao() {
        if (shareDao != null) {
            return shareDao;
        } else {
            synchronized(this) {
                if(shareDao == null) {
                    shareDao = new AccessSettingsDaoImpl(this);
                }
                return shareDao;
            }
        }
    }

    /**
     * Uses the same lazy pattern. The CurrentTariffDao handed out is a TariffDaoImpl.
     */
    @Override
    public CurrentTariffDao tariffDao() {
        if (tariffDao != null) {
            return tariffDao;
        } else {
            synchronized(this) {
                if(tariffDao == null) {
                    tariffDao = new TariffDaoImpl(this);
                }
                return tariffDao;
            }
        }
    }

    /**
     * Uses the same lazy pattern. The FileDataSource handed out is a FileRowDao.
     */
    @Override
    public FileDataSource fileDao() {
        if (fileDao != null) {
            return fileDao;
        } else {
            synchronized(this) {
                if(fileDao == null) {
                    fileDao = new FileRowDao(this);
                }
                return fileDao;
            }
        }
    }

    /**
     * Uses the same lazy pattern. The TrashDao handed out is a TrashDao2.
     */
    @Override
    public TrashDao trashDao() {
        if (trashDao != null) {
            return trashDao;
        } else {
            synchronized(this) {
                if(trashDao == null) {
                    trashDao = new TrashDao2(this);
                }
                return trashDao;
            }
        }
    }

    /**
     * Uses the same lazy pattern, returning one LimitViolationDaoImpl for the life of this
     * database object.
     */
    @Override
    public LimitViolationsDao limitViolationsDao() {
        if (limitViolationsDao != null) {
            return limitViolationsDao;
        } else {
            synchronized(this) {
                if(limitViolationsDao == null) {
                    limitViolationsDao = new LimitViolationDaoImpl(this);
                }
                return limitViolationsDao;
            }
        }
    }
}
