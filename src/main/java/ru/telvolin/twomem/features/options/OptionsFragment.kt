/*
 * Shows the tariff options screen: a list of options and tariffs, a progress indicator, a warning
 * panel with a reload button, and an embedded sign-on web page. Once the view exists, the
 * presenter is asked to load options. Its named screen events arrive in handleEvent, which
 * switches which of these areas is visible. The list content comes from an observable chosen by
 * the presenter's mode and is pushed into a lazily built delegate adapter. Every view is looked up
 * through findCachedView, whose cache is emptied when the view is destroyed.
 */
package ru.telvolin.twomem.features.options

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import adapters.ItemsAdapter

import auth.SsoListener

import decoration.OptionsItemDecoration

import events.PayloadEvent
import events.ScreenEvent

import extensions.listen
import extensions.makeGone
import extensions.makeVisible
import extensions.mapEach
import extensions.finishWithResult
import ru.telvolin.twomem.common.presentation.flow.bind

import listitems.PlainItemDelegate

import optionitems.OptionButtonsDelegate
import optionitems.OptionItemDelegate

import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.content.progress.MediaFlowFragmentFactory

import selection.SelectionListDelegate

import tariff.OptionsDataCombiner
import tariff.OptionsItemsMapper
import tariff.OptionsPresenter

import webauth.SsoWebLoader

import io.reactivex.Observable

class OptionsFragment : ScreenFragment<OptionsPresenter>(OptionsPresenter::class.java, R.layout.fragment_options) {

    /**
     * Views found by id, keyed by that id; emptied in onDestroyView so a recreated view hierarchy
     * is never served views from the old one.
     */
    val viewCache: MutableMap<Int, View?> = mutableMapOf()
    /**
     * Loads the sign-on page into the web view; its listener is attached in onViewCreated.
     */
    val ssoLoader = SsoWebLoader()

    /**
     * Built once, on the first read of value; the delegates are registered in this order, and the
     * list holds no items until the items observable emits.
     */
    val adapter = lazy {
        val typeBuilder = AdapterDelegatesManager<List<Any>>()
        typeBuilder.addDelegate(SelectionListDelegate(TariffsSelectionDelegate(presenter), 4))
        typeBuilder.addDelegate(PlainItemDelegate(2))
        typeBuilder.addDelegate(OptionButtonsDelegate(ShowSelectedOptionsButtonDelegate(this), ActivateOptionButtonDelegate(this)))
        typeBuilder.addDelegate(OptionItemDelegate())
        ItemsAdapter(typeBuilder).apply { items = null }
    }

    /**
     * Read from the "mode" argument in onAttach, or empty if absent; it must be set before
     * onViewCreated reads it, or lateinit throws.
     */
    lateinit var mode: String

    val isBackEnabled: Boolean = true
    /**
     * Consumes back only when the parent is TariffFlowFragment. If the presenter is also in
     * primary mode, the flow is first reset to a new root built by MediaFlowFragmentFactory. With
     * any other parent nothing happens and false is returned.
     */
    override fun onBackPressed(): Boolean {
        val doCloseParent = parentFragment is TariffFlowFragment
        val doCloseSelf = presenter.isPrimaryMode && doCloseParent

        if (doCloseSelf) {
            presenter.flowRouter().newRootScreen(MediaFlowFragmentFactory())
        }

        return doCloseParent
    }

    /**
     * Only the change-account menu item is handled; any other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.changeAccount) {
            presenter.changeAccount()
            return true
        }
        return false
    }

    /**
     * Each event name sets which of the progress, warning panel, web view and list are shown. The
     * views must exist, because the !! and casts throw otherwise. Unknown names do nothing beyond
     * the base handling.
     */
    override fun handleEvent(event: ScreenEvent) {
        super.handleEvent(event)
        when (event.name) {
            "show_progress" -> {
                findCachedView(R.id.stateWarning)!!.makeGone()
                (findCachedView(R.id.webViewProgress) as ContentLoadingProgressBar).hide()
                findCachedView(R.id.stateProgress)!!.makeVisible()
                (findCachedView(R.id.webSso) as WebView).makeGone()
                (findCachedView(R.id.optionRecycler) as RecyclerView).makeGone()
            }
            "hide_progress" -> {
                findCachedView(R.id.stateProgress)!!.makeGone()
                findCachedView(R.id.stateWarning)!!.makeGone()
                (findCachedView(R.id.webViewProgress) as ContentLoadingProgressBar).hide()
                (findCachedView(R.id.webSso) as WebView).makeGone()
                (findCachedView(R.id.optionRecycler) as RecyclerView).makeVisible()
            }
            "hide_progress_web_view" -> (findCachedView(R.id.webViewProgress) as ContentLoadingProgressBar).hide()
            "show_progress_web_view" -> (findCachedView(R.id.webViewProgress) as ContentLoadingProgressBar).show()
            "show_web_sso" -> {
                // A PayloadEvent supplies the URL in its value; any other event falls back to the
                // wallet_url string resource.
                val url = (event as? PayloadEvent)?.let { it.value as String } ?: getString(R.string.wallet_url)
                ssoLoader.load(findCachedView(R.id.webSso) as WebView, url)
            }
            "show_error" -> {
                (findCachedView(R.id.webViewProgress) as ContentLoadingProgressBar).hide()
                findCachedView(R.id.stateProgress)!!.makeGone()
                findCachedView(R.id.stateWarning)!!.makeVisible()
                (findCachedView(R.id.icon) as ImageView).setImageResource(R.drawable.pic_error)
                (findCachedView(R.id.title) as TextView).setText(R.string.common_error)
                (findCachedView(R.id.message) as TextView).setText(R.string.error_reload)
                (findCachedView(R.id.webSso) as WebView).makeGone()
                (findCachedView(R.id.optionRecycler) as RecyclerView).makeGone()
            }
            "show_connect_error" -> {
                (findCachedView(R.id.webViewProgress) as ContentLoadingProgressBar).hide()
                // Same layout as show_error; only the icon and texts say there is no network.
                findCachedView(R.id.stateProgress)!!.makeGone()
                findCachedView(R.id.stateWarning)!!.makeVisible()
                (findCachedView(R.id.icon) as ImageView).setImageResource(R.drawable.ic_pic_no_internet)
                (findCachedView(R.id.title) as TextView).setText(R.string.no_internet)
                (findCachedView(R.id.message) as TextView).setText(R.string.msg_check_network)
                (findCachedView(R.id.webSso) as WebView).makeGone()
                (findCachedView(R.id.optionRecycler) as RecyclerView).makeGone()
            }
            "close_self" -> finishWithResult(Activity.RESULT_OK, null, !isPrimaryMode)
        }
    }

    /**
     * Sets up the list and starts loading. It also prefills the warning panel with the generic
     * error and a reload button that repeats loadOptions; show_error and show_connect_error later
     * overwrite the icon and texts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.optionRecycler) as RecyclerView).layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        (findCachedView(R.id.optionRecycler) as RecyclerView).adapter = adapter.value

        (findCachedView(R.id.optionRecycler) as RecyclerView)
            .addItemDecoration(OptionsItemDecoration(requireContext(), isPrimaryMode && mode == "setup"))
        // The item decoration above gets true only when isPrimaryMode is set and mode is "setup".
        presenter.loadOptions()
        // Web loader events are routed back through handleEvent as plain ScreenEvents, and a
        // received token goes to the presenter.
        ssoLoader.listener = object : SsoListener {
            override fun onEvent(eventName: String) = handleEvent(ScreenEvent(eventName))
            override fun onToken(token: String, date: String, rawToken: String) {
                presenter.onSsoToken(token, date, rawToken)
            }
        }
        (findCachedView(R.id.icon) as ImageView).makeVisible()
        (findCachedView(R.id.title) as TextView).makeVisible()
        (findCachedView(R.id.message) as TextView).makeVisible()

        (findCachedView(R.id.icon) as ImageView).setImageResource(R.drawable.pic_error)
        (findCachedView(R.id.title) as TextView).setText(R.string.common_error)
        (findCachedView(R.id.message) as TextView).setText(R.string.error_reload)

        (findCachedView(R.id.primaryAction) as Button).makeVisible()
        (findCachedView(R.id.secondaryAction) as Button).makeGone()

        (findCachedView(R.id.primaryAction) as Button).setText(R.string.reload)
        (findCachedView(R.id.primaryAction) as Button).setOnClickListener { presenter.loadOptions() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or a missing key give an empty mode, which the "setup" check treats as
        // not setup.
        mode = arguments?.getString("mode") ?: ""
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // In "change" mode the list shows only the tariff data. Otherwise combineLatest first
        // emits once both sources have emitted, then again on each later emission of either,
        // merging the latest tariff data with the mapped options through OptionsDataCombiner.
        val items = when (presenter.mode) {
            "change" -> presenter.tariffScreenData
            else -> Observable.combineLatest(
                presenter.tariffScreenData,
                presenter.optionsRepository.observeOptions().mapEach(OptionsItemsMapper),
                OptionsDataCombiner
            )
        }

        bind(items.listen {
            // The whole list is replaced and redrawn on every emission.
            adapter.value.setItems(it)
            adapter.value.notifyDataSetChanged()
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view or finds it under the current root view. Only non-null results are
     * cached, so a lookup made while there is no view returns null and is retried on the next
     * call.
     */
    fun findCachedView(@IdRes viewId: Int): View? {
        var cachedView = viewCache[viewId]
        if (cachedView == null) {
            cachedView = view?.findViewById(viewId)
            if (cachedView != null) {
                viewCache[viewId] = cachedView
            }
        }
        return cachedView
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
