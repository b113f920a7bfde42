/*
 * Turns a cache size into its formatted text, paired with a flag that is true only for sizes above
 * zero.
 */
package app.settings

import io.reactivex.functions.Function

class CacheSizeFormatter(private val presenter: SettingsPresenter)
    : Function<Long, Pair<String, Boolean>> {

    override fun apply(size: Long): Pair<String, Boolean> {
        return presenter.resourcesProvider.formatSize(size) to (size > 0)
    }
}
