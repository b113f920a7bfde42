package ru.telvolin.twomem.features.media.item.gallery

import android.os.Bundle
import android.view.View

class ButtonClickListener(
    val kind: Int,
    val fragment: Any
) : View.OnClickListener {

    // kind 0 is the add button, kind 1 passes the current items on to the next screen
    override fun onClick(view: View?) {
        when (kind) {
            0 -> (fragment as GalleryFragment).presenter.onAddClick()
            1 -> {
                val presenter = (fragment as GalleryFragment).presenter
                val bundle = Bundle()
                val items = presenter.itemsStore.getItems()
                bundle.putParcelableArrayList("Extras key - data", ArrayList(items))
                presenter.navigate(presenter.nextScreen, -1, bundle, true)
            }
            else -> throw NullPointerException()
        }
    }
}
