package app.di.services

import io.reactivex.functions.Function
import app.data.store.GroupedItemsHandler

object NotYearPredicate : Function<GroupedItemsHandler.GroupBy, Boolean> {
    override fun apply(groupBy: GroupedItemsHandler.GroupBy): Boolean =
        groupBy != GroupedItemsHandler.GroupBy.YEAR
}
