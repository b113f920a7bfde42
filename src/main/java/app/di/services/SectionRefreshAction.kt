/*
 * Wraps a call to the presenter's refreshSections as a function with no arguments.
 */
package app.di.services

class SectionRefreshAction(
    private val owner: ListPresenter,
) : () -> Unit {
    override fun invoke() {
        owner.refreshSections()
    }
}
