/*
 * Reports whether the fragment's view model is in edit mode, and ignores the album passed in.
 */
package ru.telvolin.twomem.features.media.album.list

import app.album.data.Album

class AlbumsFragmentTrigger(
    private val kind: Int,
    private val fragment: Any
) : (Album?) -> Boolean {
    override fun invoke(item: Album?) = if (kind == 0) {
        (fragment as AlbumsFragment).viewModel.isInEditMode()
    } else {
        // Any kind other than 0 or 1 ends here with NullPointerException.
        if (kind != 1) throw NullPointerException()

        (fragment as AlbumsFragment).viewModel.isInEditMode()
    }
}
