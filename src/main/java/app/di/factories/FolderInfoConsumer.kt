/*
 * Stores the emitted folder info on the fragment, and calls showError with 0 when the Optional is
 * empty.
 */
package app.di.factories

import app.di.providers.Optional
import app.files.data.FolderInfo
import io.reactivex.functions.Consumer

class FolderInfoConsumer(private val owner: BaseFragment2) : Consumer<Optional<FolderInfo>> {
    override fun accept(folderInfo: Optional<FolderInfo>) {
        owner.folderInfo = folderInfo.value
        if (folderInfo.value == null) {
            owner.showError(0)
        }
    }
}
