/*
 * Plain holder for a nullable last-four-digits string; it is not a data class, so instances
 * compare by identity.
 */
package app.storage.response

class CardNumber(val lastFourDigits: String?)
