package app.injection.settings

import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.common.data.persist.PreferencesDataManager
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import ru.telvolin.twomem.features.more.MoreAlertFactory
import ru.telvolin.twomem.features.more.MoreMenuFactory
import ru.telvolin.twomem.features.permission.IPermissionChecker

class PushSettingsViewModel(val preferencesDataManager: PreferencesDataManager,
                            val menuFactory: MoreMenuFactory,
                            val checkNewMediaUseCase: CheckNewMediaUseCase,
                            val permissionChecker: IPermissionChecker,
                            val alertFactory: MoreAlertFactory): BaseFragmentViewModel() {

    private val settingsSubject: BehaviorSubject<PushSettings>

    init {
        val permissionEnabled = permissionChecker.isNotificationsEnabled()
        val savedPushSettings = PushSettings(permissionEnabled)
        val preferencesStored = preferencesDataManager.getObject("pushSettings", PushSettings::class.java)
        val subjectValue = preferencesStored ?: savedPushSettings
        settingsSubject = BehaviorSubject.createDefault(subjectValue)
    }

    val pushSettings: PushSettings
        get() = settingsSubject.value ?: PushSettings()

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        appViewModel.trackScreen("/more/push_settings", isStartForResult)
    }

    fun trackPushSettings(): Observable<PushSettings> = permissionChecker.trackNotificationsEnabled()
            .c { isEnabled: Boolean ->
                if (isEnabled) {
                    settingsSubject
                } else {
                    settingsSubject.b(PushSettingsCopier.instance)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

    fun updatePushSettings(func: PushSettings. () -> Unit) {
        val settings = pushSettings.copy()
        settings.func()
        settingsSubject.onNext(settings)
        preferencesDataManager.putObject("pushSettings", settings, PushSettings::class.java)
    }

    fun allPushesSwitchChanged(isChecked: Boolean) = updatePushSettings {
        isEnabled = isChecked
        checkNewMediaUseCase.scheduleLocalMediaCheck(isChecked && isLocalMediaEnabled,
                localMediaPeriod)
    }

}
