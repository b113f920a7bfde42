/*
 * Throwable carrying an ErrorType: block, tariff change or payment.
 */
package app.errors

class ForisError(val type: ErrorType) : Throwable() {

    companion object {}

    enum class ErrorType {
        BLOCK,
        CHANGE_TARIFF,
        PAYMENT
    }
}
