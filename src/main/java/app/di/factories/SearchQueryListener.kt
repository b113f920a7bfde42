package app.di.factories

import ru.telvolin.twomem.features.files.folder.FolderFragment

internal class SearchQueryListener(private val fragment: FolderFragment) :
    (CharSequence) -> Unit {

    // Clears the search on an empty query, otherwise opens it with the query
    override fun invoke(it: CharSequence) {
        (when (it.isEmpty()) {
            // Both branches yield the same search state, so the single apply() after the when
            // commits either change.
            true -> fragment.getSearchState()
                .apply {
                    clear()
                }
            false -> fragment.getSearchState()
                .apply {
                    open()
                    searchParams.query = it
                }
        }).apply()
    }
}
