package app.contacts.copy

interface PermissionRequester {
    fun request(onGranted: (Boolean) -> Unit)
}
