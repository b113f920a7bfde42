/*
 * Runtime-retained marker annotation with no parameters and an empty companion object.
 */
package app.di.modules

@Retention(AnnotationRetention.RUNTIME)
annotation class BackendEnvironment {
    companion object
}
