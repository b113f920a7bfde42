/*
 * Turns any emitted Long, such as a timer tick, into an Observable that fails with
 * TimeoutException; callers share one instance.
 */
package app.di.providers

import io.reactivex.Observable
import java.util.concurrent.TimeoutException

internal class TimeoutErrorMapper:io.reactivex.functions.Function<Long, Observable<Long>>
{
    companion object
    {
        val instance = TimeoutErrorMapper()
    }
    override fun apply(t:Long):Observable<Long>
    {
        return Observable.error<Long>(TimeoutException())
    }
}
