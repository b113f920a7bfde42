package app.duplicate.state

import androidx.work.WorkInfo
import io.reactivex.functions.Function

/**
 * Возвращает: 0 если идёт процес поиска
 *             1 если работа окончена
 *             -1 работы не происходит
 */

object WorkStateMapper : Function<List<WorkInfo.State>, Int> {

    /**
     * Collapses the states of enqueued work into one code for StateCombiner.
     */
    override fun apply(info: List<WorkInfo.State>): Int {
        return when {
            // Empty or all FAILED gives -1; for example, [SUCCEEDED, FAILED] are all finished, so
            // 1, while [RUNNING, SUCCEEDED] gives 0.
            info.isEmpty() || info.all { workInfoState: WorkInfo.State ->
                workInfoState === WorkInfo.State.FAILED
            } -> -1
            info.all { workInfoState: WorkInfo.State -> workInfoState.isFinished } -> 1
            else -> 0
        }
    }
}
