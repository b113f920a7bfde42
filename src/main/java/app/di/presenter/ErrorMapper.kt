package app.di.presenter

import t0.a.f0.n
import t0.a.z

class ErrorMapper(
    val request: GetStartFlowUseCase.StartFlowRequest
) : n<Throwable, Any> {

    override fun apply(throwable: Throwable): Any {
        return z.c(GetStartFlowUseCase.start(request.owner, false, false, false))
    }
}
