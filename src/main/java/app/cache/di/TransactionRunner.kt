/*
 * Runs a block as one database transaction. RoomTransactionRunner implements it.
 */
package app.cache.di

interface TransactionRunner {

	fun runInTransaction(block: () -> Unit)
}
