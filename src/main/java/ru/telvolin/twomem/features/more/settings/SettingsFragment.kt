package ru.telvolin.twomem.features.more.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar

import io.reactivex.android.schedulers.AndroidSchedulers

import ru.telvolin.twomem.R
import app.core.WebEventListener
import ru.telvolin.twomem.common.debug.DebugActivity
import ru.telvolin.twomem.common.extensions.allViewsOf
import ru.telvolin.twomem.common.extensions.asPhone
import ru.telvolin.twomem.common.extensions.disposeOnExit
import ru.telvolin.twomem.common.extensions.gone
import ru.telvolin.twomem.common.extensions.isVisible
import ru.telvolin.twomem.common.extensions.observeOnMain
import ru.telvolin.twomem.common.extensions.visible
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.ui.base.NamedEventWithPayload
import ru.telvolin.twomem.features.WebViewDelegate
import app.more.aboutapp.AboutAppScreen
import app.autoload.AutoLoadScreen
import app.injection.settings.PushSettingsFragmentFactory
import app.support2.SupportScreen
import app.data.SecurityScreen
import app.provider.limits.TariffChoiceScreen
import app.core2.Screen

class SettingsFragment:
    ScreenFragment<SettingsViewModel>(SettingsViewModel::class.java, R.layout.fragment_settings),
    View.OnClickListener {

    companion object {
        private const val HIDE_PROGRESS_WEB_VIEW = "hide_progress_web_view"
        private const val SHOW_PROGRESS_WEB_VIEW = "show_progress_web_view"
        private const val HIDE_WEB_SSO = "hide_web_sso"
        private const val SHOW_WEB_VIEW = "show_web_view"
        private const val SHOW_ERROR = "show_error"
    }

    private val webViewDelegate = WebViewDelegate()
    override var isNothingResize = true

    private fun checkViewsOnDisable(enable: Boolean, vararg view: View) =
        view.forEach { it.alpha = if (enable) 1f else 0.6f }

    override fun onBackPressed(): Boolean {
        val webSso = requireView().findViewById<WebView>(R.id.webSso)
        return if (webSso.isVisible) {
            obtainEvent(Event(HIDE_WEB_SSO))
            true
        } else super.onBackPressed()
    }

    override fun updateNavigationComponents() {
        with(navigationInfo) {
            reset()
            toolbar.title = getString(R.string.title_more)
            withTabItem(R.id.more)
            withScreen(Screen.MORE)
            showBottomBar()
            commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.buttonsContainer)
            .allViewsOf()
            .filter { it.isClickable }
            .forEach { it.setOnClickListener(this) }
        requireView().findViewById<ImageView>(R.id.logout).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.retry).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.debug).isVisible = false

        viewModel.clearState()

        webViewDelegate.setupCardListener = object : WebEventListener {

            override fun sendEvent(name: String) {
                obtainEvent(Event(name))
            }

            override fun sendSsoResult(bindingId: String, userId: String, msisdn: String) {
                viewModel.sendSsoResult(bindingId, userId, msisdn)
            }

        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tariff -> {
                viewModel.trackEvent("pomenyat_tarif")
                viewModel.navigator().openScreen(TariffChoiceScreen("change"))
            }
            R.id.autoLoad -> {
                viewModel.trackEvent("avtozagruzka")
                viewModel.openScreen(AutoLoadScreen())
            }
            R.id.security -> {
                viewModel.trackEvent("bezopasnost")
                viewModel.navigator().openScreen(SecurityScreen())
            }
            R.id.push ->
                viewModel.openScreen(PushSettingsFragmentFactory())
            R.id.clearCache ->
                viewModel.clearCache()
            R.id.clearOffline ->
                viewModel.clearOffline()
            R.id.aboutApp -> {
                viewModel.trackEvent("o_prilozhenii")
                viewModel.openScreen(AboutAppScreen())
            }
            R.id.support -> {
                viewModel.trackEvent("podderzhka")
                viewModel.openScreen(SupportScreen())
            }
            R.id.moreApps -> {
                viewModel.trackEvent("drugie_prilozheniya_mts")
                try {
                    val uri = Uri.parse(getString(R.string.link_market_mts_apps))
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    val uri2 = Uri.parse(getString(R.string.link_mts_apps))
                    val intent = Intent(Intent.ACTION_VIEW, uri2)
                    startActivity(intent)
                }
            }
            R.id.logout ->
                viewModel.logout()
            R.id.retry ->
                viewModel.reloader.retry()
            R.id.changeCard ->
                viewModel.chooseCard()
            R.id.deactivateService ->
                viewModel.deactivateService()
            R.id.debug ->
                startActivity(
                    Intent(requireContext(), DebugActivity::class.java)
                )
        }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        disposeOnExit(
            viewModel.autoLoadStatus
                .observe { requireView().findViewById<TextView>(R.id.autoLoadIndicator).setText(it) }
        )

        disposeOnExit(
            viewModel.offlineSize
                .observeOnMain()
                .observe {

                    requireView().findViewById<TextView>(R.id.offlineSize).text = it.first
                    checkViewsOnDisable(it.second,
                        requireView().findViewById(R.id.offlineSize),
                        requireView().findViewById(R.id.offlineLabel))
                }
        )

        disposeOnExit(
            viewModel.cacheSizeAndEnabled
                .observeOn(AndroidSchedulers.mainThread())
                .observe {

                    requireView().findViewById<TextView>(R.id.cacheSize).text = it.first
                    checkViewsOnDisable(it.second,
                        requireView().findViewById(R.id.cacheSize),
                        requireView().findViewById(R.id.cacheLabel))
                }
        )

        disposeOnExit(
            viewModel.userSubject.hide().distinctUntilChanged()
                .observe { user ->

                    requireView().findViewById<TextView>(R.id.phone).text = user.phoneId.asPhone()
                    requireView().findViewById<TextView>(R.id.tariffIndicator).text = user.tariffName
                    requireView().findViewById<FrameLayout>(R.id.changeCard).isVisible =
                        !user.isMts && !user.lastDigitsCardNumber.isNullOrEmpty()

                    user.lastDigitsCardNumber?.let {
                        requireView().findViewById<TextView>(R.id.cardNumber).text = getString(R.string.card_info, it)
                    }
                }
        )

        disposeOnExit(
            viewModel.pushSettingsStatus
                .observe { requireView().findViewById<TextView>(R.id.pushIndicator).text = it }
        )

        disposeOnExit(
            viewModel.securityStatus
                .observe { requireView().findViewById<TextView>(R.id.securityIndicator).text = it }
        )
    }

    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        when (event.name) {
            HIDE_PROGRESS_WEB_VIEW -> view?.findViewById<ContentLoadingProgressBar>(R.id.webViewProgress)?.hide()
            SHOW_PROGRESS_WEB_VIEW -> view?.findViewById<ContentLoadingProgressBar>(R.id.webViewProgress)?.show()
            HIDE_WEB_SSO -> {
                requireView().findViewById<WebView>(R.id.webSso).gone()
                requireView().findViewById<View>(R.id.stateWarning).gone()
                requireView().findViewById<LinearLayout>(R.id.buttonsContainer).visible()
                requireView().findViewById<ContentLoadingProgressBar>(R.id.webViewProgress).hide()
            }
            SHOW_WEB_VIEW -> {
                requireView().findViewById<View>(R.id.stateWarning).gone()
                requireView().findViewById<LinearLayout>(R.id.buttonsContainer).gone()
                val url = (event as? NamedEventWithPayload)?.let { it.payload as String } ?: getString(R.string.wallet_url)
                requireView().findViewById<WebView>(R.id.webSso).run {
                    webViewDelegate.loadUrl(this, url)
                }
            }
            SHOW_ERROR -> {
                requireView().findViewById<WebView>(R.id.webSso).gone()
                requireView().findViewById<View>(R.id.stateWarning).visible()
                requireView().findViewById<LinearLayout>(R.id.buttonsContainer).gone()
                requireView().findViewById<ContentLoadingProgressBar>(R.id.webViewProgress).hide()
            }
        }
    }

}
