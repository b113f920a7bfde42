/*
 * Maps the current screen to whether auto upload may go on. AUTH gives false, and CONTACTS gives
 * true only when the contacts count is positive. Every other screen gives true.
 */
package app.upload

import app.core2.Screen
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

internal class ScreenAvailabilityMapper(val autoUploadMapper: AutoUploadMapper) : Function<Screen, Observable<Boolean>> {

    override fun apply(screen: Screen): Observable<Boolean> {
        return when (screen) {
            Screen.AUTH -> Observable.just(false)
            // fromCallable reads the count at subscription, and the read runs on the io scheduler;
            // a count of 0 emits false.
            Screen.CONTACTS -> Observable.fromCallable(autoUploadMapper.tracker.contactsRepository::contactsCount)
                    .subscribeOn(Schedulers.io())
                    .map(HasItemsFilter)
                    .distinctUntilChanged()
            else -> Observable.just(true)
        }
    }

}
