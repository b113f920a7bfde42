/*
 * Writes one album page inside a single transaction, so the clear, the adds and the count update
 * commit together.
 */
package app.album.data

import ru.telvolin.api.entities.Page

internal class PageLoadAction (
    private val state: PageConsumer,
    private val page: Page<Album>
) : () -> Unit {

    override fun invoke() = state.repository.transactionRunner.runInTransaction {
        // Clearing runs first, so the page's albums are added after the "User" and "Favorite" ids
        // are deleted.
        if (state.clearFirst) {
            state.repository.dao.deleteByIds(listOf("User", "Favorite"))
        }
        state.repository.addContent(page.items)
        // The stored count takes the page's totalCount only when requested.
        if (state.updateTotal) {
            state.repository.setCount(page.totalCount)
        }
    }
}
