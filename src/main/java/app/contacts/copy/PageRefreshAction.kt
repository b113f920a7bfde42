/*
 * Callback that refreshes the view model's page for the state's copy.
 */
package app.contacts.copy

class PageRefreshAction(private val state: ContactsCopyViewModel.State) : () -> Unit {
    override fun invoke() {
        with(state.viewModel) {
            refreshPage(state.copyId)
        }
    }
}
