/*
 * Wipes local user state as an RxJava Action. It empties the auth repository's shared preferences,
 * deletes all rows from every database table whose entity class is not a CacheMarker, and then
 * deletes everything inside the offline media directory.
 */
package app.feature.user.dao

import app.gallery.model.MediaItem2
import app.prefs.db.CacheMarker
import io.reactivex.functions.Action
import ru.telvolin.twomem.common.data.persist.db.AppDatabase

class ClearAllData(private val repository: AuthRepository) : Action {
    override fun run() {
        //prefs clear
        repository.prefs.edit().apply {
            repository.prefs.all.keys.forEach {
                remove(it)
            }
        }.also { it.apply() }
        repository.prefs.edit().clear().apply()

        //clean all tables
        // table name -> entity class of the database
        val entityClasses = AppDatabase.entityClasses
        val tableNames = entityClasses.filterNot { CacheMarker::class.java.isAssignableFrom(it.value) }.keys
        val connection = repository.database.openHelper.writableDatabase
        try {
            repository.database.beginTransaction()
            // Deferring foreign-key checks until commit lets the tables be emptied in any order
            // without constraint failures partway through.
            connection.execSQL("PRAGMA defer_foreign_keys = TRUE")
            tableNames.forEach { tableName ->
                connection.execSQL("DELETE FROM `$tableName`")
            }
            repository.database.setTransactionSuccessful()
        } finally {
            repository.database.endTransaction()
            // The WAL is checkpointed, and VACUUM runs only outside a transaction, because SQLite
            // rejects VACUUM inside one.
            connection.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!connection.inTransaction()) {
                connection.execSQL("VACUUM")
            }
        }
        //clear cache
        MediaItem2.offlineDir(repository.resources).listFiles()?.forEach { it.deleteRecursively() }
    }

}
