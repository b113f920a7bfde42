/*
 * Deletes the stored record with id "Screenshot", then saves the page's albums, all in one
 * invocation.
 */
package app.album.data

import ru.telvolin.api.entities.Page

internal class ScreenshotPageAction(
    private val state: AlbumRepository.ScreenshotState,
    private val page: Page<Album>
) : () -> Unit {

    override fun invoke() {
        // Deleting before saving keeps any page item that reuses this id.
        state.repository.dao.deleteByIds(listOf("Screenshot"))
        state.repository.dao.saveAll(page.items)
    }
}
