/*
 * Shows an upsale bottom sheet when an upload starts, listing the offers for the current selection
 * beside a web payment area. onCreateView builds and wires the view, and later subscriptions keep
 * the offer list, closability and web progress in step with the view model. While a payment is in
 * progress, swipes, the close views and back press are blocked; otherwise back hides whichever
 * sheet is visible.
 */
package ru.telvolin.twomem.features.options.upsale.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import adapters.OfferAdapterDelegate

import base.EventHandler

import bridge.BridgeListener

import com.google.android.material.bottomsheet.BottomSheetBehavior

import delegates.DelegatesManager
import delegates.ListDelegatesAdapter

import events.ScreenEvent

import extensions.viewContext

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.dialog_upsale_on_upload.*
import kotlinx.android.synthetic.main.dialog_upsale_on_upload.view.*

import listeners.FragmentClickListener

import offers.OfferItem
import offers.OffersAdapter

import progress.ContentProgressContainer
import progress.render

import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.common.presentation.ui.behaviors.BottomSheetSnapBehavior

import upload.UpsaleOnUploadViewModel

import utils.addSwipeHandler
import utils.doOnFirst
import utils.mapNotNull

import web.WebBridge
import web.WebEventHandler

/**
 * Диалог апсейла при вызове загрузки
 */
class UpsaleOnUploadDialog : ScreenDialogFragment<UpsaleOnUploadViewModel>(UpsaleOnUploadViewModel::class.java) {
    
    /**
     * Offer clicks reach the view model through the delegate, and the adapter's own listener is
     * cleared.
     */
    private val itemsAdapter: ListDelegatesAdapter<List<OfferItem>> by lazy {
        OffersAdapter(
            DelegatesManager<List<OfferItem>>().apply {
                addDelegate(OfferAdapterDelegate(viewModel::onOfferClick))
            },
        ).apply { listener = null }
    }

    val webBridge: WebBridge by lazy {
        WebBridge(viewModel)
    }
    val controller: EventHandler by lazy {
        WebEventHandler(this@UpsaleOnUploadDialog, webBridge, viewModel)
    }
    lateinit var contentProgressContainer: ContentProgressContainer
    
    /**
     * Inside apply, the synthetic properties resolve against the freshly inflated view, so the
     * wiring happens before the fragment's view is set.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.dialog_upsale_on_upload, container, false).apply {
            title.text = viewModel.getString(
                if (viewModel.offers.contentType == "video") R.string.upsale_video_title
                else R.string.upsale_files_title
            )
            setOnClickListener(FragmentClickListener(this@UpsaleOnUploadDialog))
            webBridge.listener = object : BridgeListener {
                override fun onBridgeEvent(event: String) {
                    this@UpsaleOnUploadDialog.onEvent(ScreenEvent(event))
                }
                
                override fun openUrl(url: String, successUrlOverride: String?, failUrlOverride: String?) {
                    viewModel.openPayment(url, successUrlOverride, failUrlOverride)
                }
            }
            
            contentProgressContainer = ContentProgressContainer(
                walletContainer,
                webView,
                viewContext = { context.viewContext },
            )
            
            itemsContainer.adapter = itemsAdapter.apply {
                // Seeds the list with the items for the current selection before any update
                // arrives.
                viewModel.offers.apply { setItems(items(selection.index)) }
            }
        }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        disposeOnDestroy(
            subscribeTo(
                viewModel.run {
                    // Updates with no selection are dropped, and each remaining selection is
                    // mapped to its item list.
                    offers.selectionUpdates()
                        .mapNotNull { offers.selection }
                        .map { offers.items(it.index) }
                }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnFirst {
                        // The first list that arrives expands the visible sheet; later lists only
                        // refresh the adapter.
                        getBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
                    }
            ) { items ->
                itemsAdapter.setItems(items)
                itemsAdapter.notifyDataSetChanged()
            }
        )

        disposeOnDestroy(
            subscribeTo(
                viewModel.run {
                    // Payment and wallet statuses are reduced to bare signals, because the handler
                    // only recomputes closability from the view model.
                    paymentStatus.distinctUntilChanged().map { Unit }
                        .mergeWith(walletStatus.distinctUntilChanged().map { Unit })
                }
                    .observeOn(AndroidSchedulers.mainThread())
            ) {
                // Swiping and both close views are enabled only while no payment is in progress.
                val isClosable = !viewModel.isPaymentInProgress()
                getBottomSheetBehavior()
                    ?.isSwipeable = isClosable
                walletClose.isEnabled = isClosable
                close.isEnabled = isClosable
                // The offer rows are rebound after each status change.
                itemsAdapter.notifyDataSetChanged()
            }
        )
        disposeOnDestroy(
            subscribeTo(viewModel.web.progress.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())) { newState ->
                contentProgressContainer.render(newState)
            }
        )
    }

    override fun onEvent(event: ScreenEvent) {
        super.onEvent(event)
        controller.onEvent(event)
    }

    override fun onResume() {
        super.onResume()
        // Triggers screenResumed on every resume, after the base class has run.
        viewModel.screenResumed.trigger()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both containers get swipe handling without a close callback.
        addSwipeHandler(walletContainer, walletClose)
        addSwipeHandler(upsaleContainer, close)
    }

    override fun onBackPressed(): Boolean =
        when {
            // A running payment swallows the back press, so the sheet cannot be dismissed during
            // the payment.
            viewModel.isPaymentInProgress() -> true
            else -> getBottomSheetBehavior()?.run {
                state = BottomSheetBehavior.STATE_HIDDEN
                true
            } ?: super.onBackPressed()
        }

    // Поведение видимого контейнера: сначала апсейла, затем кошелька
    @Suppress("UNCHECKED_CAST")
    private fun getBottomSheetBehavior() = (
            (upsaleContainer
                ?.takeIf { it.visibility == View.VISIBLE }
            ?: walletContainer?.takeIf { it.visibility == View.VISIBLE })
                ?.layoutParams as? CoordinatorLayout.LayoutParams
            )
            ?.behavior as? BottomSheetSnapBehavior<View>
}
