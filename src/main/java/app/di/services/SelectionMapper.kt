/*
 * Maps a grouping choice to its grid span count.
 */
package app.di.services

import app.data.store.MediaItemsHandler.GroupBy
import io.reactivex.functions.Function

object SelectionMapper : Function<GroupBy, Int> {
    override fun apply(it: GroupBy) = it.spanCount
}
