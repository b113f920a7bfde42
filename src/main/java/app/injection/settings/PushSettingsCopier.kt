/*
 * Rx mapping function that returns a copy of the settings with pushes disabled, leaving the input
 * as it was.
 */
package app.injection.settings

import ru.telvolin.twomem.features.more.push.PushSettings

import io.reactivex.functions.Function

internal class PushSettingsCopier : Function<PushSettings, PushSettings> {
    override fun apply(pushSettings: PushSettings): PushSettings = pushSettings.copy(isEnabled = false)

    companion object {
        val instance = PushSettingsCopier()
    }
}
