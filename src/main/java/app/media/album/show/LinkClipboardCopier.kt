/*
 * Receives a link string, places it on the owner's clipboard as a raw URI clip, then shows a
 * confirmation message.
 */
package app.media.album.show

import android.content.ClipData
import android.net.Uri
import ru.telvolin.twomem.R
import t0.a.f0.f

class LinkClipboardCopier (private val owner: ShowAlbumViewModel) : f<String> {
  override fun a(link: String) {
    owner.clipboardManager.setPrimaryClip(ClipData.newRawUri(link, Uri.parse(link)))
    owner.showMessage(R.string.link_copied)
  }
}
