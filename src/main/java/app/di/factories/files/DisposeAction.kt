/*
 * Disposes the owner fragment's view-model progress subscription when invoked, skipping it when
 * null.
 */
package app.di.factories.files

/**
 * Helper for dispose action
 */
internal class DisposeAction(
    private val owner: ru.telvolin.twomem.features.files.folder.choose.ChooseFolderFragment
) : (() -> Unit) {
    override fun invoke() {
        owner.viewModel.progressDisposable?.dispose()
    }
}
