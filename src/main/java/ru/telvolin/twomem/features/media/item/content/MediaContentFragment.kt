package ru.telvolin.twomem.features.media.item.content

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.dispatchChanges
import ru.telvolin.twomem.common.extensions.notifyWithPayload
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.vibrate
import app.ui.listener.OnItemClickListener
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.view.ListFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.ui.base.NamedEventWithPayload
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import ru.telvolin.twomem.features.media.ContentProgressContainer
import app.gallery.model.MediaItem
import app.gallery.model.PreviewDelegate
import app.gallery.model.ShareProgressDialog
import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment

abstract class MediaContentFragment<T : BaseListItem, Vm : MediaContentViewModel<T, T>>(
    type: Class<Vm>,
    layout: Int = 0
) : ListFragment<Vm>(type, layout) {

    private val progress by lazy { ShareProgressDialog(requireContext()) }

    protected abstract val contentProgressContainer: ContentProgressContainer

    protected abstract val refreshLayout: CustomRefreshLayout

    override fun onStop() {
        super.onStop()
        navigationClient.release()
    }

    override fun onBackPressed(): Boolean {
        if (viewModel.isInSelectionMode()) {
            viewModel.exitSelectionMode()
            return true
        }
        return super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout.setOnRefreshListener { viewModel.refresh() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        obtain(viewModel.isSelectionMode().observeOn(AndroidSchedulers.mainThread())) {
            adapter.notifyWithPayload("Selection-Changed")
        }.disposeOnDestroy()
        val listItems = viewModel.changes().observeOn(AndroidSchedulers.mainThread())
        obtain(listItems) { adapter.dispatchChanges(it) }.disposeOnDestroy()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        obtain(viewModel.isSelectionMode().observeOn(AndroidSchedulers.mainThread())) { isSelectionMode ->
            val galleryViewModel = (this as GalleryFragment).viewModel
            navigationClient.info.subtitle = galleryViewModel.subtitle()
            navigationClient.info.title =
                if (!galleryViewModel.isPickerMode() && galleryViewModel.isInSelectionMode())
                    galleryViewModel.selectionTitle()
                else
                    galleryViewModel.getString(R.string.title_media)
            if (isSelectionMode)
                navigationClient.clearTabItemId()
            else
                navigationClient.withTabItemId(R.id.media)
            navigationClient.pushNavigationInfo()
        }.disposeOnDestroy()
        obtain(viewModel.contentState().observeOn(AndroidSchedulers.mainThread())) { state ->
            refreshLayout.setRefreshing(false)
            contentProgressContainer.showState(state)
        }.disposeOnDestroy()
        val listItems = viewModel
        val itemsSource = listItems.changes().filter { listItems.isInSelectionMode() }

        obtain(itemsSource) {
            val fragment = this as GalleryFragment
            val isHaveSelection = fragment.viewModel.selection().count() > 0
            if (fragment.viewModel.isPickerMode()) {
                fragment.requireView().findViewById<Button>(R.id.result).setVisible(isHaveSelection)
                val galleryViewModel = fragment.viewModel
                fragment.requireView().findViewById<Button>(R.id.result).text =
                    galleryViewModel.resourceProvider().getQuantityString(
                        R.plurals.msg_add_to_album,
                        galleryViewModel.selectedItems.count(),
                        galleryViewModel.selectedItems.count()
                    )
            }
            navigationClient.info.title = viewModel.selectionTitle()
            navigationClient.pushNavigationInfo()
        }.disposeOnDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.cancel) {
            if (viewModel.isPickerMode()) {
                viewModel.router().exit()
            } else {
                viewModel.exitSelectionMode()
            }
            return true
        }
        return false
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        builder.add(
            PreviewDelegate<BaseListItem>(
                itemClicks = ItemActionListener(0, this),
                itemLongClicks = ItemActionListener(1, this),
                selectPredicate = { viewModel.canSelect() },
                selectClickPredicate = { viewModel.selection().stateOf(it) }
            )
        )
    }

    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        when (event.name) {
            "Show progressCount" -> {
                progress
                    .setTitleRes(
                        (event as? NamedEventWithPayload<*>)?.let { it.payload as Int }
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
            val viewModel = fragment.viewModel as MediaContentViewModel<MediaItem, MediaItem>
            when (kind) {
                0 -> viewModel.onItemClick(item as MediaItem, position)
                1 -> {
                    if (!viewModel.isInSelectionMode()) fragment.context?.vibrate()
                    viewModel.onItemLongClick(item as MediaItem, position)
                }
                else -> throw NullPointerException()
            }
        }
    }
}
