/*
 * Supplies the app name string, read from the worker's resources on each call.
 */
package app.injection.settings

import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.more.push.CheckNewMediaWorker

class AppNameProvider(private val worker: CheckNewMediaWorker) : (() -> String) {
    override fun invoke(): String = worker.resources.getString(R.string.app_name)
}
