/*
 * Renames the album to the captured name only when invoked with true; false does nothing.
 */
package app.album.add

internal class AlbumRenameCallback(val owner: AddAlbumViewModel, val albumName: String) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            owner.renameAlbum(albumName)
        }

    }
}
