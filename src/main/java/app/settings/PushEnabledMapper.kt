/*
 * Extracts only the enabled flag from push settings, for use as a stream mapping step.
 */
package app.settings

import io.reactivex.functions.Function
import ru.telvolin.twomem.features.more.push.PushSettings

object PushEnabledMapper : Function<PushSettings, Boolean> {

    override fun apply(settings: PushSettings): Boolean {
        return settings.isEnabled
    }
}
