/*
 * Result listener that ignores the request code and bundle; on each result it reads the
 * repository's observePermission value for itemKey and passes it to onLoaded.
 */
package app.ui.base

import android.os.Bundle
import app.permission.PermissionObserver
import app.ui.listener.OnResultListener

class ItemLoadCallback(
    private val onLoaded: (item: Any?) -> Unit,
    private val repository: PermissionObserver,
    private val itemKey: String
) : OnResultListener {
    override fun onResult(requestCode: Int, result: Bundle?) {
        onLoaded.invoke(repository.observePermission(itemKey))
    }
}
