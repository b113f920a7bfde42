package app.upload

import app.core2.Screen
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ScreenAvailabilityMapper(val autoUploadMapper: AutoUploadMapper) : Function<Screen, Observable<Boolean>> {

    override fun apply(screen: Screen): Observable<Boolean> {
        return when (screen) {
            Screen.Auth -> Observable.just(false)
            Screen.Contacts -> autoUploadMapper.tracker
                    .contactsRepository
                    .contacts
                    .observeCount()
                    .map(HasItemsFilter)
                    .distinctUntilChanged()
            else -> Observable.just(true)
        }
    }

}
