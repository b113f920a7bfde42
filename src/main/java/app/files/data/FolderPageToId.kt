/*
 * Extracts the folder id from a loaded folder page.
 */
package app.files.data

import io.reactivex.functions.Function
import ru.telvolin.api.entities.response.FolderPage

object FolderPageToId : Function<FolderPage, String> {
    override fun apply(page: FolderPage) = page.folderId
}
