package app.duplicate.state

import app.data.store.LocalMediaDao
import io.reactivex.Observable

/**
 * Дубликаты, найденные последним поиском (состояние [DuplicateContentState]): все они выбраны для удаления.
 * Удалённые с телефона убираются из БД медиа устройства, и поиск показывает оставшиеся.
 */
class DuplicateItemsStore(states: Observable<DuplicateState>, private val localMediaDao: LocalMediaDao) {

    /**
     * Written by the states subscription and read by callers, possibly on different threads.
     */
    @Volatile
    private var found: List<String> = emptyList()

    init {
        // While a delete runs, the last found list is kept. Any other non-content state clears it.
        states.filter { it != DeleteInProgressState }
            .subscribe { found = (it as? DuplicateContentState)?.duplicates.orEmpty() }
    }

    fun selectedItems(): List<String> = found

    /**
     * Only removes the rows from the device media table. Each id is matched as an item id.
     */
    fun deleteItems(ids: List<String>) = localMediaDao.deleteByItemIds(ids)
}
