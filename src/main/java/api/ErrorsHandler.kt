package api

interface ErrorsHandler {
    /**
     * comment is optional extra context for the error and may be null.
     */
    fun handle(throwable: Throwable, comment: String?)
}
