/*
 * Runs after the sync stop operation succeeds: deletes all rows from every table except the media,
 * file and contact ones, clears stored sync state, signals the sync subject, unfreezes sync, then
 * restarts media or files sync if that screen is current. The database work runs synchronously
 * inside apply, before the returned Completable, which always completes immediately.
 */
package app.di.storage

import androidx.work.Operation
import app.contacts.copy2.Contact
import app.contacts.copy2.ContactCopy
import app.contacts.copy2.ContactHistoryCopy
import app.core.attrs
import app.files.data.FileRow
import app.gallery.model.MediaItem2
import io.reactivex.Completable
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

/**
 * Clears the synced tables and the stored sync state, then restarts sync
 * for the currently shown media or files screen.
 */
@Suppress("NestedBlockDepth")
class ClearAndNavigateMapper(private val controller: MigrationSyncController) : Function<Operation.State.SUCCESS, Completable> {

    override fun apply(it: Operation.State.SUCCESS): Completable {
        val clearTablesUseCase = controller.clearTablesUseCase
        val excludeList = listOf(
            MediaItem2::class.java,
            FileRow::class.java,
            ContactCopy::class.java,
            Contact::class.java,
            ContactHistoryCopy::class.java
        )

        val excludeNames = excludeList.map { it.simpleName }

        with(clearTablesUseCase.database) {
            // Keys of attrs serve as table names; a table is spared only if its key equals an
            // entity's simple name exactly.
            val tables = attrs.keys.minus(excludeNames)
            val db = openHelper.writableDatabase
            try {
                db.beginTransaction()
                // Deferring foreign key checks to commit lets the tables be emptied in any order.
                db.execSQL("PRAGMA defer_foreign_keys = TRUE")
                for (table in tables) {
                    db.execSQL("DELETE FROM `${table}`")
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
                // VACUUM fails inside a transaction, so it runs only when no outer transaction is
                // still open.
                if (!db.inTransaction()) {
                    db.execSQL("VACUUM")
                }
            }
        }

        controller.clearSyncPreferences()

        controller.syncSubject.onNext(Unit)

        controller.syncManager.isFrozen = false

        return with(controller.navigationClient.navigationInfo) {
            when (currentItemId) {
                R.id.media -> {
                    controller.syncManager.syncMedia()
                    Completable.complete()
                }
                R.id.files -> {
                    controller.syncManager.syncFiles()
                    Completable.complete()
                }
                else -> Completable.complete()
            }
        }
    }
}
