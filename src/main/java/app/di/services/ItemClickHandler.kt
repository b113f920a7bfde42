package app.di.services

import app.common.ScreenType
import app.curtain.gallery.MoreCurtainUiModel
import app.media.more.ContentTypeScreen
import app.ui.base.BaseFragment2
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment

class ItemClickHandler(
    private val owner: GalleryFragment,
) : (MoreCurtainUiModel) -> Unit {

    override fun invoke(item: MoreCurtainUiModel) {
        val view = owner.presenter as BaseFragment2<*>
        val link = ContentTypeScreen(item.contentType)
        view.navigateScreen(
            if (item.contentType == "video") view.screen.moreMedia(ScreenType.MORE_MEDIA, item.contentType) else link
        )
    }
}
