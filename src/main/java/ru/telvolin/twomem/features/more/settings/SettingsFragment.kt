/*
 * Runs the settings screen. It sends taps on rows to the presenter, which tracks events and
 * navigates, and it binds presenter streams to the indicator texts. It also switches between three
 * modes: the button list, an embedded web view for the SSO flow, and an error warning. Page events
 * from WebViewDelegate reach obtainEvent through the listener set in onViewCreated, and
 * obtainEvent shows or hides views by event name. A back press closes the web view before it
 * leaves the screen.
 */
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
import app.core.SetupCardListener
import ru.telvolin.twomem.common.debug.DebugActivity
import ru.telvolin.twomem.common.extensions.childViews
import android.telephony.PhoneNumberUtils
import ru.telvolin.twomem.common.extensions.gone
import ru.telvolin.twomem.common.extensions.isVisible
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.visible
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.ui.base.NamedEventWithPayload
import app.sso.WebViewDelegate
import app.more.aboutapp.AboutAppScreen
import app.autoload.AutoLoadScreen
import app.injection.settings.PushSettingsFragmentFactory
import app.support2.SupportScreen
import app.data.SecurityScreen
import app.provider.limits.TariffChoiceScreen
import app.core2.Screen
import app.settings.SettingsPresenter

class SettingsFragment:
    ScreenFragment<SettingsPresenter>(SettingsPresenter::class.java, R.layout.fragment_settings),
    View.OnClickListener {

    /**
     * Event names that obtainEvent matches. The web view delegate can also send them by name
     * through sendEvent.
     */
    companion object {
        private const val HIDE_PROGRESS_WEB_VIEW = "hide_progress_web_view"
        private const val SHOW_PROGRESS_WEB_VIEW = "show_progress_web_view"
        private const val HIDE_WEB_SSO = "hide_web_sso"
        private const val SHOW_WEB_VIEW = "show_web_view"
        private const val SHOW_ERROR = "show_error"
    }

    /**
     * One delegate per fragment instance. Its listener is assigned in onViewCreated, which sends
     * page events into obtainEvent and SSO results to the presenter.
     */
    private val webViewDelegate = WebViewDelegate()
    var isNothingResize = true

    /**
     * Only changes appearance: a false flag sets alpha to 0.6 and a true flag sets it to 1. Clicks
     * stay enabled either way. For example, an offline pair with second = false dims both the size
     * and its label.
     */
    private fun checkViewsOnDisable(enable: Boolean, vararg view: View) =
        view.forEach { it.alpha = if (enable) 1f else 0.6f }

    /**
     * While the web view is visible, back posts HIDE_WEB_SSO to restore the button list and
     * returns true so the screen stays. Otherwise the base handling decides.
     */
    override fun onBackPressed(): Boolean {
        val webSso = requireView().findViewById<WebView>(R.id.webSso)
        return if (webSso.isVisible()) {
            obtainEvent(Event(HIDE_WEB_SSO))
            true
        } else super.onBackPressed()
    }

    /**
     * Reset comes first so values from an earlier screen are not carried over. Push comes last,
     * after the title, tab and screen are set.
     */
    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            reset()
            navigationInfo.title = getString(R.string.title_more)
            withTabItemId(R.id.more)
            setScreen(Screen.MORE)
            pushNavigationInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only clickable children of the container get this listener. A new row needs to be
        // clickable in the layout and have a matching case in onClick.
        requireView().findViewById<LinearLayout>(R.id.buttonsContainer)
            .childViews()
            .filter { it.isClickable }
            .forEach { it.setOnClickListener(this) }
        requireView().findViewById<ImageView>(R.id.logout).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.retry).setOnClickListener(this)
        // The debug button is always hidden here.
        requireView().findViewById<Button>(R.id.debug).setVisible(false)

        viewModel.clearState()

        webViewDelegate.setupCardListener = object : SetupCardListener {

            // Names sent by the page go through the same dispatch as local events. For example,
            // "show_progress_web_view" shows the progress bar.
            override fun sendEvent(name: String) {
                obtainEvent(Event(name))
            }

            override fun sendSsoResult(bindingId: String, userId: String, msisdn: String) {
                viewModel.sendSsoResult(bindingId, userId, msisdn)
            }

        }
    }

    /**
     * Dispatches on view id. An id with no case does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tariff -> {
                viewModel.trackEvent("pomenyat_tarif")
                viewModel.navigateTo(TariffChoiceScreen("change"))
            }
            R.id.autoLoad -> {
                viewModel.trackEvent("avtozagruzka")
                viewModel.navigateTo(AutoLoadScreen())
            }
            R.id.security -> {
                viewModel.trackEvent("bezopasnost")
                viewModel.navigateTo(SecurityScreen())
            }
            R.id.push ->
                viewModel.navigateTo(PushSettingsFragmentFactory())
            R.id.clearCache ->
                viewModel.clearCache()
            R.id.clearOffline ->
                viewModel.clearOffline()
            R.id.aboutApp -> {
                viewModel.trackEvent("o_prilozhenii")
                viewModel.navigateTo(AboutAppScreen())
            }
            R.id.support -> {
                viewModel.trackEvent("podderzhka")
                viewModel.navigateTo(SupportScreen())
            }
            R.id.moreApps -> {
                viewModel.trackEvent("drugie_prilozheniya_mts")
                // Tries the first link. If no activity can handle it and ActivityNotFoundException
                // is thrown, it opens the second link instead.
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
                viewModel.refresh()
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

    /**
     * Calls super first, then binds one indicator per presenter stream. Each subscription is
     * passed to add().
     */
    override fun subscribeToEvents() {
        super.subscribeToEvents()

        viewModel.autoLoadStatus
            .safeSubscribe { requireView().findViewById<TextView>(R.id.autoLoadIndicator).setText(it) }
            .add()

        // Each value pairs the display text with an enabled flag. It is observed on the main
        // thread because Android views must only be changed there.
        viewModel.offlineSize
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe {

                    requireView().findViewById<TextView>(R.id.offlineSize).text = it.first
                    checkViewsOnDisable(it.second,
                        requireView().findViewById(R.id.offlineSize),
                        requireView().findViewById(R.id.offlineLabel))
                }
                .add()

        viewModel.cacheSizeAndEnabled
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe {

                    requireView().findViewById<TextView>(R.id.cacheSize).text = it.first
                    checkViewsOnDisable(it.second,
                        requireView().findViewById(R.id.cacheSize),
                        requireView().findViewById(R.id.cacheLabel))
                }
                .add()

        // distinctUntilChanged skips a user equal to the previous one, so the views are not bound
        // again for repeated emissions.
        viewModel.userSubject.hide().distinctUntilChanged()
                .safeSubscribe { user ->

                    requireView().findViewById<TextView>(R.id.phone).text = PhoneNumberUtils.formatNumber(user.phoneId, "RU") ?: user.phoneId
                    requireView().findViewById<TextView>(R.id.tariffIndicator).text = user.tariffName
                    // The change-card row shows only for non-MTS users with card digits. A null or
                    // empty value hides it.
                    requireView().findViewById<FrameLayout>(R.id.changeCard).setVisible(
                        !user.isMts && !user.lastDigitsCardNumber.isNullOrEmpty())

                    // A null value leaves the old card text in place. An empty string is still
                    // formatted, but the row is hidden anyway.
                    user.lastDigitsCardNumber?.let {
                        requireView().findViewById<TextView>(R.id.cardNumber).text = getString(R.string.card_info, it)
                    }
                }
                .add()

        viewModel.pushSettingsStatus
            .safeSubscribe { requireView().findViewById<TextView>(R.id.pushIndicator).text = it }
            .add()

        viewModel.securityStatus
            .safeSubscribe { requireView().findViewById<TextView>(R.id.securityIndicator).text = it }
            .add()
    }

    /**
     * The base class handles every event first. Only the five names below change views here, and
     * any other name is left to super.
     */
    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        when (event.name) {
            // Both progress branches use the nullable view, so they do nothing when the fragment
            // has no view. The other branches use requireView, which throws IllegalStateException
            // in that case.
            HIDE_PROGRESS_WEB_VIEW -> view?.findViewById<ContentLoadingProgressBar>(R.id.webViewProgress)?.hide()
            SHOW_PROGRESS_WEB_VIEW -> view?.findViewById<ContentLoadingProgressBar>(R.id.webViewProgress)?.show()
            // Goes back to list mode: hides the web view, warning and progress bar, and shows the
            // buttons again.
            HIDE_WEB_SSO -> {
                requireView().findViewById<WebView>(R.id.webSso).gone()
                requireView().findViewById<View>(R.id.stateWarning).gone()
                requireView().findViewById<LinearLayout>(R.id.buttonsContainer).visible()
                requireView().findViewById<ContentLoadingProgressBar>(R.id.webViewProgress).hide()
            }
            SHOW_WEB_VIEW -> {
                requireView().findViewById<View>(R.id.stateWarning).gone()
                requireView().findViewById<LinearLayout>(R.id.buttonsContainer).gone()
                // If the event is a NamedEventWithPayload, its payload is the URL and must be a
                // String, or the cast throws ClassCastException. Any other event loads wallet_url.
                val url = (event as? NamedEventWithPayload)?.let { it.payload as String } ?: getString(R.string.wallet_url)
                // This branch does not make the web view visible itself. Loading is handed to the
                // delegate with this view.
                requireView().findViewById<WebView>(R.id.webSso).run {
                    webViewDelegate.loadUrl(this, url)
                }
            }
            // Error mode shows only the warning. From there the retry button calls refresh on the
            // presenter.
            SHOW_ERROR -> {
                requireView().findViewById<WebView>(R.id.webSso).gone()
                requireView().findViewById<View>(R.id.stateWarning).visible()
                requireView().findViewById<LinearLayout>(R.id.buttonsContainer).gone()
                requireView().findViewById<ContentLoadingProgressBar>(R.id.webViewProgress).hide()
            }
        }
    }

}
