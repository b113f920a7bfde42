package app.autoload

import android.os.Bundle
import app.ui.listener.OnResultListener

class SettingsResultCallback(
    private val presenter: AutoLoadViewModel,
    private val callback: (Boolean) -> Unit,
    private val tag: String) : OnResultListener {
    /**
     * Ignores code and data; reports whether the permission named by tag is granted.
     */
    override fun onResult(code: Int, data: Bundle?) {
        presenter.permissionRequester.isGranted(tag).let(callback)
    }
}
