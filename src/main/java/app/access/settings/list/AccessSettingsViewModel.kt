/*
 * Drives the access settings screen. The arguments carry a serialized AccessSettingsModel, which
 * is published and used to fetch the current share link, and toggling link access creates or
 * deletes that link through the share use case. Each result is pushed as an AccessSettingsUiModel
 * to uiModelSubject, while app events switch the screen between progress and content states.
 * obtainArguments must run first, since every other method reads the lateinit model.
 */
package app.access.settings.list

import android.os.Bundle
import analytics.AnalyticsEvent
import app.media.album.show.ShareUseCase
import app.settings.data.ShareRepository
import app.settings.data.getItem
import app.ui.base.BaseFragmentViewModel
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.share.access.AccessSettingsFragment.AccessSettingsUiModel

class AccessSettingsViewModel(private val accessListItemFactory: AccessListItemFactory,
                                       val shareUseCase: ShareUseCase,
                                       val shareRepository: ShareRepository) : BaseFragmentViewModel() {

    /**
     * BehaviorSubject replays the latest UI state to each new subscriber, such as a recreated
     * view.
     */
    val uiModelSubject: BehaviorSubject<AccessSettingsUiModel> = BehaviorSubject.create()
    val accessSettingsModelSubject: BehaviorSubject<AccessSettingsModel> = BehaviorSubject.create()
    private lateinit var accessSettingsModel: AccessSettingsModel

    override fun obtainArguments(arguments: Bundle?) {
        super.obtainArguments(arguments)

        if (arguments != null) {
            // With null arguments this is never set, and any later read of accessSettingsModel
            // throws UninitializedPropertyAccessException.
            accessSettingsModel = arguments.getSerializable("access_settings_model") as AccessSettingsModel
            accessSettingsModelSubject.onNext(accessSettingsModel)
            loadData()
        }
    }

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        // Maps the model type to an analytics screen route; any unknown type tracks an empty
        // route.
        val route = when (accessSettingsModel.type) {
            "folder" -> "/files/folder/access_settings"
            "album" -> "/gallery/album/access_settings"
            "content" -> "/gallery/media/access_settings"
            else -> ""
        }

        appViewModel.trackScreen(route)
    }

    fun loadData() {
        addDisposable(shareRepository.getItem(accessSettingsModel.id)
                .wrapWithProgress()
                .subscribe({
                    // A null value means the item has no link yet, so the switch is shown off with
                    // an empty link.
                    if(it.value != null){
                        publishAppEvent("show_content")
                        uiModelSubject.onNext(AccessSettingsUiModel(true, it.value.link, emptyList()))
                    }else{
                        publishAppEvent("show_content")
                        uiModelSubject.onNext(AccessSettingsUiModel(false, "", emptyList()))
                    }
                }, obtainError(R.string.error_get_link, retry = { loadData() })))
    }

    fun accessForLinkCheckChange(checked: Boolean) {
        publishAppEvent("show_progress")

        if (accessSettingsModel.type == "album") {
            analytics.tracker.track(AnalyticsEvent(screen,
                    "galereya",
                    "element_tap",
                    "nastroika_dostupa",
                    eventContent = "papka",
                    eventLocation = if (checked) "dobavit" else "ubrat"))
        }

        // defer postpones the use case call until subscription, so an exception thrown while
        // building either call is delivered to the error handler instead of escaping this method.
        addDisposable(Single.defer {
            if (checked)
                shareUseCase.process(accessSettingsModel)
            else
                shareUseCase.deleteLink(accessSettingsModel)
        }.wrapWithProgress()
                .doFinally {
                    publishAppEvent("show_content")
                }
                .subscribe({
                    // The switch follows the requested state, and a missing link becomes an empty
                    // string.
                    uiModelSubject.onNext(AccessSettingsUiModel(
                            checked,
                            it.value?.link ?: "",
                            emptyList()))
                }, obtainError(if (checked) R.string.error_enable_link else R.string.error_disable_link,
                        retry = { accessForLinkCheckChange(checked) })))
    }
}
