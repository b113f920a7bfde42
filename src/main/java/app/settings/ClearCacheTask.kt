/*
 * Recursively deletes the external cache directory, when one exists, and then the internal cache
 * directory.
 */
package app.settings

import io.reactivex.functions.Action

class ClearCacheTask(private val holder: CacheResources) : Action {

    override fun run() {
        holder.resources.context.externalCacheDir?.deleteRecursively()
        holder.resources.cacheDir().deleteRecursively()
    }
}
