/*
 * Bundles the services the offline code needs. ContentSaveAction reads mediaDao and
 * transactionRunner from it through TransactionMapper.
 */
package app.offline

import app.cache.di.TransactionRunner
import app.data.store.MediaItemRepository
import app.di.providers.ResourcesProvider

class OfflineDependencies(
    val mediaDao: MediaItemRepository,
    val trackDirectoryUseCase: ObserverRegistry,
    val transactionRunner: TransactionRunner,
    val resources: ResourcesProvider
)
