/*
 * No-argument callback that forwards its fixed tag and label to the fragment's reportError.
 */
package app.files.selection

class ReportErrorAction(
    val fragment: BaseViewModel, private val tag: String,
    private val label: String) : Function0<Unit> {

    override fun invoke() {
        fragment.reportError(tag, label)
    }
}
