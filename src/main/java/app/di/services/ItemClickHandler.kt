/*
 * Opens the screen for a clicked curtain item through the view model; video items get a screen
 * from blockFeatureUseCase under MORE_MEDIA, and other content types get a ContentTypeScreen for
 * that type.
 */
package app.di.services

import app.core2.Screen
import app.curtain.gallery.MoreCurtainUiModel
import app.media.more.ContentTypeScreen
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment

class ItemClickHandler(
    private val owner: GalleryFragment,
) : (MoreCurtainUiModel) -> Unit {

    override fun invoke(item: MoreCurtainUiModel) {
        val view = owner.viewModel
        val link = ContentTypeScreen(item.contentType)
        view.navigateTo(if (item.contentType == "video") view.blockFeatureUseCase.createScreen(Screen.MORE_MEDIA, item.contentType) else link)
    }
}
