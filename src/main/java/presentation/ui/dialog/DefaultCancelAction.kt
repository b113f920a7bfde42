/*
 * No-op default used for the cancelListener of AlertDialogFactory.create.
 */
package presentation.ui.dialog

object DefaultCancelAction : () -> Unit {
    override operator fun invoke() {
        //do nothing
    }
}
