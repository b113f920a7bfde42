package ru.telvolin.twomem.features.more.autoload

import app.autoload.AutoLoadCheckListener
import app.autoload.AutoLoadViewFilter
import app.autoload.AutoLoadViewModel
import kotlinx.android.synthetic.main.fragment_auto_load.*
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.childViews
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment

/**
 * Экран настроек автозагрузки: включение, что выгружать (фото, видео, контакты), только по Wi-Fi, в фоне.
 */
class AutoLoadFragment :
    ScreenFragment<AutoLoadViewModel>(AutoLoadViewModel::class.java, R.layout.fragment_auto_load) {

    /**
     * One listener object is shared by all six check boxes, so showSettings can detach it and
     * attach the same object again.
     */
    private val checkListener = AutoLoadCheckListener(this)

    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            reset()
            navigationInfo.title = getString(R.string.settings_autoload)
            withHomeIndicator()
            pushNavigationInfo()
        }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        viewModel.settingsSubject.hide().safeSubscribe(::showSettings).add()
    }

    private fun showSettings(settings: AutoLoadSettings) {
        // The autoLoad box shows isEnabled(), not the raw flag. Autoload switched on with nothing
        // selected to upload shows as off and keeps the other settings hidden.
        val enabled = settings.isEnabled()
        mapOf(
            autoLoad to enabled,
            photo to settings.withImages,
            video to settings.withVideos,
            contacts to settings.withContacts,
            wifiOnly to settings.wifiOnly,
            loadInBackground to settings.withBackgroundLoad
        ).forEach { (box, isChecked) ->
            // без слушателя, чтобы установка значения не вернулась в модель
            box.setOnCheckedChangeListener(null)
            box.isChecked = isChecked
            box.setOnCheckedChangeListener(checkListener)
        }
        // The hint is shown exactly when the other settings are hidden.
        autoLoadHint.setVisible(!enabled)
        // остальные настройки видны только при включённой автозагрузке
        settingsContainer.childViews().filter(AutoLoadViewFilter).forEach { it.setVisible(enabled) }
    }
}
