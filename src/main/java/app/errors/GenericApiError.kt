package app.errors

/**
 * A Throwable subclass with no fields of its own.
 */
class GenericApiError : Throwable()
