/*
 * List item for adding an album, with a fixed default id.
 */
package app.curtain.gallery

import app.ui.decoration.BaseListItem

class AddAlbumItem(override val itemId: String = "AddAlbumItem") : BaseListItem
