package app.push

import app.push.model.Push
import t0.a.c

interface PushResolver<T : Push> {
    fun resolve(push: T): c
    @Suppress("UNCHECKED_CAST")
    fun <K: Push> resolveGeneric(push: K): c = resolve(push as T)
}
