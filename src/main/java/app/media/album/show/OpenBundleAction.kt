/*
 * Deferred action that passes a stored Bundle to the owner's handleArguments.
 */
package app.media.album.show

import android.os.Bundle

class OpenBundleAction (private val owner: ShowAlbumViewModel,
    private val arguments: Bundle) : Function0<Unit> {
  override fun invoke() {
    owner.handleArguments(arguments)
  }
}
