package app.errors

/**
 * Throwable carrying failure reason strings and whether the failure is fatal.
 */
class ValidationException(val reasons: List<String>, val fatal: Boolean) : Throwable()
