package app.prefs.db

import app.cache.di.TransactionRunner
import o0.s.i

class RoomTransactionRunner(private val database: i) : TransactionRunner {

	override fun runInTransaction(block: () -> Unit) {
		with(database) {
			c()
			try {
				block()
				h()
			} finally {
				e()
			}
		}
	}
}
