package app.media.album.show

import app.media.share.ShareLinkScreen
import app.ui.share.AppForShareInfo
import t0.a.f0.f

class ShareLinkHandler (private val owner: ShowAlbumViewModel,
    private val shareTarget: AppForShareInfo) : f<String> {
  override fun a(link: String) {
    owner.navigateTo(ShareLinkScreen(link, shareTarget))
  }
}
