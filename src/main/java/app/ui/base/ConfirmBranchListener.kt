/*
 * Turns a yes/no answer into one of two paths: true asks the owner to request permission for the
 * item and name, passing onConfirm along, while false calls onCancel.
 */
package app.ui.base

import app.permission.PermissionObserver

class ConfirmBranchListener(
        private val owner: BaseFragment2,
        private val item: PermissionObserver,
        private val name: String,
        private val onConfirm: (item: Any?) -> Unit,
        private val onCancel: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(isConfirm: Boolean) {
        when {
            isConfirm -> owner.requestPermission(item, name, onConfirm)
            else -> onCancel.invoke()
        }
    }
}
