package ru.telvolin.twomem.features.media.item.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_gallery.*
import kotlinx.android.synthetic.main.fragment_gallery.view.*
import kotlinx.android.synthetic.main.gallery_curtain.view.*
import kotlinx.android.synthetic.main.migration_dialog.view.*
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.Screen
import ru.telvolin.twomem.common.navigation.AppBar
import ru.telvolin.twomem.common.presentation.dialogs.DialogModel
import app.tracks.list.ItemClickCallback
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.ui.adapters.DiffDelegationAdapter
import app.ui.delegates.SwitchItemDelegate
import ru.telvolin.twomem.common.presentation.ui.dialog.menu.MenuClickListener
import app.ui.callback.MenuDialogFragment
import ru.telvolin.twomem.common.presentation.ui.dialog.menu.MenuListItem
import ru.telvolin.twomem.common.presentation.ui.items.SwitchItem
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.ui.base.NamedEventWithPayload
import ru.telvolin.twomem.common.presentation.viewmodel.showMenuDialog
import ru.telvolin.twomem.common.utils.notifyPayload
import ru.telvolin.twomem.common.utils.setScrollStateChangeListener
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import analytics.AnalyticsEvent
import app.contacts.factory.cache.entry.DividerItemDecoration
import ru.telvolin.twomem.features.curtain.ICurtainHolder
import app.curtain.gallery.AddAlbumDelegate
import app.curtain.gallery.AddAlbumItem
import app.curtain.gallery.CombinedMoreItemsCallable
import app.curtain.gallery.MoreItemDelegate
import app.gallery.model.PreviewDelegate
import app.curtain.gallery.SpacingItemDecoration
import ru.telvolin.twomem.features.curtain.widgets.CurtainView
import ru.telvolin.twomem.features.media.ContentProgressContainer
import ru.telvolin.twomem.features.media.LoadedState
import app.collection.view.CollectionAdapterDelegate
import app.albums.list.AlbumsScreen
import app.gallery.model.AdditionalVisibilityInfo
import app.gallery.model.GridDividerDecoration
import app.gallery.model.MediaItem
import app.di.services.MediaSectionAdapterDelegate
import ru.telvolin.twomem.features.media.item.content.MediaContentFragment
import app.media.content.sync.MediaSpanSizeLookup
import ru.telvolin.twomem.features.media.item.grouping.model.GroupingMode
import app.migration.ui.MigrationInfoDelegate
import app.migration.ui.MigrationItemDecoration
import app.features.switchoptions.SwitchOptionDelegate
import app.features.switchoptions.SwitchOptionsListItem
import unnamed.AdapterItemsObserver
import x.a.a.a.x0.m.j1.b

class GalleryFragment : MediaContentFragment<MediaItem, GalleryViewModel>(GalleryViewModel::class.java),
    MenuClickListener, ICurtainHolder {

    private val title by lazy { getString(R.string.title_media) }

    override val startAnchor: Int = -1

    override val startContentLayout: Int = R.layout.gallery_curtain

    override lateinit var contentProgressContainer: ContentProgressContainer

    private val albumAdapter: ListDelegationAdapter<List<BaseListItem>> by lazy {
        DelegationAdapterBuilder<BaseListItem>().apply {
            add(PreviewDelegate(AlbumClickHandler(this@GalleryFragment)))
            add(AddAlbumDelegate(AddAlbumClickHandler(this@GalleryFragment)))
        }.build()
    }

    private val collectionsAdapter: ListDelegationAdapter<List<BaseListItem>> by lazy {
        val manager = AdapterDelegatesManager<List<BaseListItem>>()
        manager.addDelegate(CollectionAdapterDelegate(ClickListener(this)))
        DiffDelegationAdapter(manager).apply { listListener = null }
    }

    private val moreAdapter: ListDelegationAdapter<List<BaseListItem>> by lazy {
        val manager = AdapterDelegatesManager<List<BaseListItem>>()
        manager.addDelegate(MoreItemDelegate(ItemClickHandlerHolder(this)))
        DiffDelegationAdapter(manager).apply { listListener = null }
    }

    override val listContainer: RecyclerView?
        get() = itemsContainer

    override val refreshLayout: CustomRefreshLayout
        get() = refresh

    override val screen: Screen
        get() = if (viewModel.isPickerMode()) {
            Screen.FROM_GALLERY
        } else {
            Screen.GALLERY
        }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        b.a(
            this,
            viewModel.items
                .observeOn(AndroidSchedulers.mainThread())
                .observe(ListUpdateHandler(0, this))
        )

        if (viewModel.isPickerMode()) return

        val plusIconState = Observable.combineLatest(
            viewModel.selectionUseCase.selectionState.map(ViewModePredicate),
            viewModel.contentState().map(ContentStatePredicate),
            PlusIconCombiner
        )
            .distinctUntilChanged()
        b.a(this, plusIconState.observe {
            val components = navigationComponents
            components.appBar.actionIcon = it.value
            components.update()
        })

        b.a(
            this,
            viewModel.totalCount()
                .observeOn(AndroidSchedulers.mainThread())
                .observe {
                    val components = navigationComponents
                    components.appBar.subtitle = viewModel.subtitle()
                    components.update()
                }
        )

        b.a(
            this,
            viewModel.isLargeTitleSubject
                .hide()
                .distinctUntilChanged()
                .observe { largeTitleEnabled ->
                    val components = navigationComponents
                    if (largeTitleEnabled) {
                        components.showLargeTitle()
                    } else {
                        components.appBar.setTitleMode(AppBar.TitleSize.SMALL)
                    }
                    components.update()
                }
        )

        b.a(
            this,
            viewModel.itemsHandler.groupBy()
                .map(ShowOfflineMapper)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .observe {
                    adapter.notifyPayload("Payload: show offline changed")
                }
        )

        val spanCount = viewModel.itemsHandler.groupBy().map(SpanCountMapper)
        b.a(this, spanCount.observe { count ->
            (itemsContainer.layoutManager as? GridLayoutManager)?.spanCount = count
        })

        val kebabProgress = viewModel
        val kebabObserver = if (kebabProgress.isPickerMode()) {
            Observable.empty<Unit>()
        } else {
            kebabProgress.contentState()
                .map(HasContentMapper)
                .distinctUntilChanged()
                .mergeWith(kebabProgress.isSelectionMode())
                .map(ToUnitMapper)
                .observeOn(AndroidSchedulers.mainThread())
        }
        b.a(this, kebabObserver.observe { appActivity.invalidateOptionsMenu() })

        val selection = viewModel
        b.a(
            this,
            selection.selectionUseCase.selectionState
                .map(SelectedCountMapper)
                .distinctUntilChanged()
                .doOnNext(SelectionMapper(selection))
                .switchMap(SelectionModeHandler(selection))
                .observe { }
        )

        b.a(
            this,
            viewModel.models()
                .observeOn(AndroidSchedulers.mainThread())
                .observe(ListUpdateHandler(1, this))
        )

        b.a(
            this,
            viewModel.albumsCount()
                .observeOn(AndroidSchedulers.mainThread())
                .observe(ViewAllVisibilityHandler(this))
        )

        b.a(
            this,
            viewModel.albumsSubject
                .startWith(listOf(AddAlbumItem()))
                .observeOn(AndroidSchedulers.mainThread())
                .observe(AdapterItemsObserver(0, this))
        )

        b.a(
            this,
            viewModel.collections()
                .observeOn(AndroidSchedulers.mainThread())
                .observe(CollectionsUpdateHandler(this))
        )

        b.a(
            this,
            viewModel.isCurtainVisible()
                .observeOn(AndroidSchedulers.mainThread())
                .observe(CurtainVisibilityHandler(this))
        )

        val moreItems = Observable.defer(CombinedMoreItemsCallable(viewModel.moreCurtainItemTracker))
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
        b.a(
            this,
            b.b(moreItems)
                .observeOn(AndroidSchedulers.mainThread())
                .observe(AdapterItemsObserver(1, this))
        )

        val selectionMode = viewModel
        b.a(
            this,
            selectionMode.isSelectionMode()
                .switchMap(SelectionActionsMapper(selectionMode))
                .observeOn(AndroidSchedulers.mainThread())
                .observe(SearchQueryHandler(this))
        )
    }

    override fun onDestroyView() {
        curtainView?.setForceHide(false)
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        return !viewModel.isPickerMode() && super.onBackPressed()
    }

    override fun updateNavigationComponents() {
        val components = navigationComponents
        components.reset()
        components.appBar.menuRes = R.menu.kebab_cancel
        components.setScreen(
            if (viewModel.isPickerMode()) {
                Screen.FROM_GALLERY
            } else {
                Screen.GALLERY
            }
        )
        components.selectTab(R.id.media)
        components.appBar.title = title
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        builder.add(
            MediaSectionAdapterDelegate(
                ItemActionListener(0, this),
                ItemActionListener(1, this),
                selectionState = { item ->
                    viewModel.itemSelection().stateOf(item as MediaItem)
                },
                additionalVisibilityInfo = {
                    AdditionalVisibilityInfo(viewModel.itemsHandler.currentGrouping() == GroupingMode.DAY)
                },
                isActionAvailable = IsActionAvailableProvider(0, this)
            )
        )
        builder.add(
            SectionHeaderDelegate(
                { item, position ->
                    val useCase = viewModel
                    useCase.perform(SectionClickAction(useCase, item, position))
                },
                { viewModel.selectionUseCase.sectionSelection.stateOf(it) },
                IsActionAvailableProvider(1, this)
            )
        )
        builder.add(SwitchItemDelegate { _, isChecked ->
            viewModel.listController().onSwitchChanged(isChecked)
        })
        builder.add(MigrationInfoDelegate(viewModel))
        builder.add(SwitchOptionDelegate(object : ItemClickCallback {
            override fun onItemClick(item: BaseListItem) {
                val useCase = viewModel
                val option = item as SwitchOptionsListItem
                val message = useCase.getString(
                    R.string.downgrade_info,
                    option.title,
                    option.limit,
                    option.limit,
                    option.count
                )
                useCase.showDialog(DialogModel(titleRes = R.string.option_limitation, message = message))
            }
        }))
        // Scrolls to the pending position once the list that contains it has been applied
        builder.listListener = AsyncListDiffer.ListListener { _, currentList ->
            val useCase = viewModel
            val location = useCase.locationShowed
            if (location != null) {
                if (b.a(currentList, location)) {
                    useCase.sendEvent("Move to position", location)
                    useCase.locationShowed = null
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_gallery, container, false)
        contentProgressContainer = ContentProgressContainer(view.contentContainer, view.itemsContainer)

        view.itemsContainer.run {
            adapter = this@GalleryFragment.adapter
            val context = context
            val manager = layoutManager as GridLayoutManager
            manager.spanSizeLookup = MediaSpanSizeLookup(this@GalleryFragment, manager)
            addItemDecoration(
                GridDividerDecoration(
                    b.d(context, R.attr.dividerSize),
                    b.c(context)
                )
            )
            addItemDecoration(MigrationItemDecoration(context, 0))
        }
        view.itemsContainer.setScrollStateChangeListener { recyclerView, state ->
            val layoutManager: LinearLayoutManager = recyclerView.layoutManager as GridLayoutManager
            viewModel.listController().onScrollStateChanged(layoutManager.t(), state)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        b.a(this as Fragment)

        primaryAction.setOnClickListener(ButtonClickListener(0, this))

        result.setOnClickListener(ButtonClickListener(1, this))

        listContainer?.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                listContainer?.itemAnimator?.isRunning {
                    refresh.isEnabled = true
                }
            }
            false
        }
    }

    override fun withCurtainContent(curtain: CurtainView, content: ViewGroup) {
        b.a(this, curtain, content)

        content.viewAll.setOnClickListener {
            viewModel.router().navigateTo(AlbumsScreen())
        }

        content.albumsRecycler.layoutManager =
            LinearLayoutManager(content.context, RecyclerView.HORIZONTAL, false)
        content.albumsRecycler.adapter = albumAdapter
        content.albumsRecycler.addItemDecoration(SpacingItemDecoration(requireContext()))

        content.moreRecycler.layoutManager = LinearLayoutManager(requireContext())
        content.moreRecycler.adapter = moreAdapter
        content.moreRecycler.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                content.resources.getDimensionPixelSize(R.dimen.spacing_16)
            )
        )

        content.collectionsContainer.adapter = collectionsAdapter
        curtain.setForceHide(viewModel.isPickerMode())
        if (viewModel.currentState is LoadedState) curtain.hideCurtain()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val selectionMode = viewModel.isSelectionModeEnabled()
        menu.findItem(R.id.more)?.isVisible =
            !selectionMode && viewModel.currentState !is LoadedState
        menu.findItem(R.id.cancel)?.isVisible = selectionMode
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                showAddMenu()
            }
            R.id.more -> {
                val useCase = viewModel
                val menuBuilder = useCase.resourceProvider
                val groupingMode = useCase.itemsHandler.currentGrouping().menuId
                val selectDay = if (groupingMode == R.id.groupByDay) {
                    menuBuilder.checkIcon()
                } else {
                    null
                }
                val selectMonth = if (groupingMode == R.id.groupByMonth) {
                    menuBuilder.checkIcon()
                } else {
                    null
                }
                val selectYear = if (groupingMode == R.id.groupByYear) {
                    menuBuilder.checkIcon()
                } else {
                    null
                }
                useCase.showMenuDialog(
                    arrayListOf<SwitchItem>(
                        MenuListItem(
                            R.id.selectionMode,
                            R.drawable.ic_selection_mode,
                            menuBuilder.getString(R.string.choose)
                        ),
                        SwitchItem(
                            menuBuilder.getString(R.string.view)
                        ),
                        MenuListItem(
                            R.id.groupByDay,
                            R.drawable.ic_day,
                            menuBuilder.getString(R.string.by_days),
                            selectDay,
                            selectDay != null
                        ),
                        MenuListItem(
                            R.id.groupByMonth,
                            R.drawable.ic_month,
                            menuBuilder.getString(R.string.by_months),
                            selectMonth,
                            selectMonth != null
                        ),
                        MenuListItem(
                            R.id.groupByYear,
                            R.drawable.ic_year,
                            menuBuilder.getString(R.string.by_years),
                            selectYear,
                            selectYear != null
                        )
                    ),
                    callback = MenuActionHandler(useCase)
                )
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    private fun showAddMenu() {
        val resourceProvider = viewModel.resourceProvider
        MenuDialogFragment.show(
            arrayListOf<SwitchItem>(
                MenuListItem(
                    R.id.addImage,
                    R.drawable.ic_add_media_item,
                    resourceProvider.getString(R.string.from_gallery_device)
                ),
                MenuListItem(
                    R.id.done,
                    R.drawable.ic_add_new_album,
                    resourceProvider.getString(R.string.create_album)
                )
            ),
            getString(R.string.add_items_dialog_info),
            childFragmentManager
        )
    }

    override fun onStop() {
        super.onStop()
        navigationComponents.release()
        navigationComponents.release()
    }

    override fun onClick(item: MenuListItem) {
        when (item.id) {
            R.id.addImage -> {
                val useCase = viewModel
                useCase.analytics.tracker.track(
                    AnalyticsEvent(
                        useCase.screenName,
                        "galereya",
                        "button_tap",
                        "zagruzit_s_ustroistva",
                        eventContext = "popup"
                    )
                )
                useCase.perform(ShareMediaUseCase(useCase))
            }

            R.id.done -> {
                viewModel.createAlbum()
            }
        }
    }

    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        when (event.name) {
            "change_grouping" -> {
                adapter.notifyPayload("Payload: grouping changed")
            }
            "show_menu_dialog" -> {
                showAddMenu()
            }
            "show_migration_dialog" -> {
                activity?.let {
                    val dialogView = LayoutInflater.from(it)
                        .inflate(R.layout.migration_dialog, null)
                    val dialog = AlertDialog.Builder(it)
                        .setView(dialogView)
                        .create()

                    dialogView.positiveButton.setOnClickListener(DismissClickListener(dialog))
                    dialogView.positiveButton.setTextColor(b.b(it))
                    dialog.show()
                }
            }
            "Move to position" -> {
                itemsContainer.scrollToPosition(
                    (event as? NamedEventWithPayload)?.let { it.payload as Int } ?: return
                )
            }
        }
    }

    companion object
}
