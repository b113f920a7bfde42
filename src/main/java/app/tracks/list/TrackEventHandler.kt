/*
 * Calling this function object forwards each NamedEvent to the host's handleEvent.
 */
package app.tracks.list

import app.ui.base.NamedEvent

class TrackEventHandler(
    private val host: TrackViewModelHost<*>
) : (NamedEvent) -> Unit {

    override fun invoke(event: NamedEvent) {
        host.handleEvent(event)
    }
}
