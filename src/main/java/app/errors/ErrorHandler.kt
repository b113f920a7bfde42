/*
 * Annotation choosing which ErrorFactory class remaps a call's errors.
 */
package app.errors

import ru.telvolin.api.errors.ErrorFactory
import ru.telvolin.api.errors.JsonParcelableErrorFactory
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.reflect.KClass

/**
 * It is kept at runtime so the call adapter factory can read it from Retrofit's annotations.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ErrorHandler(val handler: KClass<out ErrorFactory> = JsonParcelableErrorFactory::class)
