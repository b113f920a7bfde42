/*
 * Stores the chosen menu item's id as the local media period, then reschedules the media check
 * through the owner's view model, using the settings' enabled flag.
 */
package app.injection.settings

import ru.telvolin.twomem.features.more.push.PushSettings

import app.ui.callback.MenuItem2

internal class LocalMediaPeriodUpdater(
    private val owner: PeriodClickHandler,
    private val period: MenuItem2
) : (PushSettings) -> Unit {
    override fun invoke(pushSettings: PushSettings) {
        pushSettings.localMediaPeriod = period.id
        owner.viewModel.checkNewMediaUseCase
            .scheduleLocalMediaCheck(pushSettings.isLocalMediaEnabled, pushSettings.localMediaPeriod)
    }
}
