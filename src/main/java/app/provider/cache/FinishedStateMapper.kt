/*
 * Maps a work-info list to the state of its first finished entry.
 */
package app.provider.cache

import androidx.work.WorkInfo
import io.reactivex.functions.Function

class FinishedStateMapper : Function<List<WorkInfo>, WorkInfo.State> {

    override fun apply(list: List<WorkInfo>): WorkInfo.State {
        // At least one entry must be finished; otherwise first throws NoSuchElementException.
        return list.first { it.state.isFinished }.state
    }

    companion object {
        val instance = FinishedStateMapper()
    }
}
