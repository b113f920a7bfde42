package app.media.album.show

import t0.a.f0.f

object ErrorLogger : f<Throwable> {

    override fun a(throwable: Throwable) {
        b1.a.a.d.a(throwable)
    }
}
