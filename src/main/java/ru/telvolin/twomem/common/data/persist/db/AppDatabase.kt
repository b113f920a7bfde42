/*
 * Declares the app's Room database, where each abstract accessor hands out the DAO for one area of
 * stored data and the Room-generated subclass supplies the implementations. The companion keeps a
 * lookup from table name to entity class. It also holds the schema migration from version 64 to
 * 65, which adds a limit-violation flag to the user table and creates a new table for limit
 * violations.
 */
package ru.telvolin.twomem.common.data.persist.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.feature.user.dao.UserDao
import app.contacts.factory.dao.ContactsStore
import app.contacts.factory.dao.ContactsDao
import app.files.data.FileDataSource
import app.album.data.AlbumDao
import app.data.store.LocalMediaDao
import app.data.store.MediaItemRepository
import app.data.trash.TrashDao
import app.settings.data.ShareDao
import app.provider.limits.dao.CurrentTariffDao
import app.provider.limits.dao.LimitViolationsDao
import app.service.wrapper.UploadDao
import app.album.data.Album
import app.album.data.AlbumContent
import app.contacts.copy2.Contact
import app.contacts.copy2.ContactCopy
import app.contacts.copy2.ContactHistoryCopy
import app.contacts.copy2.ContactHistoryItem
import app.data.trash.TrashEntity
import app.features.switchoptions.SwitchOptionParams
import app.files.data.FileRow
import app.gallery.model.LocalMediaItem
import app.gallery.model.MediaItem2
import app.offline.OfflineRow
import app.provider.limits.dao.CurrentTariff
import app.settings.data.AccessSettingsEntity
import app.upload.UploadOperation
import app.user.model.UserEntity

abstract class AppDatabase : RoomDatabase() {
    abstract fun albumDao(): AlbumDao
    abstract fun localMediaDao(): LocalMediaDao
    abstract fun mediaDao(): MediaItemRepository
    abstract fun fileDao(): FileDataSource
    abstract fun userDao(): UserDao
    abstract fun shareDao(): ShareDao
    abstract fun trashDao(): TrashDao
    abstract fun contactCopyDao(): ContactsStore
    abstract fun contactsDao(): ContactsDao
    abstract fun uploadDao(): UploadDao
    abstract fun tariffDao(): CurrentTariffDao
    abstract fun limitViolationsDao(): LimitViolationsDao

    /**
     * Keys are table names, which need not match class simple names: "MediaItem" resolves to
     * MediaItem2. mapOf keeps insertion order, and an unknown name returns null.
     */
    companion object {
        /** Таблицы базы и классы их сущностей */
        val entityClasses: Map<String, Class<*>> = mapOf(
            "UserEntity" to UserEntity::class.java,
            "ContactCopy" to ContactCopy::class.java,
            "Contact" to Contact::class.java,
            "MediaItem" to MediaItem2::class.java,
            "Album" to Album::class.java,
            "UploadOperation" to UploadOperation::class.java,
            "AlbumContent" to AlbumContent::class.java,
            "FileRow" to FileRow::class.java,
            "LocalMediaItem" to LocalMediaItem::class.java,
            "ContactHistoryCopy" to ContactHistoryCopy::class.java,
            "ContactHistoryItem" to ContactHistoryItem::class.java,
            "TrashEntity" to TrashEntity::class.java,
            "OfflineRow" to OfflineRow::class.java,
            "CurrentTariff" to CurrentTariff::class.java,
            "AccessSettingsEntity" to AccessSettingsEntity::class.java,
            "LimitViolation" to SwitchOptionParams::class.java
        )

        /**
         * Room runs this only when an existing database file is at version 64 and the app opens it
         * at 65, and a file at an older version needs other migrations to reach 64 first.
         */
        val migration64To65 = object : Migration(64, 65) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite requires a default when adding a NOT NULL column, so every existing user
                // row gets hasLimitViolations = 0.
                database.execSQL("ALTER TABLE UserEntity ADD COLUMN hasLimitViolations INTEGER DEFAULT 0 NOT NULL")
                // Column names, types, nullability and the TEXT primary key must match what Room
                // expects for the LimitViolation table at version 65, or Room's schema check after
                // the migration fails.
                database.execSQL("CREATE TABLE LimitViolation (\n" +
                    "type TEXT NOT NULL,\n" +
                    "value INTEGER NOT NULL,\n" +
                    "finalDate INTEGER NOT NULL,\n" +
                    "key TEXT PRIMARY KEY NOT NULL\n" +
                    ")")
            }
        }
    }

}
