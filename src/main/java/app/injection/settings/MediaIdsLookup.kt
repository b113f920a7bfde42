/*
 * Calls the worker DAO's deleteItems with the given local ids, the resources' path prefix and that
 * prefix's length, and returns its result.
 */
package app.injection.settings

class MediaIdsLookup(private val worker: CheckNewMediaWorker) : ((List<Long>) -> Int) {
    override fun invoke(localIds: List<Long>): Int {
        val localMediaDao = worker.localMediaDao
        val pathPrefix = worker.resources.pathPrefix()
        return localMediaDao.deleteItems(pathPrefix, localIds, pathPrefix.length)
    }
}
