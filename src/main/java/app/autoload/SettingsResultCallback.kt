package app.autoload

import android.os.Bundle
import app.ui.listener.OnResultListener
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

class SettingsResultCallback(
    private val presenter: AutoLoadViewModel,
    private val callback: (AutoLoadSettings) -> Unit,
    private val tag: String) : OnResultListener {
    override fun onResult(code: Int, data: Bundle?) {
        presenter.grantsMapper().settingsFor(tag).let(callback)
    }
}
