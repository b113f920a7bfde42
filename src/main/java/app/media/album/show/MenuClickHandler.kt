/*
 * Routes album menu clicks: the cloud item opens the gallery screen with a selection callback, the
 * device item starts device selection; other ids are ignored.
 */
package app.media.album.show

import app.di.services.GalleryScreen
import app.ui.callback.MenuItem2
import ru.telvolin.twomem.R

class MenuClickHandler(private val owner: ShowAlbumViewModel) : Function1<MenuItem2, Unit> {

  override fun invoke(menuListItem: MenuItem2) {
    when (menuListItem.id) {
      R.id.selectFromCloud -> owner.openScreen(GalleryScreen(), CloudSelectionCallback(this))
      R.id.selectFromDevice -> owner.selectFromDevice()
    }
  }
}
