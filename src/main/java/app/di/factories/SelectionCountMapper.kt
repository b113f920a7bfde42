package app.di.factories

import app.files.data.FolderInfo
import io.reactivex.functions.Function

/**
 * Maps folder info to a colored object count
 */
internal class SelectionCountMapper<T, R>(private val titleMapper: FolderTitleMapper<*, *>) :
    Function<FolderInfo, CharSequence> {

    /**
     * Maps folder info data to charSequence
     * @param it folder info
     */
    override fun apply(it: FolderInfo): CharSequence {
        // Takes the larger count; e.g. count 3 and currentCount 5 give the n_objects plural for 5,
        // while 0 or below gives an empty title.
        val count = maxOf(it.count, it.currentCount).takeIf { c -> c > 0 }
        return count?.let { n ->
            titleMapper.viewModel.resourcesProvider.getQuantityString(
                ru.telvolin.twomem.R.plurals.n_objects, n,
                n
            )
        } ?: ""
    }
}
