/*
 * Shows an upsale bottom sheet for an option after an event, with a description, a price, a setup
 * button and an embedded web payment area. Subscriptions feed web progress and the setup-blocked
 * state from the view model into the views. A WebBridge turns web events into ScreenEvents for
 * onEvent, where WebEventHandler handles them after the base class. Payment URLs from the bridge
 * go to the view model's openPayment.
 */
package ru.telvolin.twomem.features.options.upsale.event

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import base.EventHandler

import bridge.BridgeListener

import com.google.android.material.bottomsheet.BottomSheetBehavior

import di.FlowComponent

import events.ScreenEvent

import extensions.viewContext

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.dialog_upsale.*

import listeners.FragmentClickListener

import options.UpsaleOnEventViewModel

import progress.ContentProgressContainer
import progress.render

import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.App
import ru.telvolin.twomem.app.flowComponent
import ru.telvolin.twomem.common.presentation.flow.FlowFragment
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.features.media.MediaFlowFragment

import utils.addSwipeHandler

import web.WebBridge
import web.WebEventHandler

/**
 * Диалог апсейла по событию
 */
class UpsaleOnEventDialog : ScreenDialogFragment<UpsaleOnEventViewModel>(UpsaleOnEventViewModel::class.java) {
    
    val contentViewModel: WebBridge by lazy {
        WebBridge(viewModel)
    }
    /**
     * Uses the same WebBridge instance as contentViewModel, so both are bound to one view model.
     */
    val controller: EventHandler by lazy {
        WebEventHandler(this@UpsaleOnEventDialog, contentViewModel, viewModel)
    }
    lateinit var contentProgressContainer: ContentProgressContainer
    
    /**
     * Takes its dependency graph from the media flow's component on the application object, not
     * from the passed context.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFlow(context: Context?): FlowComponent {
        return (requireContext().applicationContext as App)
            .flowComponent(MediaFlowFragment::class.java as Class<FlowFragment<*>>)
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_upsale, container, false)

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // distinctUntilChanged skips repeated progress states, and rendering is moved to the main
        // thread because it touches views.
        disposeOnDestroy(
            subscribeTo(viewModel.web.progress.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())) { newState ->
                contentProgressContainer.render(newState)
            }
        )
        disposeOnDestroy(
            subscribeTo(viewModel.isSetupBlocked) { blocked ->
                setupOption.isEnabled = !blocked
            }
        )
    }

    override fun onEvent(event: ScreenEvent) {
        super.onEvent(event)
        controller.onEvent(event)
    }

    /**
     * Back press hides the sheet and is consumed when upsaleContainer has a BottomSheetBehavior;
     * otherwise the base class decides.
     */
    override fun onBackPressed(): Boolean {
        return (upsaleContainer.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            .let { behavior -> behavior as? BottomSheetBehavior<*> }
            ?.run {
            state = BottomSheetBehavior.STATE_HIDDEN
            true
        } ?: super.onBackPressed()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swiping either container away or tapping its close view triggers the view model's close.
        addSwipeHandler(walletContainer, walletClose) {
            viewModel.close.trigger()
        }
        addSwipeHandler(upsaleContainer, close) {
            viewModel.close.trigger()
        }

        contentProgressContainer = ContentProgressContainer(
            walletContainer,
            webView,
            viewContext = { view.context.viewContext },
        )

        // Clicks on the setup button are routed to the fragment's click handling.
        setupOption.setOnClickListener(FragmentClickListener(this))
        
        // The listener is set after the views exist, so string events from the bridge become
        // ScreenEvents and web payment links go to openPayment.
        contentViewModel.listener = object : BridgeListener {
            override fun onBridgeEvent(event: String) {
                this@UpsaleOnEventDialog.onEvent(ScreenEvent(event))
            }
            
            override fun openUrl(url: String, successUrlOverride: String?, failUrlOverride: String?) {
                viewModel.openPayment(url, successUrlOverride, failUrlOverride)
            }
        }
        
        val descriptionString = viewModel.getString(R.string.upsale_description_regular,
            "\"${viewModel.option.name}\"")
        val boldPart = descriptionString + (viewModel.option.extraDescription()
            ?.let { viewModel.getString(R.string.upsale_description_bold, it) } ?: " ")
        
        // Only the appended extra part is bold: with 20 characters of regular text and 15 of extra
        // text, the span covers 20 to 35. With no extra description, a single space is appended
        // and becomes the bold range.
        val boldStart = descriptionString.length
        val boldEnd = boldPart.length
        val spannable = SpannableStringBuilder(boldPart)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            boldStart,
            boldEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The option's price and period are the format arguments for the price string.
        val priceString = viewModel.getString(R.string.upsale_price, viewModel.option.price, viewModel.option.period)
        description.text = spannable
        price.text = priceString
    }
}
