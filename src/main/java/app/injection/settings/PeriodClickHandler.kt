/*
 * Turns a period menu click into a settings update that applies that item's period.
 */
package app.injection.settings

import app.ui.callback.MenuItem2

internal class PeriodClickHandler(
    val viewModel: PushSettingsViewModel
) : Function1<MenuItem2, Unit> {

    override fun invoke(menuItem: MenuItem2) {
        viewModel.updatePushSettings(LocalMediaPeriodUpdater(this, menuItem))
    }
}
