/*
 * Result of a certificate check: Valid, or Invalid with the throwable that caused it.
 */
package com.ru.stream.mtsquestionnaire.data.network.https

internal sealed class CheckResult {

    object Valid : CheckResult()

    class Invalid(val reason: Throwable) : CheckResult()
}
