package app.settings

import analytics.AnalyticsEvent
import io.reactivex.functions.Action

class ClearCacheAction(private val owner: SettingsPresenter) : Action {

    override fun run() {
        owner.apply {
            analytics.tracker.track(
                AnalyticsEvent(screen,
                    type = "esche",
                    status = "confirmed",
                    section = "ochistit_kesh",
                    action = "conversions"
                )
            )
            event("ochistit_kesh")
            cacheSizeSubject.onNext(0L)
        }
    }
}
