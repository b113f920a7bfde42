package ru.telvolin.twomem.features.share.access

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.access.settings.list.AccessSettingsModel
import app.access.settings.list.AccessSettingsViewModel
import app.access.settings.list.SwitchCheckedListener
import app.ui.decoration.BaseListItem
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_access_settings.*
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment

/**
 * Настройки доступа к альбому, папке или медиа: доступ по ссылке (включить, выключить) и сама ссылка.
 */
class AccessSettingsFragment :
    ScreenFragment<AccessSettingsViewModel>(AccessSettingsViewModel::class.java, R.layout.fragment_access_settings) {

    /** Доступ по ссылке включён ([link] — ссылка), и люди с доступом. */
    class AccessSettingsUiModel(val accessForLink: Boolean, val link: String, val items: List<BaseListItem>)

    /**
     * There is one instance, so the switch can be detached from it and attached to it again.
     */
    private val switchListener by lazy { SwitchCheckedListener(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (accessForLink as SwitchCompat).setOnCheckedChangeListener(switchListener)
    }

    override fun updateNavigationComponents() {
        navigationInfoBuilder.reset()
            .clearTabItemId()
            .withHomeIndicator()
            .apply { navigationInfo.title = getString(R.string.access_settings) }
            .pushNavigationInfo()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // The listener is removed while isChecked is set, so a change coming from the model is not
        // reported back as a user toggle.
        viewModel.uiModelSubject.observeOn(AndroidSchedulers.mainThread()).safeSubscribe { model ->
            (accessForLink as SwitchCompat).setOnCheckedChangeListener(null)
            (accessForLink as SwitchCompat).isChecked = model.accessForLink
            (accessForLink as SwitchCompat).setOnCheckedChangeListener(switchListener)
            // The link is shown only while access by link is on.
            linkContainer.setVisible(model.accessForLink)
            link.text = model.link
        }.add()
    }

    companion object {
        fun newInstance(model: AccessSettingsModel) = AccessSettingsFragment().apply {
            // The model is stored as Serializable under "access_settings_model", so
            // AccessSettingsModel must be Serializable.
            arguments = Bundle().apply { putSerializable("access_settings_model", model) }
        }
    }
}
