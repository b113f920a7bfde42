package app.tracks.list

import o0.o.e.a
import t0.a.d0.c

interface TrackSubscriptions {
    fun subscribeTo(owner: a, disposable: c)

    fun addDisposable(disposable: c)
}
