package ru.telvolin.twomem.features.media.album.show

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_album_content.*
import kotlinx.android.synthetic.main.view_curtain_album.view.*
import ru.telvolin.twomem.R
import app.core2.Screen
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import ru.telvolin.twomem.common.utils.setVisible
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import app.access.settings.list.AccessListItemDelegate
import ru.telvolin.twomem.features.curtain.ICurtainHolder
import app.curtain.gallery.SpacingItemDecoration
import ru.telvolin.twomem.features.curtain.widgets.CurtainView
import ru.telvolin.twomem.features.media.ContentProgressContainer
import app.gallery.model.MediaItem
import ru.telvolin.twomem.features.media.item.content.TrackMediaFragment

class ShowAlbumFragment : TrackMediaFragment<MediaItem, ShowAlbumViewModel>(
    viewModelClass = ShowAlbumViewModel::class.java,
    layout = R.layout.fragment_album_content
), ICurtainHolder {

    override val screen: Screen = Screen.SHOW_ALBUM
    override val startContentLayout: Int = R.layout.view_curtain_album
    override val refreshLayout: CustomRefreshLayout
        get() = refresh

    override val startAnchor: Int = -2

    override val listContainer: RecyclerView?
        get() = itemsContainer

    private val accessAdapter: ListDelegationAdapter<List<BaseListItem>> by lazy {
        DelegationAdapterBuilder<BaseListItem>()
            .addDelegate(AccessListItemDelegate(MediaItemClickListener(this)))
            .createAdapter()
    }

    override lateinit var contentProgressContainer: ContentProgressContainer

    override fun isDefaultPeek(): Boolean = false

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        // Listen for filter visibility
        autoDispose(subscribe(viewModel.filterVisibility().observeOn(AndroidSchedulers.mainThread())) {
            onSelectionModeChanged(it)
        })

        autoDispose(subscribe(viewModel.albumType()
            .observeOn(AndroidSchedulers.mainThread())) { (typeName: String?, iconId: Int) ->
            contentView?.apply {
                subtitle.setVisible(typeName != null)
                subtitle.text = typeName
                subtitle.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
            }
        })

        autoDispose(subscribe(viewModel.albumNameAndSize()) {
                (albumName: String, albumNameSize: Float) ->
            contentView?.apply {
                title?.apply {
                    text = albumName
                    textSize = albumNameSize
                }
            }
        })

        autoDispose(subscribe(viewModel.showToolbarAndFabObservable()) {
            contentView?.apply { addContent.setVisible(it) }
        })

        autoDispose(subscribe(viewModel.uploadProgressObservable()) {
            contentView?.findViewById<View>(R.id.progressContainer)?.setVisible(it)
        })

        autoDispose(subscribe(viewModel.personsAccessSubject.hide()) {
            contentView?.apply {
                accessRecycler?.apply {
                    setVisible(it.isNotEmpty())
                    accessAdapter.items = it
                    invalidateItemDecorations()
                }
            }
        })

        autoDispose(subscribe(viewModel.allSelectDeselectObservable()) {
            listContainer?.adapter?.notifyDataSetChanged()
        })

        autoDispose(subscribe(viewModel.cancelledUploadsObservable()) { })

        autoDispose(viewModel.observeAlbumChanges())
    }

    override fun withCurtainContent(curtain: CurtainView, content: ViewGroup) {
        super<ICurtainHolder>.withCurtainContent(curtain, content)
        with(content) {
            close.setOnClickListener {
                viewModel.albumRepository.clear()
            }
            more.setOnClickListener {
                viewModel.showAlbumActions()
            }

            filterContainer.check(viewModel.selectedMenuId())

            filterContainer.setOnCheckedChangeListener(SortRadioListener(this@ShowAlbumFragment))
            addContent.setOnClickListener { viewModel.showAddMediaActions() }
            video.setVisible(viewModel.showVideoTab().isEnabled(false))
            accessRecycler.layoutManager = LinearLayoutManager(requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            accessRecycler.adapter = accessAdapter
            accessRecycler.addItemDecoration(SpacingItemDecoration(requireContext()))
        }
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        builder.addDelegate(UploadingPreviewDelegate { viewModel.uploadPreviews() })
        super.withBuilder(builder)
    }

    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        when (event.name) {
            "close self" -> {
                requireAppActivity().onBackPressed()
            }
        }
    }

    override fun updateNavigationComponents() {
        getNavigationBuilder()
                .reset()
                .withMenu(R.menu.album)
                .setScreen(Screen.SHOW_ALBUM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentProgressContainer = ContentProgressContainer(
            contentContainer,
            itemsContainer
        )
        prepareItemsContainer(itemsContainer)
    }

    override fun onSelectionModeChanged(isSelection: Boolean) {
        if (isSelection) {
            with(getNavigationBuilder()) {
                withoutMenu()
                withoutTabs()
                withTitle(viewModel.title)
                withOnTabClick {
                    with(viewModel) {
                        val items = listViewState().items?.filterIsInstance<MediaItem>() ?: emptyList()
                        when (items.size) {
                            selectionUseCase.count() -> selectionUseCase.clear()
                            else -> selectionUseCase.select(items)
                        }
                    }
                }
                withSelectAllTab()
                build()
            }
            curtainView?.hideCurtain()
        } else {
            getNavigationBuilder()
                    .withTabitemId(R.id.media)
                    .withOnMenuClick(null)
                    .withTabs()
                    .build()
            curtainView?.showCurtain()
        }
    }
}
