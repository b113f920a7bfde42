package ru.telvolin.twomem.features.media.item.content

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.notifyChanged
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
import ru.telvolin.twomem.features.media.item.SelectableMediaItem
import app.gallery.model.ShareProgressDialog
import app.paging.PlaceHolder
import x.a.a.a.x0.m.j1.b

abstract class TrackMediaFragment<T : BaseListItem, Vm : TrackMediaViewModel<T, T>>(type: Class<Vm>,
                                                                                   @LayoutRes layout: Int = 0) : TrackContentFragment<Vm>(type, layout) {

    val progress: ShareProgressDialog by lazy {
        ShareProgressDialog(requireContext()) { viewModel.cancelSharing() }
    }

    override fun onStop() {
        super.onStop()
        navigationBuilder.clearHomeIndicator()
    }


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
        b.a(this, viewModel.isSelectionMode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeTo { adapter.notifyChanged("Selection-Changed") }, null, 1, null)
        b.a(this, viewModel.changes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeTo { adapter.notifyChanged(it) }, null, 1, null)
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
                override fun getSpanSize(position: Int): Int {
                    val item = adapter.a()[position]
                    return if (item !is MediaItem && item !is PlaceHolder) spanCount else 1
                }
            }
        }
        val desiredDivider = b.d(context, R.attr.dividerSize)
        val columnCount = b.c(context)
        itemsContainer.addItemDecoration(GridDividerDecoration(desiredDivider, columnCount))
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        b.a(this, this.viewModel.observeItems()
                .subscribeTo { adapter.a(it) }, null, 1, null)

        b.a(this, this.viewModel.isSelectionMode()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeTo { isSelection -> onSelectionModeChanged(isSelection) }, null, 1, null)

        b.a(this, viewModel.contentState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeTo {
                    refreshLayout.setRefreshing(false)
                    contentProgressContainer?.showState(it)
                }, null, 1, null)
        b.a(this, viewModel.changes()
                .filter { viewModel.isInSelectionMode() }
                .subscribeTo {
                    navigationBuilder
                            .setNavigationSubject(viewModel.getSelectionTitle())
                            .pushNavigationInfo()
                }, null, 1, null)
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        builder.add(PreviewDelegate(
                OnItemClickListener<MediaItem> { _, item, position ->
                    viewModel.onItemClicked(item as T, position)
                },
                OnItemClickListener<MediaItem> { _, item, position ->
                    if (!viewModel.isInSelectionMode()) {
                        context?.let { b.a(it) }
                    }
                    viewModel.run {
                        val selectedItem = item as T
                        if (!isInSelectionMode()) {
                            beginSelectionUpdate()
                            (this as TrackMediaItemViewModel).selectionUseCase.changeSelection(selectedItem as SelectableMediaItem, position)
                            endSelectionUpdate()
                        }
                    }
                },
                selectionInfo = { item: MediaItem ->
                    (viewModel as TrackMediaItemViewModel).selectionUseCase.getSelectionInfo(item)
                }))

        if (viewModel.getFeatures().showPreview) {
            builder.add(PreviewItemViewBinder())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.cancel) {
            if (viewModel.hasSelectedItems()) {
                viewModel.getSelectionHandler().deselectAll()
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
                val titleResId = (event as? NamedEventWithPayload)?.let { payloadEvent -> payloadEvent.payload as Int }
                it.setTitleRes(titleResId ?: R.string.title_dialog_share_media)
                it.show()
            }
        }
    }
}
