/*
 * Holds the push settings in a behavior subject and exposes them to the UI. The subject is seeded
 * from stored preferences, or from the notification permission when nothing is stored. Every
 * change goes through updatePushSettings, which edits a copy, emits it and saves it under the same
 * preference key. The UI stream follows the system notification state: while notifications are
 * off, it shows pushes as disabled without changing the held value.
 */
package app.injection.settings

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import app.cache.di.PrefsStore
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import ru.telvolin.twomem.features.more.MoreMenuFactory
import ru.telvolin.twomem.features.more.push.PushSettings

class PushSettingsViewModel(val preferencesDataManager: PrefsStore,
                            val menuFactory: MoreMenuFactory,
                            val checkNewMediaUseCase: CheckNewMediaUseCase,
                            val permissionChecker: NotificationsChecker): BaseFragmentViewModel() {

    private val settingsSubject: BehaviorSubject<PushSettings>

    init {
        val permissionEnabled = permissionChecker.isNotificationsEnabled()
        val savedPushSettings = PushSettings(permissionEnabled)
        val preferencesStored = preferencesDataManager.getObject("pushSettings", PushSettings::class.java)
        // Stored settings win over the permission-based default, so a saved isEnabled stays as it
        // was even if the permission changed since.
        val subjectValue = preferencesStored ?: savedPushSettings
        settingsSubject = BehaviorSubject.createDefault(subjectValue)
    }

    val pushSettings: PushSettings
        get() = settingsSubject.getValue() ?: PushSettings()

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        appViewModel.trackScreen("/more/push_settings")
    }

    fun trackPushSettings(): Observable<PushSettings> = permissionChecker.trackNotificationsEnabled()
            .switchMap { isEnabled: Boolean ->
                if (isEnabled) {
                    settingsSubject
                } else {
                    // switchMap drops the previous inner stream on each permission change, and
                    // while notifications are off every emission passes through the copier.
                    settingsSubject.map(PushSettingsCopier.instance)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

    fun updatePushSettings(func: PushSettings. () -> Unit) {
        // Editing a copy leaves the subject's current value unchanged until the edited one is
        // emitted and persisted.
        val settings = pushSettings.copy()
        settings.func()
        settingsSubject.onNext(settings)
        preferencesDataManager.putObject("pushSettings", settings, PushSettings::class.java)
    }

    fun allPushesSwitchChanged(isChecked: Boolean) = updatePushSettings {
        isEnabled = isChecked
        // Local media checking is scheduled only when both switches are on; otherwise the work is
        // cancelled.
        checkNewMediaUseCase.scheduleLocalMediaCheck(isChecked && isLocalMediaEnabled,
                localMediaPeriod)
    }

    fun localMediaSwitchChanged(isChecked: Boolean) = updatePushSettings(LocalMediaToggle(this, isChecked))

    /** Меню выбора периода напоминания о новых фото и видео. */
    fun requestPeriodMenu() = showMenu(
        menuFactory.createPeriodMenu(),
        getFormattedString(R.string.push_local_media_period),
        PeriodClickHandler(this)
    )
}
