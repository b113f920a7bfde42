/*
 * Closes the owner's screen with 0 and ignores the permission flag.
 */
package app.media.album.show

class BooleanActionHandler(private val owner: ShowAlbumViewModel) : Function1<Boolean, Unit> {
  override fun invoke(hasScopedPermission: Boolean) {
    owner.closeScreen(0)
  }
}
