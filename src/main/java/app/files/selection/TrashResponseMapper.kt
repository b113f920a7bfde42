package app.files.selection

import app.storage.response.TrashResponse
import io.reactivex.functions.Function
import ru.telvolin.twomem.features.files.data.FailToTrashException
import t0.a.z

/**
 * Wraps the content id with z.c only when resultType is exactly "success", so a different case
 * counts as failure. Every other result becomes z.a with a FailToTrashException.
 */
object TrashResponseMapper : Function<TrashResponse, z<String>> {

    override fun apply(response: TrashResponse): z<String> {
        return if (response.resultType == "success") {
            z.c(response.contentId)
        } else {
            z.a<String>(FailToTrashException())
        }
    }
}
