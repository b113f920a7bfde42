/*
 * Wraps another Retrofit call adapter. The Single, Completable, Maybe, Flowable or Observable it
 * produces gets an error handler that replaces each error with the first non-null result from the
 * error factories and re-emits it. The original error is kept when no factory returns one.
 */
package app.errors

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import ru.telvolin.api.errors.ErrorFactory
import java.lang.reflect.Type

class ErrorParseCallAdapter<R>(private val errorFactories: List<ErrorFactory>, private val delegate: CallAdapter<R, *>) : CallAdapter<R, Any> {

    override fun responseType(): Type = delegate.responseType()

    override fun adapt(call: Call<R>): Any {
        val result = delegate.adapt(call)
        // Any other adapted type is returned without error mapping.
        return when (result) {
            is Single<*> -> result.onErrorResumeNext { error: Throwable -> Single.error(checkError(error)) }
            is Completable -> result.onErrorResumeNext { error: Throwable -> Completable.error(checkError(error)) }
            is Maybe<*> -> result.onErrorResumeNext { error: Throwable -> Maybe.error(checkError(error)) }
            is Flowable<*> -> result.onErrorResumeNext { error: Throwable -> Flowable.error(checkError(error)) }
            is Observable<*> -> result.onErrorResumeNext { error: Throwable -> Observable.error(checkError(error)) }
            else -> result
        }
    }

    private fun checkError(error: Throwable): Throwable {
        // Every factory is called, and list order decides the winner: with results [null, X, Y], X
        // is emitted.
        val factoryErrors = errorFactories.mapNotNull { it.handleError(error) }
        return factoryErrors.firstOrNull() ?: error
    }

}
