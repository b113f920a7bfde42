package app.duplicate.state

import app.cache.factory.BadgeInfoHandler.BadgeInfo
import io.reactivex.functions.Function3

class StateCombiner(
    private val interactor: DuplicateInteractor
) : Function3<List<String>, Int, Boolean, DuplicateState> {

    override fun apply(
        ids: List<String>,
        state: Int,
        isNetworkAvailable: Boolean
    ): DuplicateState {

        if (ids.isEmpty()) {
            val badgeInfo = BadgeInfo(
                screen = BadgeInfo.BadgeScreen.OPTIMIZATION,
                clearBadge = true
            )
            interactor.badgeInfoHandler.setBadgeInfo(badgeInfo)
        }

        return if (isNetworkAvailable && state != -1) {
            if (ids.isNotEmpty()) {

                val shouldShowBage = interactor.badgeInfoHandler
                    .preferencesManager
                    .getBoolean("should_show_duplicate_badge", true)
                if (shouldShowBage) {
                    val badgeInfo = BadgeInfo(
                        screen = BadgeInfo.BadgeScreen.OPTIMIZATION,
                        count = 1,
                        clearBadge = false
                    )
                    interactor.badgeInfoHandler.setBadgeInfo(badgeInfo)
                }

                ShowMediaItemHolder(ids)
            } else when (state) {
                0 -> SearchInProgress
                else -> EmptyState
            }
        } else NetworkProblemState
    }
}
