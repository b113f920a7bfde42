/*
 * Allows a PIN retry only when PIN entry is enabled and the current time in epoch seconds has
 * reached retryAfterSeconds. The Long.MIN_VALUE default means there is no wait.
 */
package app.data.di

import app.data.SecurityManager

class PinRetryTimer(
    private val securityManager: SecurityManager
) {
    var retryAfterSeconds = Long.MIN_VALUE
    var attempts: Int? = null

    fun isRetryAllowed(): Boolean =
        securityManager.isPinEnterEnabled() &&
                retryAfterSeconds <= System.currentTimeMillis() / 1000
}
