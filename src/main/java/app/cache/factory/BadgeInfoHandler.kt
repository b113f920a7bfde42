package app.cache.factory

import app.cache.di.PrefsStore
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds the latest badge event of type [BadgeInfo] for the navigation items.
 * Subscribers of [badgeInfoSubject] update the badge of the matching navigation item.
 */
class BadgeInfoHandler(val preferencesDataManager : PrefsStore) {

    /**
     * BehaviorSubject keeps the latest event and replays it to each new subscriber, so a view
     * subscribing late still gets the current badge.
     */
    val badgeInfoSubject = BehaviorSubject.create<BadgeInfo>()

    /** Значки, которые показаны сейчас, по вкладкам */
    val badges = mutableMapOf<BadgeInfo.BadgeScreen, BadgeInfo>()

    class BadgeInfo(val badgeScreen: BadgeScreen, val problemCount: Int? = null, val clearBadge: Boolean = false) {

        enum class BadgeScreen(val code: Int) {
            GALLERY(0),
            CONTACTS(1),
            FILES(2),
            OPTIMIZATION(3),
            MORE(4)
        }

        companion object
    }

    fun setBadgeInfo(info: BadgeInfo) {
        // A clear event removes the screen's badge; any other event replaces it. Either way, the
        // event is still emitted below.
        if (info.clearBadge) badges.remove(info.badgeScreen) else badges[info.badgeScreen] = info
        badgeInfoSubject.onNext(info)
    }
}
