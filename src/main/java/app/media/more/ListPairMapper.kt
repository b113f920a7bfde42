package app.media.more

import io.reactivex.functions.Function

class ListPairMapper(private val owner: ShowMoreMediaViewModel) : Function<List<Any>, Pair<List<Any>, Int?>> {

    override fun apply(list: List<Any>): Pair<List<Any>, Int?> {
        // An empty list tells the owner the data was cleared before the current position is
        // re-emitted.
        if (list.isEmpty()) {
            owner.onDataCleared()
        }
        // Re-emits the current position for the refreshed list
        owner.currentItem.value?.let {
            owner.currentItem.onNext(it)
        }
        // The start position is handed out only once
        val startPosition = owner.startPosition
        owner.startPosition = null
        return list to startPosition
    }
}
