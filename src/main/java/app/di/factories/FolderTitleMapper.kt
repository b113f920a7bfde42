/*
 * Maps the selection-mode flag to a title stream. In selection mode it emits a "selected" count
 * string; otherwise it emits the folder object count built by SelectionCountMapper.
 */
package app.di.factories

import app.files.data.FolderInfo
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class FolderTitleMapper<T, R>(val viewModel: FolderViewModel) :
    Function<Boolean, Observable<CharSequence>> {

    /**
     * Creates the title stream matching the current mode
     * @param isSelection selection mode flag
     */
    override fun apply(isSelection: Boolean): Observable<CharSequence> {
        return if (isSelection) {
            // Each selection change re-reads checkedCount from the tracker. startWith emits the
            // current count first, so the title appears before any change happens.
            viewModel.selectionChanges().map<CharSequence> { viewModel.getFormattedString(ru.telvolin.twomem.R.string.selected, viewModel.selectionTracker.checkedCount()) }
                .startWith(
                    with(viewModel) {
                        getFormattedString(ru.telvolin.twomem.R.string.selected, selectionTracker.checkedCount())
                    }
                )
        } else {
            with(viewModel) {
                folderInfo().map(SelectionCountMapper<FolderInfo, CharSequence>(this@FolderTitleMapper))
            }
        }
    }
}
