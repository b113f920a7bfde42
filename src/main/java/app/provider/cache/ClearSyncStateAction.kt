/*
 * Clears stored sync progress in preferences for each store that reports no value, then publishes
 * false on the shared sync-state subject.
 */
package app.provider.cache

class ClearSyncStateAction(private val dependencies: SyncDependencies) : () -> Unit {

    override fun invoke() {
        // If this value is null, the file period and file last-modified keys are removed.
        val fileLastModified = dependencies.fileDao.totalSize
        val mediaLastModified = dependencies.mediaDao.lastModifiedTime
        dependencies.preferences.edit().apply {
            if (fileLastModified == null) remove("filePeriod")
            if (fileLastModified == null) remove("fileSyncLastModified")
            if (mediaLastModified == null) remove("mediaPeriod")
            if (mediaLastModified == null) remove("mediaSyncLastModified")
            apply()
        }
        // apply() writes asynchronously, so this emit can come before the edit is on disk.
        dependencies.stateSubject.onNext(false)
    }
}
