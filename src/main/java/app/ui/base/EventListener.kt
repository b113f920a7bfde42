/*
 * Receives UI events, either as a NamedEvent object or as a name with an optional payload.
 */
package app.ui.base

interface EventListener {
    fun onEvent(event: NamedEvent)
    fun onEventWithPayload(eventName: String, payload: Any?)
}
