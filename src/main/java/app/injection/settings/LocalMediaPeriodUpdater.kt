package app.injection.settings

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
