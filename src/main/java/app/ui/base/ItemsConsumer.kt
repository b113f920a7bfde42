/*
 * RxJava Consumer that hands every page load state it receives to the paging source's postState.
 */
package app.ui.base

import app.paging.PageLoadState
import app.paging.PagingSource
import io.reactivex.functions.Consumer

class ItemsConsumer(private val dataSource: PagingSource<*>): Consumer<PageLoadState> {
    override fun accept(t: PageLoadState) {
        dataSource.postState(t)
    }
}
