/*
 * Turns an auto-upload flag into an availability stream. A false flag emits false once; a true
 * flag follows navigation and asks ScreenAvailabilityMapper about each new screen.
 */
package app.upload

import io.reactivex.Observable
import io.reactivex.functions.Function

internal class AutoUploadMapper(val tracker: UploadInfoTracker) : Function<Boolean, Observable<Boolean>> {

    override fun apply(it: Boolean): Observable<Boolean> {
        return if (it) {
            // switchMap drops the previous screen's check when a new screen arrives.
            // distinctUntilChanged keeps repeated events for the same screen from restarting that
            // check.
            tracker.navInfoHolder.getNavigationInfo()
                    .map(InfoLinkMapper)
                    .distinctUntilChanged()
                    .switchMap(ScreenAvailabilityMapper(this))
        } else {
            Observable.just(false)
        }
    }
}
