/*
 * Lazily builds one Room AppDatabase, caches it, and rebuilds it when the cached instance reports
 * closed; @Synchronized keeps concurrent callers from building two.
 */
package app.di.provider.navigation

import android.content.Context
import androidx.room.Room
import ru.telvolin.twomem.common.data.persist.db.AppDatabase

class DatabaseProvider {
    var database: AppDatabase? = null

    @Synchronized
    fun getDatabase(context: Context): AppDatabase {
        var db = database
        // A closed instance is dropped so that the steps below build a replacement.
        if (db != null && !db.isOpen) {
            db = null
        }
        if (db != null) {
            return db
        }
        // Using applicationContext keeps the database from holding on to an Activity.
        val builder = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "ru.telvolin.twomem.database")
        builder.addMigrations(*arrayOf(AppDatabase.migration64To65))
        // экраны читают пользователя и тариф синхронно (BlockScreenFactory) на главном потоке
        builder.allowMainThreadQueries()
        val database = builder.build()
        this.database = database
        return database
    }
}
