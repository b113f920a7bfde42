/*
 * Settings action that switches pushes on, with one shared instance kept in the companion object.
 */
package app.injection.settings

import ru.telvolin.twomem.features.more.push.PushSettings

internal class EnablePushesAction : (PushSettings) -> Unit {
    override fun invoke(pushSettings: PushSettings) {
        pushSettings.isEnabled = true
    }

    companion object {
        val instance = EnablePushesAction()
    }
}
