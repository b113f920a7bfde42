/*
 * Click listener that reopens the share-as-link flow when a tapped access settings item is
 * disabled; enabled items are ignored.
 */
package app.media.album.show

import android.view.View
import app.access.settings.list.AccessSettingsItem
import app.ui.listener.OnItemClickListener
import ru.telvolin.twomem.features.media.album.show.ShowAlbumFragment

class MediaItemClickListener<T>(private val holder: ShowAlbumFragment.Holder) : OnItemClickListener<T> {

    override fun onItemClick(view: View, item: T, position: Int) {
        // Items must be AccessSettingsItem; any other type throws ClassCastException here.
        if ((item as AccessSettingsItem).enabled.not()) {
            holder.fragment.presenter().shareAlbumAsLink()
        }
    }

}
