/*
 * Takes a generated link and navigates the owner to the share screen for the chosen target app.
 */
package app.media.album.show

import app.media.share.ShareLinkScreen
import app.ui.share.AppForShareInfo
import io.reactivex.functions.Consumer

class ShareLinkHandler (private val owner: ShowAlbumViewModel,
    private val shareTarget: AppForShareInfo) : Consumer<String> {
  override fun accept(link: String) {
    owner.navigateTo(ShareLinkScreen(link, shareTarget))
  }
}
