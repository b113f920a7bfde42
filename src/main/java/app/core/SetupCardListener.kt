/*
 * Receives web-flow UI events and the parsed binding result.
 */
package app.core

interface SetupCardListener {
    fun sendEvent(event: String)
    fun sendSsoResult(bindingId: String, userId: String, msisdn: String)
}
