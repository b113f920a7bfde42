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

    companion object {
        val migration64To65 = object : Migration(64, 65) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE UserEntity ADD COLUMN hasLimitViolations INTEGER DEFAULT 0 NOT NULL")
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
