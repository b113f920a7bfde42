/*
 * Shows a list of tariffs from the presenter and lets the user pick one. The screen switches
 * between the list, a progress state, an error panel and an embedded web page. The "mode"
 * argument, read in onAttach, must be set before the toolbar and the view are built, because it
 * decides the toolbar setup and whether the Next button shows. Named events arrive through
 * obtainEvent, both from the presenter and from web page callbacks that WebViewDelegate forwards.
 * Each event name shows or hides the same fixed set of views.
 */
package ru.telvolin.twomem.features.tariff

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import ru.telvolin.twomem.R
import app.core.SetupCardListener
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.show
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.ui.decoration.BaseListItem
import ru.telvolin.twomem.common.presentation.ui.adapters.DelegationAdapter
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.ui.base.NamedEventWithPayload
import app.sso.WebViewDelegate
import app.content.progress.MediaFlowFragmentFactory
import app.tariff.items.TariffItemDelegate
import app.tariff.items.TariffSpacingDecoration
import app.provider.limits.TariffChoiceClickHandler
import app.provider.limits.TariffChoicePresenter
import app.provider.limits.TariffFlagListener
import app.provider.limits.TariffItemSelectAction
import app.provider.limits.TariffModeProvider
import app.provider.limits.TariffSelectListener
import ru.telvolin.twomem.features.options.TariffFlowFragment

class TariffChoiceFragment : ScreenFragment<TariffChoicePresenter>(
    TariffChoicePresenter::class.java,
    R.layout.fragment_tariff_choice,
) {

    /**
     * Starts true and is read only through isNothingResize.
     */
    private var nothingResize: Boolean = true

    /**
     * Lazy, so the four handlers get this fragment once it exists. One TariffItemDelegate draws
     * every list item. The first access comes from the tariffs subscription or from onViewCreated.
     */
    private val adapter by lazy {
        DelegationAdapter(
            AdapterDelegatesManager<List<BaseListItem>>().addDelegate(
                TariffItemDelegate(
                    TariffChoiceClickHandler(this),
                    TariffModeProvider(this),
                    TariffItemSelectAction(this),
                    TariffSelectListener(this)
                )
            )
        )
    }

    /**
     * Loads pages into the webSso view. Its setupCardListener is set in onViewCreated.
     */
    private val webViewDelegate = WebViewDelegate()

    /**
     * Reading this before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var mode: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing arguments bundle or key gives an empty string, which
        // updateNavigationComponents then rejects.
        mode = arguments?.getString("mode").orEmpty()
    }

    /**
     * Returning true consumes the press. Outside TariffFlowFragment it returns false, so default
     * back handling runs.
     */
    override fun onBackPressed(): Boolean {
        return when {
            parentFragment is TariffFlowFragment &&
                viewModel.flowStarted -> {
                // Once the flow has started, back replaces the flow's root screen with the media
                // flow instead of popping this screen.
                viewModel.flowRouter().newRootScreen(MediaFlowFragmentFactory())
                true
            }
            // inside the tariff flow the back press is consumed until the flow has started
            parentFragment is TariffFlowFragment &&
                !viewModel.flowStarted -> true
            else -> false
        }
    }

    override fun updateNavigationComponents() {
        // Clears the previous screen's title, menu and indicator so they do not carry over.
        navigationInfoBuilder.reset()

        // Only "setup" and "change" are accepted. Any other value, including the empty default,
        // throws.
        when (mode) {
            "setup" -> {
                navigationInfoBuilder.navigationInfo.title = getString(R.string.choice_tariff_title)
                navigationInfoBuilder.navigationInfo.menuRes = R.menu.tariff_menu
                // The also block runs pushNavigationInfo only after the chain has applied the home
                // indicator setting.
                navigationInfoBuilder
                    .clearHomeIndicator()
                    .also {
                        navigationInfoBuilder.pushNavigationInfo()
                    }
            }
            "change" -> {
                navigationInfoBuilder.navigationInfo.title = getString(R.string.change_tariff_title)
                navigationInfoBuilder
                    .withHomeIndicator()
                    .withTabItemId(R.id.more)
                    .also {
                        navigationInfoBuilder.pushNavigationInfo()
                    }
            }
            else -> throw IllegalStateException("unknown mode $mode")
        }
    }

    fun isNothingResize(): Boolean {
        return nothingResize
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // Every emission replaces all items and redraws the whole list.
        viewModel.tariffs.safeSubscribe {
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        }.add()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.tariffRecycler).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.tariffRecycler).adapter = adapter

        requireView().findViewById<RecyclerView>(R.id.tariffRecycler).addItemDecoration(
            TariffSpacingDecoration(requireContext())
        )

        requireView().findViewById<MaterialButton>(R.id.tariffNext).setOnClickListener {
            // Next passes null rather than a list item. Single item picks go through the handlers
            // given to the adapter.
            viewModel.selectTariff(null)
        }
        // Next is visible only in "setup" mode. The hide_progress event re-applies this same rule.
        requireView().findViewById<MaterialButton>(R.id.tariffNext).setVisible(mode == "setup")

        // Results come back through the tariffs subscription made in subscribeToEvents.
        viewModel.loadTariffs()

        // Event names from the web page take the same obtainEvent path as presenter events. The
        // SSO result is submitted together with whatever tariff is selected at that moment.
        webViewDelegate.setupCardListener = object : SetupCardListener {
            override fun sendEvent(name: String) {
                obtainEvent(Event(name))
            }

            override fun sendSsoResult(bindingId: String, userId: String, msisdn: String) {
                viewModel.submitSso(true, viewModel.selectedTariff, bindingId, userId, msisdn)
            }
        }

        viewModel.onViewReady()

        // Fills the warning panel with generic error text and a single Reload button. The
        // stateWarning container stays hidden until show_error or show_connect_error shows it.
        requireView().findViewById<ImageView>(R.id.icon).show()
        requireView().findViewById<TextView>(R.id.title).show()
        requireView().findViewById<TextView>(R.id.message).show()
        requireView().findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_pic_error)
        requireView().findViewById<TextView>(R.id.title).setText(R.string.common_error)
        requireView().findViewById<TextView>(R.id.message).setText(R.string.error_reload)
        requireView().findViewById<Button>(R.id.primaryAction).show()
        requireView().findViewById<Button>(R.id.secondaryAction).hide()
        requireView().findViewById<Button>(R.id.primaryAction).setText(R.string.reload)
        requireView().findViewById<Button>(R.id.primaryAction).setOnClickListener {
            // Reload calls nextAction for both error variants, because only this listener is ever
            // attached.
            viewModel.nextAction()
        }
    }

    /**
     * Only changeAccount is handled. It asks for confirmation, and the positive button runs
     * TariffFlagListener with the presenter.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.changeAccount -> {
                viewModel.showAlert(
                    AlertParams(
                        messageRes = R.string.change_account_text,
                        positiveTextRes = R.string.common_yes,
                        cancelTextRes = R.string.common_cancel,
                        onPositive = TariffFlagListener(viewModel)
                    )
                )
                return true
            }
        }
        // False lets other menu handlers process the item.
        return false
    }

    override fun obtainEvent(event: Event) {
        // The base class handles its events first. Names not listed below are ignored here.
        super.obtainEvent(event)
        when (event.name) {
            "close_self" -> {
                // Reports success with no result data.
                viewModel.onResult(Activity.RESULT_OK, null)
            }
            "hide_progress" -> {
                // Returns to the list: every other state view is hidden and only the scroll view
                // is shown.
                requireView().findViewById<MaterialButton>(R.id.tariffNext).setVisible(mode == "setup")
                requireView().findViewById<View>(R.id.stateProgress).hide()
                requireView().findViewById<View>(R.id.stateWarning).hide()
                requireView().findViewById<ContentLoadingProgressBar>(R.id.webViewProgress).hide()
                requireView().findViewById<WebView>(R.id.webSso).hide()
                requireView().findViewById<NestedScrollView>(R.id.tariffScrollView).show()
            }
            "hide_progress_web_view" -> {
                // Only the web page's progress bar changes. The rest of the screen stays as it is.
                requireView().findViewById<ContentLoadingProgressBar>(R.id.webViewProgress).hide()
            }
            "show_progress_web_view" -> {
                requireView().findViewById<ContentLoadingProgressBar>(R.id.webViewProgress).show()
            }
            "show_progress" -> {
                // Hides everything except the stateProgress view, including the list and the web
                // page.
                requireView().findViewById<MaterialButton>(R.id.tariffNext).hide()
                requireView().findViewById<View>(R.id.stateWarning).hide()
                requireView().findViewById<ContentLoadingProgressBar>(R.id.webViewProgress).hide()
                requireView().findViewById<View>(R.id.stateProgress).show()
                requireView().findViewById<WebView>(R.id.webSso).hide()
                requireView().findViewById<NestedScrollView>(R.id.tariffScrollView).hide()
            }
            "show_web_sso" -> {
                // The URL comes from the payload when the event carries one, and the cast throws
                // if that payload is not a String. A plain Event("show_web_sso") loads the
                // wallet_url resource. This branch does not change the visibility of webSso.
                val url = (event as? NamedEventWithPayload)?.let { it.payload as String } ?: getString(R.string.wallet_url)
                webViewDelegate.loadUrl(requireView().findViewById<WebView>(R.id.webSso), url)
            }
            "show_error" -> {
                // The icon and texts are written again because show_connect_error may have
                // replaced them in the shared panel.
                requireView().findViewById<MaterialButton>(R.id.tariffNext).hide()
                requireView().findViewById<ContentLoadingProgressBar>(R.id.webViewProgress).hide()
                requireView().findViewById<View>(R.id.stateProgress).hide()
                requireView().findViewById<View>(R.id.stateWarning).show()
                requireView().findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_pic_error)
                requireView().findViewById<TextView>(R.id.title).setText(R.string.common_error)
                requireView().findViewById<TextView>(R.id.message).setText(R.string.error_reload)
                requireView().findViewById<WebView>(R.id.webSso).hide()
                requireView().findViewById<NestedScrollView>(R.id.tariffScrollView).hide()
            }
            "show_connect_error" -> {
                // Same layout as show_error, with the no-internet icon and network message
                // instead.
                requireView().findViewById<MaterialButton>(R.id.tariffNext).hide()
                requireView().findViewById<ContentLoadingProgressBar>(R.id.webViewProgress).hide()
                requireView().findViewById<View>(R.id.stateProgress).hide()
                requireView().findViewById<View>(R.id.stateWarning).show()
                requireView().findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.ic_pic_no_internet)
                requireView().findViewById<TextView>(R.id.title).setText(R.string.no_internet)
                requireView().findViewById<TextView>(R.id.message).setText(R.string.msg_check_network)
                requireView().findViewById<WebView>(R.id.webSso).hide()
                requireView().findViewById<NestedScrollView>(R.id.tariffScrollView).hide()
            }
        }
    }

    override fun onDestroy() {
        // The presenter is told before the base class tears the fragment down.
        viewModel.onScreenDestroyed()
        super.onDestroy()
    }

    companion object
}
