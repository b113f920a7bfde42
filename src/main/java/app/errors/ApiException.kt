/*
 * A Throwable subclass whose constructor takes an integer code defaulting to zero.
 */
package app.errors

class ApiException(code: Int = 0) : Throwable()
