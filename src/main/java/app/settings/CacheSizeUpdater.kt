/*
 * Records the latest cache size on the presenter, then returns the formatted size with a flag that
 * is true only when the size is positive.
 */
package app.settings

import io.reactivex.functions.Function

class CacheSizeUpdater(private val presenter: SettingsPresenter) : Function<Long, Pair<String, Boolean>> {
    
    override fun apply(size: Long): Pair<String, Boolean> {
        return presenter.run {
            lastCacheSize = size

            resourcesProvider.formatSize(size) to (size > 0)
        }
    }
}
