package app.autoload

import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * Pushes the settings to the subject of the view model.
 */
fun SettingsPublisher(viewModel: AutoLoadViewModel): (AutoLoadSettings) -> Unit =
    { viewModel.settingsSubject.onNext(it) }
