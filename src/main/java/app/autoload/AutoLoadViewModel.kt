package app.autoload

import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.os.Bundle
import analytics.AnalyticsEvent
import app.analytics.reportEvent
import app.cache.factory.PreferenceTracker
import app.content.progress.MediaDialogFactory
import app.permission.PermissionResult
import app.ui.base.BaseFragmentViewModel
import app.ui.base.errorFrom
import app.ui.dialog.ConfirmationDialog
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.more.autoload.AutoLoadSettings

/**
 * ViewModel настроек автозагрузки: хранит текущие AutoLoadSettings
 * и запрашивает разрешения на контакты и внешнее хранилище
 */
class AutoLoadViewModel(private val trackFromPrefsUseCase: PreferenceTracker,
                        private val autoLoadRepository: AutoLoadRepository,
                        private val alertFactory: MediaDialogFactory) : BaseFragmentViewModel() {

    // текущие настройки; по умолчанию - из репозитория
    private val settings = BehaviorSubject.createDefault(autoLoadRepository.settings)


    override fun obtainArguments(arguments: Bundle?) {
        super.obtainArguments(arguments)

        // значение по умолчанию берём из репозитория
        autoLoadRepository.settings.let { defaultSettings ->

            // следим за настройками, сохранёнными в prefs
            addDisposable(x.a.a.a.x0.m.j1.b.b(
                    trackFromPrefsUseCase.track("autoLoadSettings", defaultSettings)
                            .map(WithPermissionsMapper(this))
                            .distinctUntilChanged(),
                    TrackedSettingsHandler(this)))
        }
    }

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        appViewModel.trackScreen("/more/avtozagruzka", screenSource)
    }

    // запрос разрешения на чтение внешнего хранилища, результат передаётся в onResult
    private fun requestExternal(onResult: (PermissionResult) -> Unit): Maybe<PermissionResult> = permissionRequester
            .request(READ_EXTERNAL_STORAGE)
            .doOnSuccess(MediaResultForwarder(onResult))

    // --//-- с контактами всё в точности аналогично ---
    private fun requestContacts(onResult: (PermissionResult) -> Unit): Maybe<PermissionResult> = permissionRequester
            .request(READ_CONTACTS)
            .doOnSuccess(ContactsResultForwarder(onResult))

    private fun checkContacts(settings: AutoLoadSettings): Single<AutoLoadSettings> {
        return requestContacts(ContactsGrantStateWriter(settings))
                .flatMapSingle(ImageGrantSettingsMapper(settings))
    }

    private fun updateSettings(onUpdate: (AutoLoadSettings) -> Unit) {

        getSettings().let {
            onUpdate(it)
            settings.onNext(it)
            autoLoadRepository.saveSettings(it)
        }
    }

    /**
     * Включает автозагрузку, сохраняет текущее время (в секундах)
     * и новые настройки
     */
    private fun enableAutoLoad(settings: AutoLoadSettings) {
        settings.enabled = true

        autoLoadRepository.saveVideosLoadSince(System.currentTimeMillis() / 1000)
        autoLoadRepository.saveImagesLoadSince(System.currentTimeMillis() / 1000)

        this.settings.onNext(settings)
        autoLoadRepository.saveSettings(settings)

    }


    /**
     * Включение/выключение автозагрузки
     * isChecked - новое состояние
     */
    private fun onAutoLoadCheckChanged(isChecked: Boolean) {
        if (isChecked) {

            val settings = getSettings()

            // запрос разрешения на галерею
            addDisposable(requestExternal(ImagesVideosGrantUpdater(settings))

                    .flatMapSingle(StorageGrantSettingsMapper(settings))

                    // затем запрос разрешения на контакты
                    .flatMap(::checkContacts)

                    .subscribe({

                        // проверяем, что есть хотя бы одно разрешение
                        if(arrayOf(it.withContacts, it.withVideos, it.withImages).any{it}) {

                            /**
                             * Автозагрузка: есть хотя бы одно разрешение
                             */
                            val tracker = analytics.tracker
                            tracker.reportEvent("af_vkluchit_avtozagruzku")
                            tracker.track(AnalyticsEvent(screenName, "esche", "confirmed", "avtozagruzka", "conversions"))
                            enableAutoLoad(it)
                        } else {

                            /**
                             * Автозагрузка: никаких разрешений
                             */
                            showAlert(alertFactory.createMessageDialog(getFormattedString(R.string.msg_auto_load_permissions_denied),
                                    AutoLoadToggleHandler(this, it)))
                        }


                    }, errorFrom(R.string.error_action) {
                        // повтор - начало обработки события
                        onAutoLoadCheckChanged(isChecked)
                    }))
        } else {

            // команда отключения автозагрузки
            updateSettings(AutoLoadDisabler)
        }
    }

    private fun onContactsCheckChanged(isChecked: Boolean, onResult: (Boolean) -> Unit) {
        if (isChecked) {

            // событие: запрос разрешения на контакты
            addDisposable(requestContacts{ when(it) {

                        // повторный отказ - показываем сообщение
                        PermissionResult.PERMANENTLY_DENIED_AGAIN ->
                                confirmPermissionDenied(READ_CONTACTS, onResult)

                        // отказ
                        PermissionResult.DENIED_AFTER_RATIONALE -> onResult(false)

                        // разрешено
                        PermissionResult.GRANTED -> onResult(true)
                    }
                }.subscribe(IgnoreContactsResult, errorFrom(R.string.error_action) {
                    // повтор - начало обработки события
                    onContactsCheckChanged(isChecked, onResult)
                }))

        } else {

            onResult(false)
        }
    }


    private fun onMediaCheckChanged(isChecked: Boolean, onResult: (Boolean) -> Unit) {
        if (isChecked) {

            // событие: запрос разрешения на внешние данные
            addDisposable(requestExternal { when(it) {

                        // повторный отказ - показываем сообщение
                        PermissionResult.PERMANENTLY_DENIED_AGAIN ->
                            confirmPermissionDenied(READ_EXTERNAL_STORAGE, onResult)

                        // отказ
                        PermissionResult.DENIED_AFTER_RATIONALE -> onResult(false)

                        // разрешено
                        PermissionResult.GRANTED -> onResult(true)
                    }
                }.subscribe(IgnoreMediaResult, errorFrom(R.string.error_action) {
                    // повтор - начало обработки события
                    onMediaCheckChanged(isChecked, onResult)
                }))

        } else {
            onResult(false)
        }
    }


    // сообщение об отказе в разрешении: текст зависит от разрешения
    private fun confirmPermissionDenied(permission: String, callback: (Boolean) -> Unit) {

        showAlert(alertFactory.createMessageDialog(
                getFormattedString(if (permission == READ_CONTACTS)
                    R.string.error_permission else R.string.msg_permission_galery),
                BooleanCallback(this, permission, callback)))
    }

    /**
     * Запускает ConfirmationDialog, результат обрабатывает SettingsResultCallback
     */
    private fun showAppSettings(permission: String, callback: (Boolean) -> Unit) {
        startForResult(ConfirmationDialog(), SettingsResultCallback(this, callback, permission))
    }

    private fun getSettings(): AutoLoadSettings = settings.value ?: autoLoadRepository.settings
}
