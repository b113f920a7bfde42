/*
 * Shows an album's media list under a curtain header and keeps that header in step with view model
 * streams: filter visibility, album type, title text and size, the add button and upload progress.
 * The list adapter is rebound whenever select-all or deselect-all fires. withCurtainContent
 * connects the header buttons and the sort radio group to the view model. onSelectionModeChanged
 * switches the navigation between a selection toolbar with a select-all toggle and the normal
 * media tab, and it hides or shows the curtain to match.
 */
package ru.telvolin.twomem.features.media.album.show

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_album_content.*
import kotlinx.android.synthetic.main.view_curtain_album.view.*
import ru.telvolin.twomem.R
import app.core2.Screen
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import ru.telvolin.twomem.features.curtain.ICurtainHolder
import ru.telvolin.twomem.features.curtain.widgets.CurtainView
import app.content.progress.ContentProgressContainer
import app.gallery.model.MediaItem2
import app.media.album.show.ShowAlbumViewModel
import app.media.album.show.SortRadioListener
import app.media.album.show.UploadingPreviewDelegate
import ru.telvolin.twomem.features.media.item.content.TrackMediaFragment

class ShowAlbumFragment : TrackMediaFragment<MediaItem2, ShowAlbumViewModel>(
    ShowAlbumViewModel::class.java,
    R.layout.fragment_album_content
), ICurtainHolder {

    override val screen: Screen = Screen.SHOW_ALBUM
    override val startContentLayout: Int = R.layout.view_curtain_album
    override val refreshLayout: CustomRefreshLayout
        get() = refresh

    override val startAnchor: Int = -2

    override val listContainer: RecyclerView?
        get() = itemsContainer

    override lateinit var contentProgressContainer: ContentProgressContainer

    override fun isDefaultPeek(): Boolean = false

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        // Listen for filter visibility
        viewModel.filterVisibility().safeSubscribe {
            curtainContent?.filterContainer?.setVisible(it)
        }.add()

        // This is the only stream here switched to the main thread before subscribing. Its pair is
        // unpacked, and the subtitle is hidden when the type name is null.
        viewModel.albumType()
            .observeOn(AndroidSchedulers.mainThread()).safeSubscribe { (typeName: String?, iconId: Int) ->
            curtainContent?.apply {
                subtitle.setVisible(typeName != null)
                subtitle.text = typeName
                // The icon goes in the left slot, and the zeros leave the top, right and bottom
                // slots without a drawable.
                subtitle.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
            }
        }.add()

        viewModel.albumNameAndSize().safeSubscribe {
                (albumName: String?, albumNameSize: Float) ->
            curtainContent?.apply {
                title?.apply {
                    text = albumName
                    textSize = albumNameSize
                }
            }
        }.add()

        viewModel.showToolbarAndFabObservable().safeSubscribe {
            curtainContent?.apply { addContent.setVisible(it) }
        }.add()

        viewModel.uploadProgressObservable().safeSubscribe {
            curtainContent?.findViewById<View>(R.id.progressContainer)?.setVisible(it)
        }.add()

        // Select-all or deselect-all changes the checked state of every row at once, so the whole
        // adapter is rebound rather than single items.
        viewModel.selectionUseCase.allSelectDeselectSubject.safeSubscribe {
            listContainer?.adapter?.notifyDataSetChanged()
        }.add()

        viewModel.observeAlbumChanges().add()
    }

    override fun withCurtainContent(curtain: CurtainView, content: ViewGroup) {
        super<ICurtainHolder>.withCurtainContent(curtain, content)
        with(content) {
            close.setOnClickListener {
                viewModel.exit()
            }
            more.setOnClickListener {
                viewModel.showAlbumActions()
            }

            // The saved filter is checked before the listener is attached, so this first check
            // does not go through SortRadioListener.
            filterContainer.check(viewModel.filterId)

            filterContainer.setOnCheckedChangeListener(SortRadioListener(this@ShowAlbumFragment))
            addContent.setOnClickListener { viewModel.onAddClick(true) }
        }
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        // The lambda is handed over instead of a value, so the delegate reads the current
        // selection mode each time it runs.
        builder.add(UploadingPreviewDelegate { viewModel.isInSelectionMode() })
        super.withBuilder(builder)
    }

    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        // Only the "close self" event is handled here; it is turned into a back press. Every event
        // first goes to the parent handler.
        when (event.name) {
            "close self" -> {
                activity.onBackPressed()
            }
        }
    }

    override fun updateNavigationComponents() {
        navigationInfoBuilder
                .reset()
                .setScreen(Screen.SHOW_ALBUM)
                .apply { navigationInfo.menuRes = R.menu.kebab_cancel }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.more)?.isVisible = false
        // Cancel shows only in selection mode. The invalidateOptionsMenu call in
        // onSelectionModeChanged runs this again after each mode change.
        menu.findItem(R.id.cancel)?.isVisible = viewModel.isInSelectionMode()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated, so this lateinit value is already set when the
        // inherited setup runs.
        contentProgressContainer = ContentProgressContainer(
            contentContainer,
            itemsContainer
        )
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSelectionModeChanged(isSelection: Boolean) {
        if (isSelection) {
            with(navigationInfoBuilder) {
                clearTabItemId()
                showAppBar()
                navigationInfo.title = viewModel.selectionTitle()
                navigationInfo.leftMenuItemClickListener = {
                    with(viewModel) {
                        // Only MediaItem2 entries from the last shown list are counted, and a
                        // missing list counts as empty.
                        val items = contentTracker.lastList?.filterIsInstance<MediaItem2>() ?: emptyList()
                        // The left item acts as a toggle. With 5 items and 5 checked, everything
                        // is deselected. With 3 of 5 checked, all 5 are selected. With an empty
                        // list and nothing checked, the counts match, so deselect-all runs.
                        when (items.size) {
                            selectionUseCase.checkedCount() -> selectionUseCase.onDeselectAll()
                            else -> selectionUseCase.onSelectAll(items)
                        }
                    }
                }
                pushNavigationInfo()
            }
            // The curtain stays hidden while selecting and is shown again when selection mode
            // ends.
            curtainView?.hideCurtain()
        } else {
            navigationInfoBuilder
                    .withTabItemId(R.id.media)
                    .apply {
                        navigationInfo.title = null
                        navigationInfo.leftMenuItemClickListener = null
                    }
                    .pushNavigationInfo()
            curtainView?.showCurtain()
        }
        activity.invalidateOptionsMenu()
    }
}
