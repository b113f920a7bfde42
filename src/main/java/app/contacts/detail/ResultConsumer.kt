package app.contacts.detail

import t0.a.f0.f

class ResultConsumer<T>(private val callback: (T) -> Unit) : f<T> {
    override fun a(r: T) {
        this.callback.invoke(r)
    }
}
