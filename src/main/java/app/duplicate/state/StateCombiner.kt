/*
 * Called by combineLatest in DuplicateInteractor on each new value, it merges the duplicate id
 * list, the search-work status code and network availability into one screen state, setting the
 * optimization badge along the way.
 */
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

        // An empty list clears the badge even when the network is down.
        if (ids.isEmpty()) {
            val badgeInfo = BadgeInfo(
                badgeScreen = BadgeInfo.BadgeScreen.OPTIMIZATION,
                clearBadge = true
            )
            interactor.badgeInfoHandler.setBadgeInfo(badgeInfo)
        }

        // No network, or status -1 (no work, or all failed), gives NetworkProblemState even when
        // ids exist.
        return if (isNetworkAvailable && state != -1) {
            if (ids.isNotEmpty()) {

                // The badge shows one problem however many duplicates there are, and only if the
                // preference is unset or true.
                val shouldShowBage = interactor.badgeInfoHandler
                    .preferencesDataManager
                    .getBoolean("should_show_duplicate_badge", true)
                if (shouldShowBage) {
                    val badgeInfo = BadgeInfo(
                        badgeScreen = BadgeInfo.BadgeScreen.OPTIMIZATION,
                        problemCount = 1,
                        clearBadge = false
                    )
                    interactor.badgeInfoHandler.setBadgeInfo(badgeInfo)
                }

                DuplicateContentState(ids)
            } else when (state) {
                0 -> DuplicateProcessState
                else -> EmptyState
            }
        } else NetworkProblemState
    }
}
