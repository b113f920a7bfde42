/*
 * Shows a premium offer as a bottom sheet whose layout, texts and availability list come from the
 * view model's premiumState. The sheet is built hidden in onCreateView, then expanded in
 * onSheetShown, and a state callback reacts when it returns to the hidden state. On that hide it
 * may log a swipe-close analytics event and run the close command, then dismisses the dialog
 * unless a dismissal is already under way. Button taps and the final onShown call are forwarded to
 * the view model, which owns all decisions.
 */
package ru.telvolin.twomem.features.premium.banner

import analytics.AnalyticsEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.recyclerview.widget.RecyclerView
import delegates.DelegateManager
import delegates.ItemAdapter
import di.DialogComponent
import items.DelegationAdapter
import items.ListItem
import premium.PremiumDelegate
import premium.PremiumViewModel
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.common.presentation.ui.behaviors.BottomSheetSnapBehavior
import java.util.Locale

class PremiumDialog : ScreenDialogFragment<PremiumViewModel>(PremiumViewModel::class.java) {

    override fun getTheme(): Int = R.style.ScreenDialogTheme_Dark

    override fun isSheetMode() = true

    val viewCache = mutableMapOf<Int, View>()

    lateinit var behavior: BottomSheetSnapBehavior<View>

    override fun createComponent(context: Context): DialogComponent = buildDefaultComponent(context)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewState = viewModel.premiumState

        // Only the banner type "action" selects the upgradeable layout; a null state, null banner
        // or any other type falls back to dialog_premium.
        @LayoutRes val layoutRes = when (viewState?.premiumBanner?.type()) {
            "action" -> R.layout.dialog_premium_upgradeable
            else -> R.layout.dialog_premium
        }
        val view = inflater.inflate(layoutRes, container, false)

        // behavior is assigned here, so onCreateView must run before onSheetShown reads it, or the
        // lateinit access throws.
        behavior = BottomSheetSnapBehavior.from(view.findViewById<FrameLayout>(R.id.premiumContainer))

        // Buttons
        view.findViewById<ImageView>(R.id.close).setOnClickListener { viewModel.onCloseClicked() }
        // The excellent, detail and close views are looked up without null checks, so both layouts
        // must contain them.
        view.findViewById<Button>(R.id.excellent).setOnClickListener { viewModel.onExcellentClicked() }
        view.findViewById<Button>(R.id.detail).setOnClickListener { viewModel.onDetailClicked() }

        // RecyclerView
        view.findViewById<RecyclerView>(R.id.availabilities).adapter = adapter

        // Behavior
        behavior.isDraggable = true
        behavior.isHideable = true
        behavior.skipCollapsed = true
        // 5: hidden
        behavior.state = 5
        val sheetBehavior = behavior
        val stateCallback = object : BottomSheetSnapBehavior.StateCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Reacts to every move into the hidden state (5), whether it comes from a drag or
                // from code.
                if (newState == 5) {
                    val model = viewModel
                    // Both the analytics event and closeCommand run only when the model asks for
                    // it, so a hide without shouldReportClose just dismisses.
                    if (model.shouldReportClose) {
                        val analytics = model.analytics
                        val screen = model.screenName
                        val premium = model.premiumType
                        // premiumType is lowercased with the device's default locale before being
                        // sent as the product name.
                        analytics.tracker.track(
                            AnalyticsEvent(
                                screenKey = screen,
                                event = "premium",
                                eventAction = "element_swipe",
                                eventLabel = "zakryt",
                                eventContent = "popup",
                                productName = premium.lowercase(Locale.getDefault())
                            )
                        )
                        model.closeCommand.execute()
                    }
                    // dismissSheet is called only while isDismissing is false, so a hide caused by
                    // a dismissal already in progress does not start a second one.
                    if (!isDismissing) { dismissSheet() }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }
        if (!sheetBehavior.callbacks.contains(stateCallback)) {
            sheetBehavior.callbacks.add(stateCallback)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewState = viewModel.premiumState

        // With no state, only the placeholder is shown: the list stays empty and the titles and
        // detail text keep their layout values.
        if (viewState == null) {
            showPlaceholder(view)
        } else {
            adapter.setItems(viewState.availabilities)
            adapter.notifyDataSetChanged()

            // The title and description views are looked up as nullable and skipped when absent,
            // and a null text leaves the layout's text unchanged.
            view.findViewById<TextView?>(R.id.actionTitle)?.run { viewState.premiumBanner.title()?.let { text = it } }
            view.findViewById<TextView?>(R.id.actionDescription)?.run { viewState.premiumBanner.description()?.let { text = it } }
            view.findViewById<Button>(R.id.detail).text = viewState.premiumBanner.action()
        }

        // Posting runs onShown after the current UI pass, once the filled view has been handed
        // back to the framework.
        view.post { viewModel.onShown() }
    }

    /**
     * The adapter is built once with the fragment and renders items only through PremiumDelegate,
     * with no click listener attached.
     */
    val adapter: ItemAdapter<List<ListItem>> = DelegationAdapter<ListItem>(
        delegatesManager = DelegateManager<ListItem>().apply {
            addDelegate(PremiumDelegate())
        }
    ).apply { clickListener = null }

    /**
     * Expands the sheet that onCreateView left hidden, which makes it slide into view.
     */
    override fun onSheetShown(view: View, sheet: View) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
