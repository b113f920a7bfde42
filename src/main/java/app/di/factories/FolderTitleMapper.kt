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
            viewModel.getSelectionCountMapper().map(SelectionTitleMapper(this))
                .startWith(
                    with(viewModel) {
                        getString(ru.telvolin.twomem.R.string.selected, getSelectionTracker().getCheckedCount())
                    }
                )
        } else {
            with(viewModel) {
                if (isSearchLayout) {
                    Observable.just<CharSequence>(getString(ru.telvolin.twomem.R.string.files))
                } else {
                    getFolderSummary().map(SelectionCountMapper<FolderInfo, CharSequence>(this@FolderTitleMapper))
                }
            }
        }
    }
}
