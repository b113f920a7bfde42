package app.di.provider.navigation

import android.content.Context
import ru.telvolin.twomem.common.data.persist.db.AppDatabase

class DatabaseProvider {
    var database: AppDatabase? = null

    @Synchronized
    fun getDatabase(context: Context): AppDatabase {
        var db = database
        if (db != null && !db.g()) {
            db = null
        }
        if (db != null) {
            return db
        }
        val builder = n0.a.a.b.a.a(context.applicationContext, AppDatabase::class.java, "ru.telvolin.twomem.database")
        builder.a(*arrayOf(AppDatabase.migration64To65))
        val database = builder.a() as AppDatabase
        this.database = database
        return database
    }
}
