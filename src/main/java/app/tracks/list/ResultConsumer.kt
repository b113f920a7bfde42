package app.tracks.list

class ResultConsumer(
    private val consumer: (Any?) -> Unit
) : t0.a.f0.f<Any?> {

    override fun a(t: Any?) {
        consumer(t)
    }
}
