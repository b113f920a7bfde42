package app.contacts.copy

/**
 * Asks the view model for permission, with EmptyAction as the first callback and onGranted as the
 * second.
 */
class ShowPermissionAction(val presenter: ContactsCopyViewModel) : ((Boolean) -> Unit) -> Unit {
    override fun invoke(onGranted: (Boolean) -> Unit) = presenter.requestPermission(EmptyAction, onGranted)
}
