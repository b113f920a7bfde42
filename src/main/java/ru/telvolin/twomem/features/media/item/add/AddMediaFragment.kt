package ru.telvolin.twomem.features.media.item.add

import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.data.CheckedItemAdapterDelegate
import app.di.data.GestureTouchListener
import app.di.data.ItemTapListener
import app.di.data.PhoneAlbum
import app.di.data.PhoneAlbumAdapter
import app.gallery.model.MediaItem2
import app.gallery.model.PreviewDelegate
import app.gallery.model.SelectionInfo
import app.ui.base.NamedEventWithPayload
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import app.ui.listener.OnItemClickListener
import kotlinx.android.synthetic.main.fragment_add_media.*
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event

/**
 * Выбор фото и видео устройства для загрузки: альбомы устройства, медиа открытого альбома и выбранное.
 */
class AddMediaFragment : ScreenFragment<AddMediaViewModel>(AddMediaViewModel::class.java, R.layout.fragment_add_media) {

    /**
     * Tapping a device album opens it in the view model, which then emits it through album().
     */
    private val albumsAdapter by lazy {
        DelegationAdapterBuilder<BaseListItem>().apply {
            add(PhoneAlbumAdapter(object : OnItemClickListener<PhoneAlbum> {
                override fun onItemClick(view: View, item: PhoneAlbum, position: Int) {
                    viewModel.openAlbum(item)
                }
            }))
        }.build()
    }

    /** Медиа открытого альбома. */
    val adapter by lazy {
        DelegationAdapterBuilder<BaseListItem>().apply {
            // A selected item stays enabled even when isSelectable is false, so it can still be
            // unselected.
            add(PreviewDelegate<MediaItem2>(
                onItemClickListener = object : OnItemClickListener<MediaItem2> {
                    override fun onItemClick(view: View, item: MediaItem2, position: Int) {
                        viewModel.onItemClick(item)
                    }
                },
                checkInCloud = { viewModel.isInCloud(it) },
                getItemSelectionInfo = { SelectionInfo(viewModel.isSelectable(it) || viewModel.isSelected(it), viewModel.isSelected(it)) }
            ))
        }.build()
    }

    private val checkedAdapter by lazy {
        DelegationAdapterBuilder<BaseListItem>().apply {
            // Tapping a checked item calls the same onItemClick as the grid, so it is unchecked
            // there too.
            add(CheckedItemAdapterDelegate { viewModel.onItemClick(it) })
        }.build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        albumsContainer.adapter = albumsAdapter
        itemsContainer.adapter = adapter
        // Taps on the grid are also caught by a gesture detector, with this fragment as the tap
        // listener.
        itemsContainer.addOnItemTouchListener(GestureTouchListener(GestureDetector(view.context, ItemTapListener(this))))
        // Checked items are shown in one horizontal row.
        checkedItemsContainer.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        checkedItemsContainer.adapter = checkedAdapter
        upload.setOnClickListener { viewModel.onUploadClick() }
    }

    override fun updateNavigationComponents() {
        navigationInfoBuilder.reset()
            .clearTabItemId()
            .withHomeIndicator()
            .apply { navigationInfo.title = getString(R.string.from_gallery_device) }
            .pushNavigationInfo()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        viewModel.albums().safeSubscribe {
            albumsAdapter.items = it
            albumsAdapter.notifyDataSetChanged()
        }.add()
        // A null album brings back the album list. An opened album hides the list and shows that
        // album's media.
        viewModel.album().safeSubscribe { opened ->
            val album = opened.value
            albumsContainer.setVisible(album == null)
            itemsContainer.setVisible(album != null)
            adapter.items = album?.items ?: emptyList()
            adapter.notifyDataSetChanged()
        }.add()
        viewModel.checkedItems().safeSubscribe {
            checkedAdapter.items = it
            checkedAdapter.notifyDataSetChanged()
            // Selection state lives in the view model. Every grid cell is rebound with the
            // selection payload, so check marks update without a full redraw.
            adapter.notifyItemRangeChanged(0, adapter.itemCount, "Selection-Changed")
            checkedItemsContainer.setVisible(it.isNotEmpty())
            // Upload stays disabled while nothing is checked.
            upload.isEnabled = it.isNotEmpty()
        }.add()
    }

    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        // The payload is passed to Toast.makeText as a string resource id.
        if (event.name == "show_snack_bar") {
            (event as? NamedEventWithPayload)?.let { Toast.makeText(requireContext(), it.payload as Int, Toast.LENGTH_SHORT).show() }
        }
    }

    /**
     * The view model handles back first. The default handling runs only when it returns false.
     */
    override fun onBackPressed(): Boolean = viewModel.onBackPressed() || super.onBackPressed()
}
