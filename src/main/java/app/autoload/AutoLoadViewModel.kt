/*
 * Backs the auto-load settings screen, where a BehaviorSubject holds the current AutoLoadSettings
 * and every change goes through it and then into AutoLoadRepository. Stored preference settings
 * are tracked from obtainArguments, then mapped and de-duplicated. Turning auto-load on asks for
 * storage access, then contacts access, and enables only if images, videos or contacts ended up
 * on. Turning it off just clears the enabled flag. The per-permission switches report their
 * outcome through a callback and do not write settings themselves.
 */
package app.autoload

import android.Manifest.permission.READ_CONTACTS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.os.Bundle
import analytics.AnalyticsEvent
import app.cache.factory.PreferenceTracker
import app.content.progress.MediaDialogFactory
import app.permission.PermissionResult
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel
import app.ui.screens.ConfirmationDialog
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.terrakok.cicerone.android.support.SupportAppScreen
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
    val settingsSubject: BehaviorSubject<AutoLoadSettings> = BehaviorSubject.createDefault(autoLoadRepository.getSettings())


    /**
     * Tracks the stored settings under the key "autoLoadSettings", using the repository's current
     * settings as the default, and registers the subscription with addDisposable.
     */
    override fun obtainArguments(arguments: Bundle?) {
        super.obtainArguments(arguments)

        // значение по умолчанию берём из репозитория
        autoLoadRepository.getSettings().let { defaultSettings ->

            // следим за настройками, сохранёнными в prefs
            addDisposable(
                    trackFromPrefsUseCase.track("autoLoadSettings", SettingsLoader(trackFromPrefsUseCase, "autoLoadSettings", defaultSettings))
                            .map(WithPermissionsMapper(this))
                            .distinctUntilChanged()
                            .subscribe(SettingsPublisher(this)))
        }
    }

    override fun obtainParentArguments(parentArguments: Bundle?, childArguments: Bundle?) {
        // Only reports the screen path to analytics; neither argument bundle is read.
        appViewModel.trackScreen("/more/avtozagruzka")
    }

    // запрос разрешения на чтение внешнего хранилища, результат передаётся в onResult
    private fun requestExternal(onResult: (PermissionResult) -> Unit): Maybe<PermissionResult> = permissionRequester
            .requestPermission(READ_EXTERNAL_STORAGE)
            .map { PermissionResult.fromFlags(it, permissionRequester.isRationaleShown()) }.toMaybe()
            .doOnSuccess(MediaResultForwarder(onResult))

    // --//-- с контактами всё в точности аналогично ---
    private fun requestContacts(onResult: (PermissionResult) -> Unit): Maybe<PermissionResult> = permissionRequester
            .requestPermission(READ_CONTACTS)
            .map { PermissionResult.fromFlags(it, permissionRequester.isRationaleShown()) }.toMaybe()
            .doOnSuccess(ContactsResultForwarder(onResult))

    private fun checkContacts(settings: AutoLoadSettings): Single<AutoLoadSettings> {
        // Asks for contacts access and passes the same settings object both to the callback run on
        // the result and to the mapper that turns it into a Single of settings.
        return requestContacts(ContactsGrantStateWriter(settings))
                .flatMapSingle(ImageGrantSettingsMapper(settings))
    }

    fun updateSettings(onUpdate: AutoLoadSettings.() -> Unit) {

        // The change is applied in place to the object from getSettings, emitted to subscribers,
        // and only then saved; for example, withImages(false) sets withImages to false, pushes
        // that object to settingsSubject and saves it.
        getSettings().let {
            onUpdate(it)
            settingsSubject.onNext(it)
            autoLoadRepository.saveSettings(it)
        }
    }

    /**
     * Включает автозагрузку, сохраняет текущее время (в секундах)
     * и новые настройки
     */
    fun enableAutoLoad(settings: AutoLoadSettings) {
        settings.enabled = true

        // Both start points are the current time in whole seconds, so 1700000000123 ms divided by
        // 1000 gives 1700000000.
        autoLoadRepository.saveVideosLoadSince(System.currentTimeMillis() / 1000)
        autoLoadRepository.saveImagesLoadSince(System.currentTimeMillis() / 1000)

        settingsSubject.onNext(settings)
        autoLoadRepository.saveSettings(settings)

    }


    /**
     * Включение/выключение автозагрузки
     * isChecked - новое состояние
     */
    fun onAutoLoadCheckChanged(isChecked: Boolean) {
        // When checked, this runs the storage request, then maps the storage result into settings,
        // then asks for contacts through checkContacts; when unchecked, it only clears enabled
        // through AutoLoadDisabler and saves.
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
                            // The analytics events fire only when at least one of contacts, videos
                            // or images is on, just before the settings are enabled.
                            tracker.trackEvent("af_vkluchit_avtozagruzku")
                            tracker.track(AnalyticsEvent(screen, "esche", "confirmed", "avtozagruzka", "conversions"))
                            // Saves the settings produced by the chain along with both load-since
                            // timestamps; when all three flags are false, a message dialog is
                            // shown instead and nothing is saved here.
                            enableAutoLoad(it)
                        } else {

                            /**
                             * Автозагрузка: никаких разрешений
                             */
                            showAlert(alertFactory.createMessageDialog(getFormattedString(R.string.msg_auto_load_permissions_denied),
                                    AutoLoadToggleHandler(this, it)))
                        }


                    }, obtainError(R.string.error_action) {
                        // повтор - начало обработки события
                        onAutoLoadCheckChanged(isChecked)
                    }))
        } else {

            // команда отключения автозагрузки
            updateSettings(AutoLoadDisabler)
        }
    }

    /**
     * Does not change the stored settings; the caller gets the outcome through onResult, and an
     * error retries by calling this method again.
     */
    fun onContactsCheckChanged(isChecked: Boolean, onResult: (Boolean) -> Unit) {
        // Unchecked reports false at once without a request. Checked maps the contacts result so
        // that GRANTED gives true, DECLINED gives false, and NEVER_ASK_AGAIN shows a denial
        // message that carries onResult.
        if (isChecked) {

            // событие: запрос разрешения на контакты
            addDisposable(requestContacts{ when(it) {

                        // повторный отказ - показываем сообщение
                        PermissionResult.NEVER_ASK_AGAIN ->
                                confirmPermissionDenied(READ_CONTACTS, onResult)

                        // отказ
                        PermissionResult.DECLINED -> onResult(false)

                        // разрешено
                        PermissionResult.GRANTED -> onResult(true)
                    }
                }.subscribe(IgnoreContactsResult, obtainError(R.string.error_action) {
                    // повтор - начало обработки события
                    onContactsCheckChanged(isChecked, onResult)
                }))

        } else {

            onResult(false)
        }
    }


    fun onMediaCheckChanged(isChecked: Boolean, onResult: (Boolean) -> Unit) {
        // Same flow as the contacts switch, but for READ_EXTERNAL_STORAGE; the handling runs in
        // the doOnSuccess callback, so IgnoreMediaResult does nothing with the value.
        if (isChecked) {

            // событие: запрос разрешения на внешние данные
            addDisposable(requestExternal { when(it) {

                        // повторный отказ - показываем сообщение
                        PermissionResult.NEVER_ASK_AGAIN ->
                            confirmPermissionDenied(READ_EXTERNAL_STORAGE, onResult)

                        // отказ
                        PermissionResult.DECLINED -> onResult(false)

                        // разрешено
                        PermissionResult.GRANTED -> onResult(true)
                    }
                }.subscribe(IgnoreMediaResult, obtainError(R.string.error_action) {
                    // повтор - начало обработки события
                    onMediaCheckChanged(isChecked, onResult)
                }))

        } else {
            onResult(false)
        }
    }


    // сообщение об отказе в разрешении: текст зависит от разрешения
    private fun confirmPermissionDenied(permission: String, callback: (Boolean) -> Unit) {

        // Any permission other than READ_CONTACTS gets the gallery message; the dialog's callback
        // carries the permission and the original callback.
        showAlert(alertFactory.createMessageDialog(
                getFormattedString(if (permission == READ_CONTACTS)
                    R.string.error_permission else R.string.msg_permission_galery),
                BooleanCallback(this, permission, callback)))
    }

    /**
     * Запускает ConfirmationDialog, результат обрабатывает SettingsResultCallback
     */
    fun showAppSettings(permission: String, callback: (Boolean) -> Unit) {
        startForResult(ConfirmationDialog(), SettingsResultCallback(this, callback, permission))
    }

    /**
     * settingsSubject is created with a default value, so the repository is read here only when
     * the subject holds no value.
     */
    private fun getSettings(): AutoLoadSettings = settingsSubject.value ?: autoLoadRepository.getSettings()

    /**
     * Each flag setter goes through updateSettings, so a switch change is published and saved; for
     * example, withVideos(true) sets withVideos on the current object.
     */
    fun withImages(enabled: Boolean) = updateSettings(ImagesFlagSetter(enabled))

    fun withVideos(enabled: Boolean) = updateSettings(VideosFlagSetter(enabled))

    fun withContacts(enabled: Boolean) = updateSettings(ContactsFlagSetter(enabled))

    // открытие экрана для результата (startForResult защищён в базовом классе)
    fun dispatchSwitchChange(screen: SupportAppScreen, onResult: (Int, Bundle?) -> Unit) = startForResult(screen, onResult)
}
