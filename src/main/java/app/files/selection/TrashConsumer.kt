/*
 * Reads the trash result as a pair whose second list holds the failed ids. If any failed, it shows
 * an alert with their count, and the alert's action passes the matching requests to removeItems.
 * Otherwise it hides the progress.
 */
package app.files.selection

import io.reactivex.functions.Consumer
import ru.telvolin.api.entities.requests.TrashRequest
import ru.telvolin.twomem.R

/**
 * Consumes trash result.
 * Displays alert dialog if some items
 * failed to trash.
 */
internal class TrashConsumer<T>(
    val host: BaseViewModel,
    val items: List<TrashRequest>
) : Consumer<T> {

    /**
     * Consumes data
     */
    override
    fun accept(data: T) {
        val (_, failed) = data as Pair<List<String>, List<String>>
        if (failed.isNotEmpty()) {
            host.showAlert(
                R.string.msg_could_not_trash_objects, arrayOf(failed.size),
                action = TrashedItemsFilter(this, failed)
            )(null)
        } else {
            host.hideAppProgress()
        }
    }
}
