/*
 * Dialog callback that repeats moveInto with the same target and mode, only when retry is
 * confirmed.
 */
package app.di.factories.files

class RetryMoveAction(private val picker: FolderPicker,
                      private val folderId: String,
                      private val immediately: Boolean) : (Boolean) -> Unit {
    override fun invoke(retry: Boolean) {
        if (retry) picker.moveInto(folderId, immediately)
    }
}
