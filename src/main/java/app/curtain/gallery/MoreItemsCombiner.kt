/*
 * Turns the latest video, offline and screenshot counts into the three more rows, always in that
 * order; each type string also serves as the row id.
 */
package app.curtain.gallery

import io.reactivex.functions.Function3
import ru.telvolin.twomem.R

internal object MoreItemsCombiner : Function3<Int, Int, Int, MutableList<MoreCurtainUiModel>> {

    override fun apply(video: Int, offline: Int, screen: Int): MutableList<MoreCurtainUiModel> = mutableListOf(
        MoreCurtainUiModel("video", R.drawable.ic_more_video, R.string.more_curtain_video, video),
        MoreCurtainUiModel("offline", R.drawable.ic_more_offline, R.string.more_curtain_offline, offline),
        MoreCurtainUiModel("screenshot", R.drawable.ic_more_screens, R.string.more_curtain_screens, screen)
    )
}
