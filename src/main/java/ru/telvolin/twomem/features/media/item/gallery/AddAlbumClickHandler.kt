package ru.telvolin.twomem.features.media.item.gallery

import android.view.View
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener

/**
 * Пункт «Создать альбом» в шторке галереи.
 */
class AddAlbumClickHandler(private val fragment: GalleryFragment) : OnItemClickListener<BaseListItem> {

    override fun onItemClick(view: View, item: BaseListItem, position: Int) {
        // The curtain is hidden first. If curtainView is null, only navigation happens.
        fragment.curtainView?.hideCurtain()
        fragment.viewModel.createAlbum()
    }
}
