/*
 * Shows track media as a grid of previews and connects a TrackMediaViewModel's streams to the
 * screen: selection-mode and item-change streams trigger adapter redraws, content state stops the
 * refresh spinner, and named events show or hide a sharing progress dialog. Selection mode also
 * changes how back presses, the cancel menu item and long clicks behave. Subclasses must supply
 * the refresh layout, which gets its listener once the view exists.
 */
package ru.telvolin.twomem.features.media.item.content

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import app.ui.listener.OnItemClickListener
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.ui.base.NamedEventWithPayload
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import app.gallery.model.GridDividerDecoration
import app.gallery.model.MediaItem
import app.gallery.model.PreviewDelegate
import app.gallery.model.ShareProgressDialog
import app.paging.PlaceHolder
import app.media.content.sync.PreviewItemViewBinder
import ru.telvolin.twomem.common.extensions.vibrate
import ru.telvolin.twomem.common.extensions.backgroundColor
import android.util.TypedValue

abstract class TrackMediaFragment<T : BaseListItem, Vm : TrackMediaViewModel<T, T>>(type: Class<Vm>,
                                                                                   @LayoutRes layout: Int = 0) : TrackContentFragment<Vm>(type, layout) {

    /**
     * Built on first access, so it needs the fragment to be attached, because requireContext
     * throws otherwise. Cancelling the dialog calls cancelSharing on the view model.
     */
    val progress: ShareProgressDialog by lazy {
        ShareProgressDialog(requireContext()) { viewModel.cancelSharing() }
    }

    override fun onStop() {
        super.onStop()
        navigationInfoBuilder.clearHomeIndicator()
    }


    /**
     * While selecting, a back press only leaves selection mode and consumes the event. Otherwise
     * the parent handles it.
     */
    override fun onBackPressed(): Boolean {
        if (viewModel.isInSelectionMode()) {
            viewModel.exitSelectionMode()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Called when the selection mode is switched on or off.
     */
    open fun onSelectionModeChanged(isSelection: Boolean) = Unit

    abstract val refreshLayout: CustomRefreshLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each selection-mode emission rebinds every item with the "Selection-Changed" payload, so
        // binders can update selection marks without a full rebind.
        viewModel.isSelectionMode()
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe { adapter.notifyItemRangeChanged(0, adapter.itemCount, "Selection-Changed") }.add()
        // Only the reported range is rebound: position 4 with count 2 rebinds items 4 and 5 with
        // the change's payload.
        viewModel.changes()
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe { adapter.notifyItemRangeChanged(it.position, it.count, it.payload) }.add()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.setOnRefreshListener { viewModel.refresh() }
    }

    override fun prepareItemsContainer(itemsContainer: RecyclerView) {
        super.prepareItemsContainer(itemsContainer)
        val context = itemsContainer.context
        val layoutManager = itemsContainer.layoutManager
        (layoutManager as GridLayoutManager).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With spanCount 3, a MediaItem or PlaceHolder takes one cell and any other item
                // fills the row with all 3. A position past the end, or a null item list, yields
                // null, which also gets the full row.
                override fun getSpanSize(position: Int): Int {
                    val item = adapter.items?.getOrNull(position)
                    return if (item !is MediaItem && item !is PlaceHolder) spanCount else 1
                }
            }
        }
        // The divider width comes from the theme's dividerSize attribute, converted to pixels with
        // the display metrics. It is drawn in the background color.
        val desiredDivider = TypedValue().also { context.theme.resolveAttribute(R.attr.dividerSize, it, true) }
                .getDimension(context.resources.displayMetrics)
        val dividerColor = context.backgroundColor()
        itemsContainer.addItemDecoration(GridDividerDecoration(desiredDivider, dividerColor))
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        this.viewModel.isSelectionMode()
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe { isSelection -> onSelectionModeChanged(isSelection) }.add()

        viewModel.contentState()
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe {
                    // Every content-state emission ends the pull-to-refresh animation before the
                    // state goes to the progress container, which may be null and then is skipped.
                    refreshLayout.setRefreshing(false)
                    contentProgressContainer?.obtainState(it)
                }.add()
        // Passes changes only while selection mode is on, then puts the view model's selection
        // title in the toolbar and pushes the updated navigation info.
        viewModel.changes()
                .filter { viewModel.isInSelectionMode() }
                .safeSubscribe {
                    navigationInfoBuilder.navigationInfo.title = viewModel.selectionTitle()
                    navigationInfoBuilder.pushNavigationInfo()
                }.add()
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        builder.add(PreviewDelegate(
                OnItemClickListener<MediaItem> { _, item, position ->
                    viewModel.onItemClick(item as T, position)
                },
                OnItemClickListener<MediaItem> { _, item, position ->
                    if (!viewModel.isInSelectionMode()) {
                        // Vibrates only for a long click made outside selection mode. Long clicks
                        // during selection pass straight to the view model.
                        context?.vibrate()
                    }
                    viewModel.onItemLongClick(item as T, position)
                },
                getItemSelectionInfo = { item: MediaItem ->
                    viewModel.selectionInfo(item)
                }))

        builder.add(PreviewItemViewBinder())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The cancel item works in two steps: the first press clears a non-empty selection, and
        // the next press leaves selection mode. Other menu items are reported as unhandled.
        if (item.itemId == R.id.cancel) {
            if (viewModel.hasSelectedItems()) {
                viewModel.selectionUseCase.onDeselectAll()
            } else {
                viewModel.exitSelectionMode()
            }
            return true
        }
        return false
    }


    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        when (event.name) {
            "Hide progressCount" -> progress.dismiss()
            "Show progressCount" -> progress.let {
                // A payload event supplies the dialog title as a string resource id. Any other
                // event falls back to the default share-media title.
                val titleResId = (event as? NamedEventWithPayload)?.let { payloadEvent -> payloadEvent.payload as Int }
                it.setTitleRes(titleResId ?: R.string.title_dialog_share_media)
                it.show()
            }
        }
    }
}
