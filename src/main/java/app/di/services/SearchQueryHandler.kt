/*
 * Puts search text into the navigation info's left menu item with a SectionsRefreshHandler
 * listener; empty text only clears the name and leaves the listener. The info is pushed in both
 * cases.
 */
package app.di.services

import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment

class SearchQueryHandler(
    val fragment: GalleryFragment,
) : (String) -> Unit {

    override fun invoke(searchText: String) {
        fragment.navigationInfoBuilder.apply {
            if (searchText.isEmpty()) navigationInfo.leftMenuItemName = null
            else navigationInfo.run {
                leftMenuItemClickListener = SectionsRefreshHandler(this@SearchQueryHandler)
                leftMenuItemName = searchText
            }
        }.pushNavigationInfo()
    }
}
