/*
 * Maps any id list, empty included, to a successful worker result, ignoring the ids.
 */
package app.duplicate.state

import androidx.work.ListenableWorker
import io.reactivex.functions.Function

object WorkResultMapper : Function<List<*>, ListenableWorker.Result> {

    override fun apply(@Suppress("UNUSED_PARAMETER") cachedIds: List<*>): ListenableWorker.Result {
        return ListenableWorker.Result.success()
    }

}
