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
import app.feature.user.dao.UserCache;
import app.core.data.features.user.dao.UserDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import o0.s.i;
import o0.s.j;
import o0.s.t.d_2;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile TrashDao trashDao;

    public volatile ContactsStore contactCopyDao;

    public volatile ContactsDao contactsDao;

    public volatile MediaDataSource localMediaDao;

    public volatile AlbumDao albumDao;

    public volatile FileDataSource fileDao;

    public volatile MediaItemRepository mediaDao;

    public volatile UploadDao uploadDao;

    public volatile UserCache userDao;

    public volatile ShareDao shareDao;

    public volatile LimitViolationsDao limitViolationsDao;

    public volatile CurrentTariffDao tariffDao;

    // Builds the SQLite open helper with the schema callbacks of this database.
    @Override
    public o0.u.a.c a(o0.s.a configuration) {
        final j _openCallback = new j(configuration, new j.a(65) {
            // Creates all tables and the master table.
            @Override
            public void a(o0.u.a.b _db) {
                final o0.u.a.f.a _frameworkDb = (o0.u.a.f.a) _db;
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `UserEntity` (`id` TEXT NOT NULL, `phoneId` TEXT NOT NULL, `isMts` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `tariffId` TEXT, `tariffName` TEXT, `isArchivedTariff` INTEGER, `nextWriteOffDate` INTEGER, `features` TEXT, `lastDigitsCardNumber` TEXT, `hasLimitViolations` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `ContactCopy` (`deviceName` TEXT NOT NULL, `phoneId` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `contactsCount` INTEGER NOT NULL, PRIMARY KEY(`phoneId`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`id` TEXT NOT NULL, `photo` TEXT, `nameContact` TEXT NOT NULL, `contactCopyId` TEXT NOT NULL, `email` TEXT, `isEmail` INTEGER NOT NULL, `vCardContact` TEXT, `placeHolderColor` INTEGER NOT NULL, `phones` TEXT NOT NULL, PRIMARY KEY(`id`, `contactCopyId`))");
                _frameworkDb.c.execSQL("CREATE  INDEX `index_Contact_contactCopyId` ON `Contact` (`contactCopyId`)");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `MediaItem` (`itemId` TEXT NOT NULL, `name` TEXT NOT NULL, `download` TEXT NOT NULL, `preview` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `length` INTEGER, `bitrate` INTEGER, `size` INTEGER NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `favoriteSince` INTEGER, `hash` TEXT, `originalHash` TEXT, `originalIdWithDevice` TEXT, `play` TEXT, `link` TEXT, `expiredAt` INTEGER, PRIMARY KEY(`itemId`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `Album` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `created` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `preview` TEXT, `contentCount` INTEGER NOT NULL, `type` TEXT NOT NULL, `previews` TEXT, `link` TEXT, `expiredAt` INTEGER, PRIMARY KEY(`id`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `UploadOperation` (`position` INTEGER NOT NULL, `itemId` TEXT NOT NULL, `size` INTEGER NOT NULL, `uploadedSize` INTEGER NOT NULL, `name` TEXT NOT NULL, `contentType` TEXT NOT NULL, `uploadId` TEXT, `folderId` TEXT NOT NULL, `albumId` TEXT NOT NULL, `uploadType` TEXT NOT NULL, `status` TEXT NOT NULL, `created` INTEGER NOT NULL, `preview` TEXT, `length` INTEGER, `errorCode` INTEGER, `isScreenshot` INTEGER NOT NULL, PRIMARY KEY(`itemId`, `contentType`, `folderId`, `albumId`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `AlbumContent` (`albumId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `added` INTEGER NOT NULL, PRIMARY KEY(`albumId`, `itemId`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `FileRow` (`id` TEXT NOT NULL, `folderId` TEXT, `name` TEXT NOT NULL, `uploaded` INTEGER NOT NULL, `modified` INTEGER NOT NULL, `created` INTEGER NOT NULL, `status` TEXT NOT NULL, `type` TEXT NOT NULL, `extension` TEXT NOT NULL, `download` TEXT, `preview` TEXT, `count` INTEGER, `size` INTEGER, `accessLevel` TEXT, `length` INTEGER, `format` TEXT, PRIMARY KEY(`id`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `LocalMediaItem` (`itemId` TEXT NOT NULL, `hash` TEXT NOT NULL, `download` TEXT NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`itemId`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `ContactHistoryCopy` (`id` TEXT NOT NULL, `copyId` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` TEXT NOT NULL, `historyCount` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `ContactHistoryItem` (`id` TEXT NOT NULL, `contactCopyId` TEXT NOT NULL, `systemId` TEXT NOT NULL, `name` TEXT NOT NULL, `vCardContact` TEXT, `isRestored` INTEGER NOT NULL, `canRestored` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`contactCopyId`) REFERENCES `ContactHistoryCopy`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _frameworkDb.c.execSQL("CREATE  INDEX `index_ContactHistoryItem_contactCopyId` ON `ContactHistoryItem` (`contactCopyId`)");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `TrashEntity` (`deletionDate` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `preview` TEXT, `removedObjectType` TEXT NOT NULL, `size` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `OfflineRow` (`offlineId` TEXT NOT NULL, `size` INTEGER NOT NULL, `added` INTEGER NOT NULL, PRIMARY KEY(`offlineId`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `CurrentTariff` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `paymentType` TEXT NOT NULL, `havePhotoLimit` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `AccessSettingsEntity` (`id` TEXT NOT NULL, `link` TEXT NOT NULL, `expiriedAt` INTEGER, `sharingType` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS `LimitViolation` (`type` TEXT NOT NULL, `value` INTEGER NOT NULL, `finalDate` INTEGER NOT NULL, `key` TEXT NOT NULL, PRIMARY KEY(`key`))");
                _frameworkDb.c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _frameworkDb.c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"acaf6ced67ef5e880063f3ea2e3764d6\")");
            }

            // Drops all tables.
            @Override
            public void b(o0.u.a.b _db) {
                final o0.u.a.f.a _frameworkDb = (o0.u.a.f.a) _db;
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `UserEntity`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `ContactCopy`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `Contact`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `MediaItem`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `Album`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `UploadOperation`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `AlbumContent`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `FileRow`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `LocalMediaItem`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `ContactHistoryCopy`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `ContactHistoryItem`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `TrashEntity`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `OfflineRow`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `CurrentTariff`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `AccessSettingsEntity`");
                _frameworkDb.c.execSQL("DROP TABLE IF EXISTS `LimitViolation`");
            }

            // Called after creation; the callbacks do no work here, but a null entry fails.
            @Override
            public void c(o0.u.a.b _db) {
                if (AppDatabase_Impl.this.h_3 != null) {
                    for (int _i = 0, _size = AppDatabase_Impl.this.h_3.size(); _i < _size; _i++) {
                        if (AppDatabase_Impl.this.h_3.get(_i) == null) {
                            throw new NullPointerException();
                        }
                    }
                }
            }

            // Called on open: enables foreign keys, sets up invalidation and notifies the callbacks.
            @Override
            public void d(o0.u.a.b _db) {
                AppDatabase_Impl.this.a_4 = _db;
                ((o0.u.a.f.a) _db).c.execSQL("PRAGMA foreign_keys = ON");
                AppDatabase_Impl.this.e.a(_db);
                final List<i.b> _callbacks = AppDatabase_Impl.this.h_3;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).a(_db);
                    }
                }
            }

            // Checks every table against the expected schema after a migration.
            @Override
            public void h(o0.u.a.b _db) {
                final HashMap<String, d_2.a> _columnsUserEntity = new HashMap<String, d_2.a>(11);
                _columnsUserEntity.put("id", new d_2.a("id", "TEXT", true, 1));
                _columnsUserEntity.put("phoneId", new d_2.a("phoneId", "TEXT", true, 0));
                _columnsUserEntity.put("isMts", new d_2.a("isMts", "INTEGER", true, 0));
                _columnsUserEntity.put("isNew", new d_2.a("isNew", "INTEGER", true, 0));
                _columnsUserEntity.put("tariffId", new d_2.a("tariffId", "TEXT", false, 0));
                _columnsUserEntity.put("tariffName", new d_2.a("tariffName", "TEXT", false, 0));
                _columnsUserEntity.put("isArchivedTariff", new d_2.a("isArchivedTariff", "INTEGER", false, 0));
                _columnsUserEntity.put("nextWriteOffDate", new d_2.a("nextWriteOffDate", "INTEGER", false, 0));
                _columnsUserEntity.put("features", new d_2.a("features", "TEXT", false, 0));
                _columnsUserEntity.put("lastDigitsCardNumber", new d_2.a("lastDigitsCardNumber", "TEXT", false, 0));
                _columnsUserEntity.put("hasLimitViolations", new d_2.a("hasLimitViolations", "INTEGER", true, 0));
                final HashSet<d_2.b> _foreignKeysUserEntity = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesUserEntity = new HashSet<d_2.d_3>(0);
                final d_2 _infoUserEntity = new d_2("UserEntity", _columnsUserEntity, _foreignKeysUserEntity, _indicesUserEntity);
                final d_2 _existingUserEntity = d_2.a(_db, "UserEntity");
                if (! _infoUserEntity.equals(_existingUserEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle UserEntity(ru.telvolin.twomem.features.auth.data.entities.UserEntity).\n"
                            + " Expected:\n" + _infoUserEntity + "\n"
                            + " Found:\n" + _existingUserEntity);
                }
                final HashMap<String, d_2.a> _columnsContactCopy = new HashMap<String, d_2.a>(5);
                _columnsContactCopy.put("deviceName", new d_2.a("deviceName", "TEXT", true, 0));
                _columnsContactCopy.put("phoneId", new d_2.a("phoneId", "TEXT", true, 1));
                _columnsContactCopy.put("created", new d_2.a("created", "INTEGER", true, 0));
                _columnsContactCopy.put("updated", new d_2.a("updated", "INTEGER", true, 0));
                _columnsContactCopy.put("contactsCount", new d_2.a("contactsCount", "INTEGER", true, 0));
                final HashSet<d_2.b> _foreignKeysContactCopy = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesContactCopy = new HashSet<d_2.d_3>(0);
                final d_2 _infoContactCopy = new d_2("ContactCopy", _columnsContactCopy, _foreignKeysContactCopy, _indicesContactCopy);
                final d_2 _existingContactCopy = d_2.a(_db, "ContactCopy");
                if (! _infoContactCopy.equals(_existingContactCopy)) {
                    throw new IllegalStateException("Migration didn't properly handle ContactCopy(ru.telvolin.twomem.features.contacts.data.entities.ContactCopy).\n"
                            + " Expected:\n" + _infoContactCopy + "\n"
                            + " Found:\n" + _existingContactCopy);
                }
                final HashMap<String, d_2.a> _columnsContact = new HashMap<String, d_2.a>(9);
                _columnsContact.put("id", new d_2.a("id", "TEXT", true, 1));
                _columnsContact.put("photo", new d_2.a("photo", "TEXT", false, 0));
                _columnsContact.put("nameContact", new d_2.a("nameContact", "TEXT", true, 0));
                _columnsContact.put("contactCopyId", new d_2.a("contactCopyId", "TEXT", true, 2));
                _columnsContact.put("email", new d_2.a("email", "TEXT", false, 0));
                _columnsContact.put("isEmail", new d_2.a("isEmail", "INTEGER", true, 0));
                _columnsContact.put("vCardContact", new d_2.a("vCardContact", "TEXT", false, 0));
                _columnsContact.put("placeHolderColor", new d_2.a("placeHolderColor", "INTEGER", true, 0));
                _columnsContact.put("phones", new d_2.a("phones", "TEXT", true, 0));
                final HashSet<d_2.b> _foreignKeysContact = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesContact = new HashSet<d_2.d_3>(1);
                _indicesContact.add(new d_2.d_3("index_Contact_contactCopyId", false, Arrays.asList("contactCopyId")));
                final d_2 _infoContact = new d_2("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
                final d_2 _existingContact = d_2.a(_db, "Contact");
                if (! _infoContact.equals(_existingContact)) {
                    throw new IllegalStateException("Migration didn't properly handle Contact(ru.telvolin.twomem.features.contacts.data.entities.Contact).\n"
                            + " Expected:\n" + _infoContact + "\n"
                            + " Found:\n" + _existingContact);
                }
                final HashMap<String, d_2.a> _columnsMediaItem = new HashMap<String, d_2.a>(20);
                _columnsMediaItem.put("itemId", new d_2.a("itemId", "TEXT", true, 1));
                _columnsMediaItem.put("name", new d_2.a("name", "TEXT", true, 0));
                _columnsMediaItem.put("download", new d_2.a("download", "TEXT", true, 0));
                _columnsMediaItem.put("preview", new d_2.a("preview", "TEXT", true, 0));
                _columnsMediaItem.put("width", new d_2.a("width", "INTEGER", true, 0));
                _columnsMediaItem.put("height", new d_2.a("height", "INTEGER", true, 0));
                _columnsMediaItem.put("length", new d_2.a("length", "INTEGER", false, 0));
                _columnsMediaItem.put("bitrate", new d_2.a("bitrate", "INTEGER", false, 0));
                _columnsMediaItem.put("size", new d_2.a("size", "INTEGER", true, 0));
                _columnsMediaItem.put("created", new d_2.a("created", "INTEGER", true, 0));
                _columnsMediaItem.put("modified", new d_2.a("modified", "INTEGER", true, 0));
                _columnsMediaItem.put("status", new d_2.a("status", "TEXT", true, 0));
                _columnsMediaItem.put("type", new d_2.a("type", "TEXT", true, 0));
                _columnsMediaItem.put("favoriteSince", new d_2.a("favoriteSince", "INTEGER", false, 0));
                _columnsMediaItem.put("hash", new d_2.a("hash", "TEXT", false, 0));
                _columnsMediaItem.put("originalHash", new d_2.a("originalHash", "TEXT", false, 0));
                _columnsMediaItem.put("originalIdWithDevice", new d_2.a("originalIdWithDevice", "TEXT", false, 0));
                _columnsMediaItem.put("play", new d_2.a("play", "TEXT", false, 0));
                _columnsMediaItem.put("link", new d_2.a("link", "TEXT", false, 0));
                _columnsMediaItem.put("expiredAt", new d_2.a("expiredAt", "INTEGER", false, 0));
                final HashSet<d_2.b> _foreignKeysMediaItem = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesMediaItem = new HashSet<d_2.d_3>(0);
                final d_2 _infoMediaItem = new d_2("MediaItem", _columnsMediaItem, _foreignKeysMediaItem, _indicesMediaItem);
                final d_2 _existingMediaItem = d_2.a(_db, "MediaItem");
                if (! _infoMediaItem.equals(_existingMediaItem)) {
                    throw new IllegalStateException("Migration didn't properly handle MediaItem(ru.telvolin.twomem.features.media.item.MediaItem).\n"
                            + " Expected:\n" + _infoMediaItem + "\n"
                            + " Found:\n" + _existingMediaItem);
                }
                final HashMap<String, d_2.a> _columnsAlbum = new HashMap<String, d_2.a>(10);
                _columnsAlbum.put("id", new d_2.a("id", "TEXT", true, 1));
                _columnsAlbum.put("name", new d_2.a("name", "TEXT", true, 0));
                _columnsAlbum.put("created", new d_2.a("created", "INTEGER", true, 0));
                _columnsAlbum.put("modified", new d_2.a("modified", "INTEGER", true, 0));
                _columnsAlbum.put("preview", new d_2.a("preview", "TEXT", false, 0));
                _columnsAlbum.put("contentCount", new d_2.a("contentCount", "INTEGER", true, 0));
                _columnsAlbum.put("type", new d_2.a("type", "TEXT", true, 0));
                _columnsAlbum.put("previews", new d_2.a("previews", "TEXT", false, 0));
                _columnsAlbum.put("link", new d_2.a("link", "TEXT", false, 0));
                _columnsAlbum.put("expiredAt", new d_2.a("expiredAt", "INTEGER", false, 0));
                final HashSet<d_2.b> _foreignKeysAlbum = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesAlbum = new HashSet<d_2.d_3>(0);
                final d_2 _infoAlbum = new d_2("Album", _columnsAlbum, _foreignKeysAlbum, _indicesAlbum);
                final d_2 _existingAlbum = d_2.a(_db, "Album");
                if (! _infoAlbum.equals(_existingAlbum)) {
                    throw new IllegalStateException("Migration didn't properly handle Album(ru.telvolin.twomem.features.media.album.data.Album).\n"
                            + " Expected:\n" + _infoAlbum + "\n"
                            + " Found:\n" + _existingAlbum);
                }
                final HashMap<String, d_2.a> _columnsUploadOperation = new HashMap<String, d_2.a>(16);
                _columnsUploadOperation.put("position", new d_2.a("position", "INTEGER", true, 0));
                _columnsUploadOperation.put("itemId", new d_2.a("itemId", "TEXT", true, 1));
                _columnsUploadOperation.put("size", new d_2.a("size", "INTEGER", true, 0));
                _columnsUploadOperation.put("uploadedSize", new d_2.a("uploadedSize", "INTEGER", true, 0));
                _columnsUploadOperation.put("name", new d_2.a("name", "TEXT", true, 0));
                _columnsUploadOperation.put("contentType", new d_2.a("contentType", "TEXT", true, 2));
                _columnsUploadOperation.put("uploadId", new d_2.a("uploadId", "TEXT", false, 0));
                _columnsUploadOperation.put("folderId", new d_2.a("folderId", "TEXT", true, 3));
                _columnsUploadOperation.put("albumId", new d_2.a("albumId", "TEXT", true, 4));
                _columnsUploadOperation.put("uploadType", new d_2.a("uploadType", "TEXT", true, 0));
                _columnsUploadOperation.put("status", new d_2.a("status", "TEXT", true, 0));
                _columnsUploadOperation.put("created", new d_2.a("created", "INTEGER", true, 0));
                _columnsUploadOperation.put("preview", new d_2.a("preview", "TEXT", false, 0));
                _columnsUploadOperation.put("length", new d_2.a("length", "INTEGER", false, 0));
                _columnsUploadOperation.put("errorCode", new d_2.a("errorCode", "INTEGER", false, 0));
                _columnsUploadOperation.put("isScreenshot", new d_2.a("isScreenshot", "INTEGER", true, 0));
                final HashSet<d_2.b> _foreignKeysUploadOperation = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesUploadOperation = new HashSet<d_2.d_3>(0);
                final d_2 _infoUploadOperation = new d_2("UploadOperation", _columnsUploadOperation, _foreignKeysUploadOperation, _indicesUploadOperation);
                final d_2 _existingUploadOperation = d_2.a(_db, "UploadOperation");
                if (! _infoUploadOperation.equals(_existingUploadOperation)) {
                    throw new IllegalStateException("Migration didn't properly handle UploadOperation(ru.telvolin.twomem.features.upload.UploadOperation).\n"
                            + " Expected:\n" + _infoUploadOperation + "\n"
                            + " Found:\n" + _existingUploadOperation);
                }
                final HashMap<String, d_2.a> _columnsAlbumContent = new HashMap<String, d_2.a>(3);
                _columnsAlbumContent.put("albumId", new d_2.a("albumId", "TEXT", true, 1));
                _columnsAlbumContent.put("itemId", new d_2.a("itemId", "TEXT", true, 2));
                _columnsAlbumContent.put("added", new d_2.a("added", "INTEGER", true, 0));
                final HashSet<d_2.b> _foreignKeysAlbumContent = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesAlbumContent = new HashSet<d_2.d_3>(0);
                final d_2 _infoAlbumContent = new d_2("AlbumContent", _columnsAlbumContent, _foreignKeysAlbumContent, _indicesAlbumContent);
                final d_2 _existingAlbumContent = d_2.a(_db, "AlbumContent");
                if (! _infoAlbumContent.equals(_existingAlbumContent)) {
                    throw new IllegalStateException("Migration didn't properly handle AlbumContent(ru.telvolin.twomem.features.media.album.data.AlbumContent).\n"
                            + " Expected:\n" + _infoAlbumContent + "\n"
                            + " Found:\n" + _existingAlbumContent);
                }
                final HashMap<String, d_2.a> _columnsFileRow = new HashMap<String, d_2.a>(16);
                _columnsFileRow.put("id", new d_2.a("id", "TEXT", true, 1));
                _columnsFileRow.put("folderId", new d_2.a("folderId", "TEXT", false, 0));
                _columnsFileRow.put("name", new d_2.a("name", "TEXT", true, 0));
                _columnsFileRow.put("uploaded", new d_2.a("uploaded", "INTEGER", true, 0));
                _columnsFileRow.put("modified", new d_2.a("modified", "INTEGER", true, 0));
                _columnsFileRow.put("created", new d_2.a("created", "INTEGER", true, 0));
                _columnsFileRow.put("status", new d_2.a("status", "TEXT", true, 0));
                _columnsFileRow.put("type", new d_2.a("type", "TEXT", true, 0));
                _columnsFileRow.put("extension", new d_2.a("extension", "TEXT", true, 0));
                _columnsFileRow.put("download", new d_2.a("download", "TEXT", false, 0));
                _columnsFileRow.put("preview", new d_2.a("preview", "TEXT", false, 0));
                _columnsFileRow.put("count", new d_2.a("count", "INTEGER", false, 0));
                _columnsFileRow.put("size", new d_2.a("size", "INTEGER", false, 0));
                _columnsFileRow.put("accessLevel", new d_2.a("accessLevel", "TEXT", false, 0));
                _columnsFileRow.put("length", new d_2.a("length", "INTEGER", false, 0));
                _columnsFileRow.put("format", new d_2.a("format", "TEXT", false, 0));
                final HashSet<d_2.b> _foreignKeysFileRow = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesFileRow = new HashSet<d_2.d_3>(0);
                final d_2 _infoFileRow = new d_2("FileRow", _columnsFileRow, _foreignKeysFileRow, _indicesFileRow);
                final d_2 _existingFileRow = d_2.a(_db, "FileRow");
                if (! _infoFileRow.equals(_existingFileRow)) {
                    throw new IllegalStateException("Migration didn't properly handle FileRow(ru.telvolin.twomem.features.files.data.FileRow).\n"
                            + " Expected:\n" + _infoFileRow + "\n"
                            + " Found:\n" + _existingFileRow);
                }
                final HashMap<String, d_2.a> _columnsLocalMediaItem = new HashMap<String, d_2.a>(4);
                _columnsLocalMediaItem.put("itemId", new d_2.a("itemId", "TEXT", true, 1));
                _columnsLocalMediaItem.put("hash", new d_2.a("hash", "TEXT", true, 0));
                _columnsLocalMediaItem.put("download", new d_2.a("download", "TEXT", true, 0));
                _columnsLocalMediaItem.put("size", new d_2.a("size", "INTEGER", true, 0));
                final HashSet<d_2.b> _foreignKeysLocalMediaItem = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesLocalMediaItem = new HashSet<d_2.d_3>(0);
                final d_2 _infoLocalMediaItem = new d_2("LocalMediaItem", _columnsLocalMediaItem, _foreignKeysLocalMediaItem, _indicesLocalMediaItem);
                final d_2 _existingLocalMediaItem = d_2.a(_db, "LocalMediaItem");
                if (! _infoLocalMediaItem.equals(_existingLocalMediaItem)) {
                    throw new IllegalStateException("Migration didn't properly handle LocalMediaItem(ru.telvolin.twomem.features.media.item.LocalMediaItem).\n"
                            + " Expected:\n" + _infoLocalMediaItem + "\n"
                            + " Found:\n" + _existingLocalMediaItem);
                }
                final HashMap<String, d_2.a> _columnsContactHistoryCopy = new HashMap<String, d_2.a>(6);
                _columnsContactHistoryCopy.put("id", new d_2.a("id", "TEXT", true, 1));
                _columnsContactHistoryCopy.put("copyId", new d_2.a("copyId", "TEXT", true, 0));
                _columnsContactHistoryCopy.put("date", new d_2.a("date", "INTEGER", true, 0));
                _columnsContactHistoryCopy.put("type", new d_2.a("type", "TEXT", true, 0));
                _columnsContactHistoryCopy.put("historyCount", new d_2.a("historyCount", "INTEGER", true, 0));
                _columnsContactHistoryCopy.put("name", new d_2.a("name", "TEXT", false, 0));
                final HashSet<d_2.b> _foreignKeysContactHistoryCopy = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesContactHistoryCopy = new HashSet<d_2.d_3>(0);
                final d_2 _infoContactHistoryCopy = new d_2("ContactHistoryCopy", _columnsContactHistoryCopy, _foreignKeysContactHistoryCopy, _indicesContactHistoryCopy);
                final d_2 _existingContactHistoryCopy = d_2.a(_db, "ContactHistoryCopy");
                if (! _infoContactHistoryCopy.equals(_existingContactHistoryCopy)) {
                    throw new IllegalStateException("Migration didn't properly handle ContactHistoryCopy(ru.telvolin.twomem.features.contacts.data.entities.ContactHistoryCopy).\n"
                            + " Expected:\n" + _infoContactHistoryCopy + "\n"
                            + " Found:\n" + _existingContactHistoryCopy);
                }
                final HashMap<String, d_2.a> _columnsContactHistoryItem = new HashMap<String, d_2.a>(7);
                _columnsContactHistoryItem.put("id", new d_2.a("id", "TEXT", true, 1));
                _columnsContactHistoryItem.put("contactCopyId", new d_2.a("contactCopyId", "TEXT", true, 0));
                _columnsContactHistoryItem.put("systemId", new d_2.a("systemId", "TEXT", true, 0));
                _columnsContactHistoryItem.put("name", new d_2.a("name", "TEXT", true, 0));
                _columnsContactHistoryItem.put("vCardContact", new d_2.a("vCardContact", "TEXT", false, 0));
                _columnsContactHistoryItem.put("isRestored", new d_2.a("isRestored", "INTEGER", true, 0));
                _columnsContactHistoryItem.put("canRestored", new d_2.a("canRestored", "INTEGER", true, 0));
                final HashSet<d_2.b> _foreignKeysContactHistoryItem = new HashSet<d_2.b>(1);
                _foreignKeysContactHistoryItem.add(new d_2.b("ContactHistoryCopy", "CASCADE", "NO ACTION", Arrays.asList("contactCopyId"), Arrays.asList("id")));
                final HashSet<d_2.d_3> _indicesContactHistoryItem = new HashSet<d_2.d_3>(1);
                _indicesContactHistoryItem.add(new d_2.d_3("index_ContactHistoryItem_contactCopyId", false, Arrays.asList("contactCopyId")));
                final d_2 _infoContactHistoryItem = new d_2("ContactHistoryItem", _columnsContactHistoryItem, _foreignKeysContactHistoryItem, _indicesContactHistoryItem);
                final d_2 _existingContactHistoryItem = d_2.a(_db, "ContactHistoryItem");
                if (! _infoContactHistoryItem.equals(_existingContactHistoryItem)) {
                    throw new IllegalStateException("Migration didn't properly handle ContactHistoryItem(ru.telvolin.twomem.features.contacts.data.entities.ContactHistoryItem).\n"
                            + " Expected:\n" + _infoContactHistoryItem + "\n"
                            + " Found:\n" + _existingContactHistoryItem);
                }
                final HashMap<String, d_2.a> _columnsTrashEntity = new HashMap<String, d_2.a>(6);
                _columnsTrashEntity.put("deletionDate", new d_2.a("deletionDate", "INTEGER", true, 0));
                _columnsTrashEntity.put("id", new d_2.a("id", "TEXT", true, 1));
                _columnsTrashEntity.put("name", new d_2.a("name", "TEXT", true, 0));
                _columnsTrashEntity.put("preview", new d_2.a("preview", "TEXT", false, 0));
                _columnsTrashEntity.put("removedObjectType", new d_2.a("removedObjectType", "TEXT", true, 0));
                _columnsTrashEntity.put("size", new d_2.a("size", "INTEGER", true, 0));
                final HashSet<d_2.b> _foreignKeysTrashEntity = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesTrashEntity = new HashSet<d_2.d_3>(0);
                final d_2 _infoTrashEntity = new d_2("TrashEntity", _columnsTrashEntity, _foreignKeysTrashEntity, _indicesTrashEntity);
                final d_2 _existingTrashEntity = d_2.a(_db, "TrashEntity");
                if (! _infoTrashEntity.equals(_existingTrashEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle TrashEntity(ru.telvolin.twomem.features.optimization.bucket.data.TrashEntity).\n"
                            + " Expected:\n" + _infoTrashEntity + "\n"
                            + " Found:\n" + _existingTrashEntity);
                }
                final HashMap<String, d_2.a> _columnsOfflineRow = new HashMap<String, d_2.a>(3);
                _columnsOfflineRow.put("offlineId", new d_2.a("offlineId", "TEXT", true, 1));
                _columnsOfflineRow.put("size", new d_2.a("size", "INTEGER", true, 0));
                _columnsOfflineRow.put("added", new d_2.a("added", "INTEGER", true, 0));
                final HashSet<d_2.b> _foreignKeysOfflineRow = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesOfflineRow = new HashSet<d_2.d_3>(0);
                final d_2 _infoOfflineRow = new d_2("OfflineRow", _columnsOfflineRow, _foreignKeysOfflineRow, _indicesOfflineRow);
                final d_2 _existingOfflineRow = d_2.a(_db, "OfflineRow");
                if (! _infoOfflineRow.equals(_existingOfflineRow)) {
                    throw new IllegalStateException("Migration didn't properly handle OfflineRow(ru.telvolin.twomem.features.offline.OfflineRow).\n"
                            + " Expected:\n" + _infoOfflineRow + "\n"
                            + " Found:\n" + _existingOfflineRow);
                }
                final HashMap<String, d_2.a> _columnsCurrentTariff = new HashMap<String, d_2.a>(5);
                _columnsCurrentTariff.put("id", new d_2.a("id", "TEXT", true, 1));
                _columnsCurrentTariff.put("name", new d_2.a("name", "TEXT", true, 0));
                _columnsCurrentTariff.put("size", new d_2.a("size", "INTEGER", true, 0));
                _columnsCurrentTariff.put("paymentType", new d_2.a("paymentType", "TEXT", true, 0));
                _columnsCurrentTariff.put("havePhotoLimit", new d_2.a("havePhotoLimit", "INTEGER", true, 0));
                final HashSet<d_2.b> _foreignKeysCurrentTariff = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesCurrentTariff = new HashSet<d_2.d_3>(0);
                final d_2 _infoCurrentTariff = new d_2("CurrentTariff", _columnsCurrentTariff, _foreignKeysCurrentTariff, _indicesCurrentTariff);
                final d_2 _existingCurrentTariff = d_2.a(_db, "CurrentTariff");
                if (! _infoCurrentTariff.equals(_existingCurrentTariff)) {
                    throw new IllegalStateException("Migration didn't properly handle CurrentTariff(ru.telvolin.twomem.features.tariff.data.CurrentTariff).\n"
                            + " Expected:\n" + _infoCurrentTariff + "\n"
                            + " Found:\n" + _existingCurrentTariff);
                }
                final HashMap<String, d_2.a> _columnsAccessSettingsEntity = new HashMap<String, d_2.a>(4);
                _columnsAccessSettingsEntity.put("id", new d_2.a("id", "TEXT", true, 1));
                _columnsAccessSettingsEntity.put("link", new d_2.a("link", "TEXT", true, 0));
                _columnsAccessSettingsEntity.put("expiriedAt", new d_2.a("expiriedAt", "INTEGER", false, 0));
                _columnsAccessSettingsEntity.put("sharingType", new d_2.a("sharingType", "TEXT", true, 0));
                final HashSet<d_2.b> _foreignKeysAccessSettingsEntity = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesAccessSettingsEntity = new HashSet<d_2.d_3>(0);
                final d_2 _infoAccessSettingsEntity = new d_2("AccessSettingsEntity", _columnsAccessSettingsEntity, _foreignKeysAccessSettingsEntity, _indicesAccessSettingsEntity);
                final d_2 _existingAccessSettingsEntity = d_2.a(_db, "AccessSettingsEntity");
                if (! _infoAccessSettingsEntity.equals(_existingAccessSettingsEntity)) {
                    throw new IllegalStateException("Migration didn't properly handle AccessSettingsEntity(ru.telvolin.twomem.features.share.data.AccessSettingsEntity).\n"
                            + " Expected:\n" + _infoAccessSettingsEntity + "\n"
                            + " Found:\n" + _existingAccessSettingsEntity);
                }
                final HashMap<String, d_2.a> _columnsLimitViolation = new HashMap<String, d_2.a>(4);
                _columnsLimitViolation.put("type", new d_2.a("type", "TEXT", true, 0));
                _columnsLimitViolation.put("value", new d_2.a("value", "INTEGER", true, 0));
                _columnsLimitViolation.put("finalDate", new d_2.a("finalDate", "INTEGER", true, 0));
                _columnsLimitViolation.put("key", new d_2.a("key", "TEXT", true, 1));
                final HashSet<d_2.b> _foreignKeysLimitViolation = new HashSet<d_2.b>(0);
                final HashSet<d_2.d_3> _indicesLimitViolation = new HashSet<d_2.d_3>(0);
                final d_2 _infoLimitViolation = new d_2("LimitViolation", _columnsLimitViolation, _foreignKeysLimitViolation, _indicesLimitViolation);
                final d_2 _existingLimitViolation = d_2.a(_db, "LimitViolation");
                if (! _infoLimitViolation.equals(_existingLimitViolation)) {
                    throw new IllegalStateException("Migration didn't properly handle LimitViolation(ru.telvolin.twomem.features.tariff.downgrade.LimitViolation).\n"
                            + " Expected:\n" + _infoLimitViolation + "\n"
                            + " Found:\n" + _existingLimitViolation);
                }
            }
        }, "acaf6ced67ef5e880063f3ea2e3764d6", "2fe4c6454e7aad3f108fa9a9fe63f3b4");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final o0.u.a.c.b _sqliteConfig = new o0.u.a.c.b(_context, _name, _openCallback, false);
        final o0.u.a.c _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    // Builds the invalidation tracker for all entity tables.
    @Override
    public o0.s.g d() {
        return new o0.s.g(this, new HashMap<String, String>(), Collections.emptyMap(), "UserEntity","ContactCopy","Contact","MediaItem","Album","UploadOperation","AlbumContent","FileRow","LocalMediaItem","ContactHistoryCopy","ContactHistoryItem","TrashEntity","OfflineRow","CurrentTariff","AccessSettingsEntity","LimitViolation");
    }

    @Override
    public UserCache userDao() {
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                if(userDao == null) {
                    userDao = new UserDaoImpl(this);
                }
                return userDao;
            }
        }
    }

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
