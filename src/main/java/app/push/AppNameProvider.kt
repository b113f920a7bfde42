/*
 * Supplies the app's display name by resolving the app_name string through the push service.
 */
package app.push

import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.fcm.PushService

class AppNameProvider(private val service: PushService) : () -> String {
    override fun invoke(): String = service.getString(R.string.app_name)
}
