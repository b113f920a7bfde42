package app.di.factories.files

/**
 * Helper for dispose action
 */
internal class DisposeAction(
    private val owner: MediaDialogBinding
) : (() -> Unit) {
    override fun invoke() {
        (owner.outer.getPresenter() as FolderPicker).progressDisposable?.dispose()
    }
}
