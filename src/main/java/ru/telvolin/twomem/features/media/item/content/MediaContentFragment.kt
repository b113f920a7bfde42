/*
 * A base list fragment for media grids that connects a MediaContentViewModel's selection-mode,
 * change and content-state streams to the adapter, the refresh layout, the progress container and
 * the toolbar. onCreate subscribes the streams that redraw adapter rows, and subscribeToEvents
 * subscribes the ones that update the navigation title, the tab highlight and, in picker mode, the
 * result button. Back presses and the cancel menu item leave selection mode, or leave the screen
 * in picker mode. Preview rows send their clicks and long clicks to the view model through
 * ItemActionListener. The event subscriptions cast this to GalleryFragment, so a subclass that is
 * not a GalleryFragment throws ClassCastException there.
 */
package ru.telvolin.twomem.features.media.item.content

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.vibrate
import app.ui.listener.OnItemClickListener
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.view.ListFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.ui.base.NamedEventWithPayload
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import app.content.progress.ContentProgressContainer
import app.gallery.model.MediaItem2
import app.gallery.model.PreviewDelegate
import app.gallery.model.ShareProgressDialog
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment

abstract class MediaContentFragment<T : BaseListItem, Vm : MediaContentViewModel<T, *>>(
    type: Class<Vm>,
    layout: Int = 0
) : ListFragment<Vm>(type, layout) {

    /**
     * Lazy because requireContext only works once the fragment is attached; the dialog is first
     * built on a "Show progressCount" event.
     */
    private val progress by lazy { ShareProgressDialog(requireContext()) }

    protected abstract val contentProgressContainer: ContentProgressContainer

    protected abstract val refreshLayout: CustomRefreshLayout

    override fun onBackPressed(): Boolean {
        // While selecting, back only leaves selection mode and consumes the press; default back
        // handling runs only outside selection.
        if (viewModel.isInSelectionMode()) {
            viewModel.exitSelectionMode()
            return true
        }
        return super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner this starts is stopped in the contentState subscription, on the next state
        // the view model emits.
        refreshLayout.setOnRefreshListener { viewModel.refresh() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each selection-mode emission rebinds every row with the selection payload so delegates
        // can update selection state without a full rebind; with 30 items this is
        // notifyItemRangeChanged(0, 30, payload).
        viewModel.isSelectionMode().observeOn(AndroidSchedulers.mainThread()).safeSubscribe {
            adapter.notifyItemRangeChanged(0, adapter.itemCount, MediaContentViewModel.PAYLOAD_SELECTION_CHANGED)
        }.add()
        val listItems = viewModel.changes().observeOn(AndroidSchedulers.mainThread())
        // Each change carries its own position, count and payload and is applied as a partial
        // range update.
        listItems.safeSubscribe { adapter.notifyItemRangeChanged(it.position, it.count, it.payload) }
            .add()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        viewModel.isSelectionMode().observeOn(AndroidSchedulers.mainThread()).safeSubscribe { isSelectionMode ->
            val galleryViewModel = (this as GalleryFragment).viewModel
            navigationInfoBuilder.navigationInfo.subtitle = galleryViewModel.subtitle()
            // The selection title is shown only when selecting outside picker mode; otherwise the
            // media title is shown.
            navigationInfoBuilder.navigationInfo.title =
                if (!galleryViewModel.isPickerMode() && galleryViewModel.isInSelectionMode())
                    galleryViewModel.selectionTitle()
                else
                    galleryViewModel.getFormattedString(R.string.title_media)
            // Selection mode clears the tab highlight, and leaving it marks the media tab again.
            if (isSelectionMode)
                navigationInfoBuilder.clearTabItemId()
            else
                navigationInfoBuilder.withTabItemId(R.id.media)
            navigationInfoBuilder.pushNavigationInfo()
        }.add()
        viewModel.contentState().observeOn(AndroidSchedulers.mainThread()).safeSubscribe { state ->
            refreshLayout.isRefreshing = false
            contentProgressContainer.obtainState(state)
        }.add()
        val listItems = viewModel
        // Only changes made while in selection mode pass, so the title and result button follow
        // the checked items.
        val itemsSource = listItems.changes().filter { listItems.isInSelectionMode() }

        itemsSource.safeSubscribe {
            val fragment = this as GalleryFragment
            val isHaveSelection = fragment.viewModel.selectionUseCase.checkedCount() > 0
            if (fragment.viewModel.isPickerMode()) {
                // The result button shows only when at least one item is checked; with zero
                // checked it is hidden.
                fragment.requireView().findViewById<Button>(R.id.result).setVisible(isHaveSelection)
                val galleryViewModel = fragment.viewModel
                // The selected count is passed twice, once to pick the plural form and once to
                // fill it in.
                fragment.requireView().findViewById<Button>(R.id.result).text =
                    galleryViewModel.resourcesProvider.getQuantityString(
                        R.plurals.msg_add_to_album,
                        galleryViewModel.selectedItems.count(),
                        galleryViewModel.selectedItems.count()
                    )
            }
            // This runs in picker mode as well, replacing any title with the selection title.
            navigationInfoBuilder.navigationInfo.title = viewModel.selectionTitle()
            navigationInfoBuilder.pushNavigationInfo()
        }.add()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Cancel leaves the screen in picker mode, but in normal mode it only leaves selection
        // mode.
        if (item.itemId == R.id.cancel) {
            if (viewModel.isPickerMode()) {
                viewModel.router.exit()
            } else {
                viewModel.exitSelectionMode()
            }
            return true
        }
        return false
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        builder.add(
            PreviewDelegate<MediaItem2>(
                onItemClickListener = ItemActionListener(0, this),
                onLongClickListener = ItemActionListener(1, this),
                getItemSelectionInfo = { viewModel.selectionInfo(it) }
            )
        )
    }

    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        when (event.name) {
            "Show progressCount" -> {
                // A NamedEventWithPayload's payload is used as the title resource id; other events
                // fall back to the share title.
                progress
                    .setTitleRes(
                        (event as? NamedEventWithPayload)?.let { it.payload as Int }
                            ?: R.string.title_dialog_share_media
                    )
                progress.show()
            }
            "Hide progressCount" -> progress.dismiss()
        }
    }

    /** Kind 0 forwards item clicks, kind 1 forwards long clicks. */
    class ItemActionListener<T>(
        private val kind: Int,
        private val fragment: MediaContentFragment<*, *>
    ) :
        OnItemClickListener<T> {
        @Suppress("UNCHECKED_CAST")
        override fun onItemClick(view: View, item: T, position: Int) {
            val viewModel = fragment.viewModel as MediaContentViewModel<MediaItem2, *>
            // Any kind other than 0 or 1 throws.
            when (kind) {
                0 -> viewModel.onItemClick(item as MediaItem2, position)
                1 -> {
                    // Vibration happens only when a long click starts selection, not when
                    // selection is already active.
                    if (!viewModel.isInSelectionMode()) fragment.context?.vibrate()
                    viewModel.onItemLongClick(item as MediaItem2, position)
                }
                else -> throw NullPointerException()
            }
        }
    }
}
