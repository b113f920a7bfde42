/*
 * Recovers from any Throwable by emitting one value: GetStartFlowUseCase.start for the request's
 * owner with all three flags false, ignoring the error itself.
 */
package app.di.presenter

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class ErrorMapper(
    val request: GetStartFlowUseCase.StartFlowRequest
) : Function<Throwable, SingleSource<Any>> {

    override fun apply(throwable: Throwable): SingleSource<Any> {
        return Single.just(GetStartFlowUseCase.start(request.owner, false, false, false))
    }
}
