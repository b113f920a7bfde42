/*
 * Sets the local media flag on the settings and reschedules the media check with the current
 * period, which cancels the check when the flag is false.
 */
package app.injection.settings

import ru.telvolin.twomem.features.more.push.PushSettings

class LocalMediaToggle(private val viewModel: PushSettingsViewModel,
                       private val enabled: Boolean): (PushSettings) -> Unit {
    override fun invoke(pushSettings: PushSettings) {
        pushSettings.isLocalMediaEnabled = enabled
        viewModel.checkNewMediaUseCase
                .scheduleLocalMediaCheck(enabled, pushSettings.localMediaPeriod)
    }
}
