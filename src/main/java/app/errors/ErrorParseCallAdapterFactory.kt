/*
 * Retrofit call adapter factory that turns each ErrorHandler annotation on a service method into
 * an error factory. It then wraps the RxJava2 delegate's adapter with those factories.
 */
package app.errors

import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.telvolin.api.errors.JsonParcelableErrorFactory
import java.lang.reflect.Type

class ErrorParseCallAdapterFactory(private val delegateFactory: RxJava2CallAdapterFactory) : CallAdapter.Factory() {

    @Suppress("ReturnCount")
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val errorFactories = annotations
                .filterIsInstance<ErrorHandler>()
                .map {
                    // The default handler is built with the Retrofit instance. Other handler
                    // classes are created reflectively and need a public no-argument constructor.
                    if (it.handler == JsonParcelableErrorFactory::class) {
                        JsonParcelableErrorFactory(retrofit)
                    } else {
                        it.handler.java.newInstance()
                    }
                }

        val delegate = delegateFactory.get(returnType, annotations, retrofit)
        // An adapter is wrapped even when no ErrorHandler annotation is present; its errors then
        // pass through unchanged.
        delegate?.let { return ErrorParseCallAdapter<Any>(errorFactories, it as CallAdapter<Any,*>) }

        return delegateFactory[returnType, annotations, retrofit]
    }

}
