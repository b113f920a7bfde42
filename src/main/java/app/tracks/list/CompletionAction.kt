package app.tracks.list

class CompletionAction(
    private val action: () -> Unit
) : t0.a.f0.a {
    override fun run() {
        action()
    }
}
