/*
 * Maps a grouping mode to true for every value except YEAR.
 */
package app.di.services

import io.reactivex.functions.Function
import app.data.store.MediaItemsHandler.GroupBy

object NotYearPredicate : Function<GroupBy, Boolean> {
    override fun apply(groupBy: GroupBy): Boolean =
        groupBy != GroupBy.YEAR
}
