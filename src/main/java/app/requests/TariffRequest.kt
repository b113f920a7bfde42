/*
 * Body holding only tariffId; a plain class, so equality is by reference.
 */
package app.requests

class TariffRequest(val tariffId: String)
