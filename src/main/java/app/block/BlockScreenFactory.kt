/*
 * Decides, for the contacts, more-media and folder screens, whether to show a block screen or the
 * real destination. Each branch builds a BlockUiModel whose isActionable comes from the user's
 * features and, for media and folders, from tariff limit violations. toScreen turns an actionable
 * model into a BlockScreen; otherwise the Elvis fallback returns the real screen. The user is
 * re-read from the DAO on each access, and a null user at the check yields the real screen.
 */
package app.block

import app.contacts.copy.ContactsCopyScreen
import app.core2.Screen
import app.di.factories.FolderScreen
import app.feature.user.dao.UserRepository
import app.media.more.ContentTypeScreen
import app.provider.limits.dao.TariffRepository
import app.user.model.UserEntity
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.telvolin.twomem.R

/**
 * Фабрика для получения экранов блокировки
 */
class BlockScreenFactory(
    private val userRepository: UserRepository,
    private val tariffRepository: TariffRepository) {

    /**
     * Any screen other than these three throws IllegalStateException("unknown screen …").
     */
    fun createScreen(screen: Screen, sourceScreenName: String?): SupportAppScreen = when (screen) {
        // Example: features ["files"] lacks "contacts", so isActionable is true and a BlockScreen
        // results. Features containing "contacts", or a null list (null == false is false), give
        // ContactsCopyScreen.
        Screen.CONTACTS ->
            if (user != null) {
                BlockUiModel(
                    screen = Screen.CONTACTS,
                    isActionable = user?.features?.contains("contacts") == false,
                    titleRes = R.string.title_contacts,
                    messageRes = R.string.contacts_block_message,
                    viewId = R.id.contacts,
                    isDismissible = true,
                    showsBack = false
                ).toScreen() ?: ContactsCopyScreen()
            } else ContactsCopyScreen()
        // isVideoAvailable(false) also checks violations. The screen is blocked only when features
        // lack "video" and no violation has type "video". sourceScreenName goes to both extraText
        // and ContentTypeScreen.
        Screen.MORE_MEDIA ->
            if (user != null) {
                BlockUiModel(
                    screen = Screen.MORE_MEDIA,
                    isActionable = !isVideoAvailable(false),
                    titleRes = R.string.title_video,
                    messageRes = R.string.video_block_message,
                    viewId = R.id.media,
                    isDismissible = false,
                    showsBack = false,
                    showsClose = true,
                    extraText = sourceScreenName,
                    isBlocking = false
                ).toScreen() ?: ContentTypeScreen(sourceScreenName)
            } else ContentTypeScreen(sourceScreenName)
        // Blocked only if neither the user's features nor any limit violation mention "files".
        Screen.FOLDER ->
            if (user != null) {
                BlockUiModel(
                    screen = Screen.FOLDER,
                    isActionable = !(user?.features?.contains("files") == true || hasFeature("files")),
                    titleRes = R.string.files,
                    messageRes = R.string.file_block_message,
                    viewId = R.id.files,
                    isDismissible = true,
                    showsBack = false
                ).toScreen() ?: FolderScreen()
            } else FolderScreen()
        else -> error("unknown screen $screen")
    }

    /**
     * A "video" feature returns true at once. Otherwise the default true returns false without
     * touching the tariff repository, while false defers to hasFeature("video").
     */
    fun isVideoAvailable(checkNotOnOverLimitScreenFirst : Boolean = true) : Boolean {
        if (user?.features?.contains("video") == true) return true
        return if (checkNotOnOverLimitScreenFirst) {
            false
        } else {
            hasFeature("video")
        }
    }

    /**
     * False for a null user or null features, as well as for a list without "contacts".
     */
    val hasContactsFeature: Boolean
        get() = user?.features?.contains("contacts") == true

    /**
     * True when at least one limit violation has the given type; a null or empty violation list
     * gives false.
     */
    fun hasFeature(type: String): Boolean = this.tariffRepository.getLimitViolations()?.any {
        it.type == type
    } ?: false

    /**
     * This getter has no backing field, so every read queries the DAO again. That is also why the
     * branches still use user?. after checking user != null: no smart cast applies.
     */
    private val user: UserEntity?
        get() = userRepository.userDao.getUser()
}
