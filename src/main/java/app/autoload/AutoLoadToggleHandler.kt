package app.autoload

import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings
import app.ui.screens.ConfirmationDialog

class AutoLoadToggleHandler(
    val presenter: AutoLoadViewModel,
    val settings: AutoLoadSettings
) : (Boolean) -> Unit {
    override fun invoke(updatedSettingsFlag: Boolean) {
        // Turning on asks for confirmation first and saves through AutoLoadSaveAction; turning off
        // disables without asking.
        if (updatedSettingsFlag) presenter.apply {
            dispatchSwitchChange(ConfirmationDialog(), AutoLoadSaveAction(this@AutoLoadToggleHandler))
        }
        else
            presenter.updateSettings(DisableAutoLoadAction)
    }
}
