package app.tracks.list

import app.ui.base.NamedEvent
import b1.a.a.d

object EventLogger : t0.a.f0.f<Any?> {

    override fun a(t: Any?) {
        d.a("Event: ${t as NamedEvent}")
    }
}
