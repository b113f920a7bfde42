/*
 * Section header row whose normalized text is its label with surrounding whitespace trimmed.
 */
package restore.contacts.list.items

import app.tracks.list.TrackMarker
import app.ui.decoration.BaseListItem

data class HeaderContactsListItem(
    val text: String,
    override val itemId: String
): BaseListItem, TrackMarker, DisplayTextProvider {

    override fun getNormalizedText(): String = text.trim()
}
