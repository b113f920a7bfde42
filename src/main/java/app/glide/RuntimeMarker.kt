/*
 * Memberless marker annotation, retained at runtime so that reflection can detect it.
 */
package app.glide

@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeMarker
