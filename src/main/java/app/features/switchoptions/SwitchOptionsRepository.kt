/*
 * Exposes the switch-option row as an observable optional value. observeOptions emits one absent
 * value and then completes, so subscribers receive no option row.
 */
package app.features.switchoptions

import app.di.providers.Optional
import app.di.providers.ResourcesProvider
import app.di.providers.SpannableFormatter
import app.provider.limits.dao.TariffRepository
import io.reactivex.Observable

class SwitchOptionsRepository(
        private val resourcesProvider: ResourcesProvider,
        private val spannableFormatter: SpannableFormatter,
        tariffRepository: TariffRepository
) {

    fun observeOptions(): Observable<Optional<SwitchOptionsListItem>> {
        return Observable.just(Optional.absent())
    }
}
