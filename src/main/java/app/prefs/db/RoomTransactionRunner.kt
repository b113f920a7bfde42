/*
 * Wraps a block in a Room transaction that commits only when the block returns normally.
 */
package app.prefs.db

import androidx.room.RoomDatabase
import app.cache.di.TransactionRunner

class RoomTransactionRunner(private val database: RoomDatabase) : TransactionRunner {

	override fun runInTransaction(block: () -> Unit) {
		with(database) {
			beginTransaction()
			try {
				block()
				// If the block throws, this is skipped, so endTransaction rolls back and the
				// exception propagates.
				setTransactionSuccessful()
			} finally {
				endTransaction()
			}
		}
	}
}
