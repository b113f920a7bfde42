/*
 * RxJava filter over WorkManager work-info lists that passes once any entry has reached a finished
 * state.
 */
package app.provider.cache

import androidx.work.WorkInfo
import io.reactivex.functions.Predicate

class AnyFinishedPredicate : Predicate<List<WorkInfo>> {

    override fun test(list: List<WorkInfo>): Boolean {
        return when {
            // An empty list passes as well.
            list.isEmpty() -> true
            else -> return list.any { it.state.isFinished }
        }
    }

    companion object {
        val instance = AnyFinishedPredicate()
    }
}
