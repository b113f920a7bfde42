/*
 * Plain holder of the repositories, counters, updater and transaction runner that the trash
 * mappers and consumer read; it does no work of its own.
 */
package app.di.binding

import app.album.cache.ContentUpdater
import app.album.data.AlbumRepository
import app.cache.di.TransactionRunner
import app.data.store.MediaRepository
import app.data.store.SyncCounters
import app.data.trash.TrashRepository

class TrashItemsDependencies(
	val mediaRepository: MediaRepository,
    val trashRepository: TrashRepository,
    val mediaCountProvider: SyncCounters,
    val updateContentUseCase: ContentUpdater,
    val transactionRunner: TransactionRunner,
    val albumRepository: AlbumRepository
)
