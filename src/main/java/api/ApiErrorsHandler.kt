/*
 * Receives a failure together with a tag string for handling.
 */
package api

interface ApiErrorsHandler {
    fun handle(throwable: Throwable, tag: String)
}
