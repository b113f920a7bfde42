/*
 * Sums the sizes of the internal and external cache directories and pushes the total into the
 * presenter's cache-size subject.
 */
package app.settings

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class CacheSizeLoader(private val presenter: SettingsPresenter) : Consumer<Disposable> {

    /**
     * The disposable argument is unused; receiving it only triggers the calculation.
     */
    override fun accept(t: Disposable?) {
        presenter.apply {
            cacheSizeSubject.onNext(
                calculateCacheSize(resourcesProvider.cacheDir()) +
                        calculateCacheSize(resourcesProvider.context.externalCacheDir)
            )
        }
    }
}
