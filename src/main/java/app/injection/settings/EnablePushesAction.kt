package app.injection.settings

internal class EnablePushesAction : (PushSettings) -> Unit {
    override fun invoke(pushSettings: PushSettings) {
        pushSettings.isEnabled = true
    }

    companion object {
        val instance = EnablePushesAction()
    }
}
