package app.autoload

private class BooleanCallback(
    private val owner: AutoLoadViewModel,
    private val key: String,
    private val callback: (Boolean) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!value) callback(false)
        else AutoLoadViewModel.showAppSettings(owner, key, callback)
    }
}
