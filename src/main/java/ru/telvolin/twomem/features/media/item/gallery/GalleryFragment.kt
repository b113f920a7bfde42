/*
 * Shows the media gallery as a grid whose cells and section headers come from the adapter
 * delegates registered in withBuilder. Above the grid sits a curtain with three more lists:
 * albums, collections and "more" entries. subscribeToEvents connects view-model streams to these
 * adapters, the app bar and the options menu. In picker mode it stops after the first list
 * subscription, so only grid updates arrive. Taps in the menu dialogs, the app bar and the list
 * become view-model calls. The view model answers with named events handled in obtainEvent,
 * including the scroll request published by the list listener set up in withBuilder.
 */
package ru.telvolin.twomem.features.media.item.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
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
import app.core2.Screen
import ru.telvolin.twomem.common.navigation.AppBar
import ru.telvolin.twomem.common.presentation.models.AlertParams
import app.tracks.list.ItemClickCallback
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import app.ui.callback.MenuClickListener
import app.ui.callback.MenuDialogFragment
import app.ui.callback.MenuListItem
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.ui.base.NamedEventWithPayload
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
import app.content.progress.ContentProgressContainer
import app.collection.view.CollectionAdapterDelegate
import app.albums.list.AlbumsScreen
import app.album.data.Album
import app.gallery.model.AdditionalVisibilityInfo
import app.gallery.model.GridDividerDecoration
import app.gallery.model.MediaItem2
import app.di.services.CollectionsUpdateHandler
import app.di.services.CurtainHidingClickListener
import app.media.show.MessageCallback
import app.di.services.CurtainVisibilityHandler
import app.di.services.IsMediaItemMapper
import app.di.services.ItemClickHandler
import app.di.services.MediaSectionAdapterDelegate
import app.di.services.MenuActionHandler
import app.di.services.NonNullCheckMapper
import app.di.services.NotYearPredicate
import app.di.services.PlusIconCombiner
import app.di.services.SearchQueryHandler
import app.di.services.SelectionMapper
import app.di.services.SelectionModeHandler
import app.di.services.SelectAllLabelMapper
import app.di.services.SelectionToggleAction
import app.di.services.ViewAllVisibilityHandler
import app.di.services.ViewModePredicate
import app.data.store.MediaItemsHandler.GroupBy
import ru.telvolin.twomem.features.media.item.content.MediaContentFragment
import app.migration.ui.MigrationInfoDelegate
import app.migration.ui.MigrationItemDecoration
import app.features.switchoptions.SwitchOptionDelegate
import app.features.switchoptions.SwitchOptionsListItem
import android.util.TypedValue
import ru.telvolin.twomem.common.extensions.backgroundColor
import ru.telvolin.twomem.common.extensions.toolbarIconColor
import app.content.progress.EmptyStateModel
import app.media.content.sync.MediaSpanSizeLookup

/**
 * Menu dialog choices arrive in onClick, and viewer messages arrive in onMessage; the curtain
 * contract is met through withCurtainContent.
 */
class GalleryFragment : MediaContentFragment<MediaItem2, GalleryViewModel>(GalleryViewModel::class.java),
    MenuClickListener, ICurtainHolder, MessageCallback {

    /**
     * Lazy because getString needs an attached context; it is first read in
     * updateNavigationComponents.
     */
    private val title by lazy { getString(R.string.title_media) }

    override val startAnchor: Int = -1

    /**
     * The layout that holds viewAll, albumsRecycler, moreRecycler and collectionsContainer, all of
     * which withCurtainContent wires up.
     */
    override val startContentLayout: Int = R.layout.gallery_curtain

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var contentProgressContainer: ContentProgressContainer

    /**
     * Backs the horizontal albums row. Album previews and the add-album tile each get their own
     * delegate, and the items are replaced wholesale by the albumsSubject subscription.
     */
    private val albumAdapter: ListDelegationAdapter<List<BaseListItem>> by lazy {
        DelegationAdapterBuilder<BaseListItem>().apply {
            add(PreviewDelegate<Album>(CurtainHidingClickListener(this@GalleryFragment)))
            add(AddAlbumDelegate(AddAlbumClickHandler(this@GalleryFragment)))
        }.build()
    }

    /**
     * Unlike the other curtain adapters this one is not private; withCurtainContent binds it to
     * collectionsContainer.
     */
    val collectionsAdapter: ListDelegationAdapter<List<BaseListItem>> by lazy {
        val manager = AdapterDelegatesManager<List<BaseListItem>>()
        manager.addDelegate(CollectionAdapterDelegate(CurtainHidingClickListener(this)))
        ListDelegationAdapter(manager)
    }

    /**
     * Its items are replaced wholesale by the moreItems subscription at the end of
     * subscribeToEvents.
     */
    private val moreAdapter: ListDelegationAdapter<List<BaseListItem>> by lazy {
        val manager = AdapterDelegatesManager<List<BaseListItem>>()
        manager.addDelegate(MoreItemDelegate(ItemClickHandler(this)))
        ListDelegationAdapter(manager)
    }

    override val listContainer: RecyclerView?
        get() = itemsContainer

    public override val refreshLayout: CustomRefreshLayout
        get() = refresh

    /**
     * Picker mode reports FROM_GALLERY, otherwise GALLERY; updateNavigationComponents makes the
     * same choice.
     */
    override val screen: Screen
        get() = if (viewModel.isPickerMode()) {
            Screen.FROM_GALLERY
        } else {
            Screen.GALLERY
        }

    /**
     * Stream order matters. The first list subscription comes before the picker-mode return, so a
     * picker still gets grid updates. Every stream after that return, including the second
     * ListUpdateHandler, runs only on the full gallery screen.
     */
    override fun subscribeToEvents() {
        super.subscribeToEvents()
        viewModel.items
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(ListUpdateHandler(0, this))
            .add()

        if (viewModel.isPickerMode()) return

        // combineLatest emits only after both selection mode and content state have emitted once.
        // distinctUntilChanged keeps an unchanged home indicator from being pushed again.
        val plusIconState = Observable.combineLatest(
            viewModel.selectionUseCase.selectionModeSubject.map(ViewModePredicate),
            viewModel.contentState().map(IsMediaItemMapper),
            PlusIconCombiner
        )
            .distinctUntilChanged()
        plusIconState.safeSubscribe {
            // A tap on this home indicator reaches onOptionsItemSelected as android.R.id.home and
            // opens showAddMenu.
            navigationInfoBuilder.apply { navigationInfo.homeIndicator = it.value }.pushNavigationInfo()
        }.add()

        // The emitted count itself is ignored; the subtitle is read again from the view model each
        // time.
        viewModel.totalCount()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                navigationInfoBuilder.apply { navigationInfo.subtitle = viewModel.subtitle() }.pushNavigationInfo()
            }
            .add()

        // hide() exposes the subject only as an Observable, and distinctUntilChanged stops
        // repeated values from rebuilding the app bar.
        viewModel.isLargeTitleSubject
            .hide()
            .distinctUntilChanged()
            .safeSubscribe { largeTitleEnabled ->
                navigationInfoBuilder.apply {
                    if (largeTitleEnabled) {
                        setLargeTitle()
                    } else {
                        navigationInfo.titleState = AppBar.TitleState.SMALL
                    }
                }.pushNavigationInfo()
            }
            .add()

        // Only a change in the mapped grouping value passes distinctUntilChanged. Each change
        // rebinds every item with a payload, so delegates can update in part instead of binding
        // fully.
        viewModel.itemsHandler.groupByFlow
            .map(NotYearPredicate)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "Payload: show offline changed")
            }
            .add()

        // The safe cast makes this a no-op if the list does not use a GridLayoutManager.
        val spanCount = viewModel.itemsHandler.groupByFlow.map(SelectionMapper)
        spanCount.safeSubscribe { count ->
            (itemsContainer.layoutManager as? GridLayoutManager)?.spanCount = count
        }.add()

        val kebabProgress = viewModel
        val kebabObserver = if (kebabProgress.isPickerMode()) {
            Observable.empty<Unit>()
        } else {
            // Content-state changes and selection-mode emissions are merged. Each emission
            // invalidates the options menu, so onPrepareOptionsMenu reruns and recomputes item
            // visibility.
            kebabProgress.contentState()
                .map(IsMediaItemMapper)
                .distinctUntilChanged()
                .mergeWith(kebabProgress.isSelectionMode())
                .map(NonNullCheckMapper)
                .observeOn(AndroidSchedulers.mainThread())
        }
        kebabObserver.safeSubscribe { activity?.invalidateOptionsMenu() }.add()

        val selection = viewModel
        // The empty consumer shows that the work lives in the inner streams from
        // SelectionModeHandler. switchMap disposes the previous inner stream whenever selection
        // mode emits again.
        selection.isSelectionMode()
            .switchMap(SelectionModeHandler(selection))
            .safeSubscribe { }
            .add()

        viewModel.items
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(ListUpdateHandler(1, this))
            .add()

        viewModel.albumsCount()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(ViewAllVisibilityHandler(this))
            .add()

        viewModel.albumsSubject
            .startWith(listOf(AddAlbumItem()))
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                albumAdapter.items = it
                albumAdapter.notifyDataSetChanged()
                // Decorations are invalidated so that SpacingItemDecoration re-measures offsets
                // for the new item set.
                view?.findViewById<RecyclerView>(R.id.albumsRecycler)?.invalidateItemDecorations()
            }
            .add()

        viewModel.collections()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(CollectionsUpdateHandler(this))
            .add()

        viewModel.isCurtainVisible()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(CurtainVisibilityHandler(this))
            .add()

        // defer calls CombinedMoreItemsCallable anew for each subscriber. subscribeOn(io) keeps
        // that call off the main thread, and distinctUntilChanged drops lists that are equal to
        // the previous one.
        val moreItems = Observable.defer(CombinedMoreItemsCallable(viewModel.moreCurtainItemTracker))
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
        moreItems
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                moreAdapter.items = it
                moreAdapter.notifyDataSetChanged()
            }
            .add()

        val selectionMode = viewModel
        selectionMode.isSelectionMode()
            .switchMap(SelectAllLabelMapper(selectionMode))
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(SearchQueryHandler(this))
            .add()
    }

    override fun onDestroyView() {
        // Clears the forced hiding that withCurtainContent sets in picker mode, so that it does
        // not outlast this view.
        curtainView?.isForceHide = false
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // In picker mode this returns false and never calls super, because && short-circuits.
        return !viewModel.isPickerMode() && super.onBackPressed()
    }

    /**
     * reset() clears earlier settings before menu, screen, tab and title are applied;
     * pushNavigationInfo comes last so it publishes the finished state.
     */
    override fun updateNavigationComponents() {
        val components = navigationInfoBuilder
        components.reset()
        components.navigationInfo.menuRes = R.menu.kebab_cancel
        components.setScreen(
            if (viewModel.isPickerMode()) {
                Screen.FROM_GALLERY
            } else {
                Screen.GALLERY
            }
        )
        components.withTabItemId(R.id.media)
        components.navigationInfo.title = title
        components.pushNavigationInfo()
    }

    /**
     * Configures the delegates of the main grid. The numeric arguments to ItemActionListener and
     * IsActionAvailableProvider tell apart the two instances given to each delegate.
     */
    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        builder.add(
            PreviewDelegate<MediaItem2>(
                ItemActionListener(0, this),
                ItemActionListener(1, this),
                getItemSelectionInfo = { item ->
                    viewModel.selectionInfo(item)
                },
                getAdditionalVisibility = {
                    AdditionalVisibilityInfo(viewModel.itemsHandler.groupBy == GroupBy.DAY)
                },
                groupingIsYear = IsActionAvailableProvider(0, this)
            )
        )
        // A section header toggles selection through SelectionToggleAction and asks the view model
        // for its selection state.
        builder.add(
            MediaSectionAdapterDelegate(
                { item, position ->
                    val useCase = viewModel
                    SelectionToggleAction(useCase, item, position).invoke()
                },
                { viewModel.sectionSelectionInfo(it) },
                IsActionAvailableProvider(1, this)
            )
        )
        builder.add(MigrationInfoDelegate(viewModel))
        // The cast assumes that this delegate only reports SwitchOptionsListItem; any other item
        // throws ClassCastException. The format arguments are positional, which is why limitSpace
        // is passed twice.
        builder.add(SwitchOptionDelegate(object : ItemClickCallback {
            override fun onItemSelected(item: BaseListItem) {
                val useCase = viewModel
                val option = item as SwitchOptionsListItem
                val message = useCase.getFormattedString(
                    R.string.downgrade_info,
                    option.optionName,
                    option.limitSpace,
                    option.limitSpace,
                    option.finalDate
                )
                useCase.showAlert(AlertParams(titleRes = R.string.option_limitation, message = message))
            }
        }))
        // Scrolls to the pending position once the list that contains it has been applied
        builder.listListener = AsyncListDiffer.ListListener { _, currentList ->
            val useCase = viewModel
            val location = useCase.locationShowed
            if (location != null) {
                if (location < currentList.size) {
                    useCase.publishEvent("Move to position", location)
                    useCase.locationShowed = null
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_gallery, container, false)
        // The progress container switches between contentContainer and the item list.
        contentProgressContainer = ContentProgressContainer(view.contentContainer, view.itemsContainer)

        view.itemsContainer.run {
            adapter = this@GalleryFragment.adapter
            val context = context
            // The cast requires the layout XML to set a GridLayoutManager; MediaSpanSizeLookup
            // then decides how many spans each item takes.
            val manager = layoutManager as GridLayoutManager
            manager.spanSizeLookup = MediaSpanSizeLookup(this@GalleryFragment, manager)
            addItemDecoration(
                GridDividerDecoration(
                    TypedValue().also { context.theme.resolveAttribute(R.attr.dividerSize, it, true) }
                        .getDimension(context.resources.displayMetrics),
                    context.backgroundColor()
                )
            )
            addItemDecoration(MigrationItemDecoration(context, 0))
        }
        view.itemsContainer.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                // The declared type is the LinearLayoutManager superclass; that is enough for
                // findFirstVisibleItemPosition.
                val layoutManager: LinearLayoutManager = recyclerView.layoutManager as GridLayoutManager
                viewModel.onScrollStateChanged(layoutManager.findFirstVisibleItemPosition(), state)
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)

        // findViewById with ?. tolerates a layout that lacks primaryAction, while result is
        // assumed to be present.
        view.findViewById<View>(R.id.primaryAction)?.setOnClickListener(ButtonClickListener(0, this))

        result.setOnClickListener(ButtonClickListener(1, this))

        // On finger lift, ItemAnimator.isRunning(listener) calls the listener once running
        // animations end, or at once if none are running. Pull-to-refresh is re-enabled only then.
        // Returning false leaves the touch unconsumed, so scrolling works as usual.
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
        super.withCurtainContent(curtain, content)

        content.viewAll.setOnClickListener {
            viewModel.navigateTo(AlbumsScreen())
        }

        // Albums scroll horizontally and the "more" list vertically; each gets its own spacing or
        // divider decoration.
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
        // The picker never shows the curtain. An empty gallery hides it even outside picker mode.
        curtain.isForceHide = viewModel.isPickerMode()
        if (viewModel.currentState is EmptyStateModel) curtain.hideCurtain()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // "More" is shown only outside selection mode and when the content is not empty; "cancel"
        // is shown only in selection mode. The two are never visible together.
        val selectionMode = viewModel.isInSelectionMode()
        menu.findItem(R.id.more)?.isVisible =
            !selectionMode && viewModel.currentState !is EmptyStateModel
        menu.findItem(R.id.cancel)?.isVisible = selectionMode
    }

    /**
     * Returns true for the two handled ids; other ids go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                showAddMenu()
            }
            R.id.more -> {
                val useCase = viewModel
                val menuBuilder = useCase.resourcesProvider
                // Each of the three grouping entries is tinted only when its id equals the current
                // grouping id. For example, with DAY grouping selectDay gets the colour and the
                // other two stay null.
                val groupingMode = useCase.itemsHandler.groupBy.id
                // выбранная группировка выделена цветом
                val selectDay = if (groupingMode == R.id.groupByDay) {
                    menuBuilder.getColor(R.color.deepBlue2)
                } else {
                    null
                }
                val selectMonth = if (groupingMode == R.id.groupByMonth) {
                    menuBuilder.getColor(R.color.deepBlue2)
                } else {
                    null
                }
                val selectYear = if (groupingMode == R.id.groupByYear) {
                    menuBuilder.getColor(R.color.deepBlue2)
                } else {
                    null
                }
                // The dialog lives on childFragmentManager. onClick handles addImage and done
                // itself; every other id, including the four below, goes to MenuActionHandler.
                MenuDialogFragment.show(
                    arrayListOf(
                        MenuListItem(
                            R.id.selectionMode,
                            R.drawable.ic_selection_mode,
                            menuBuilder.getString(R.string.choose)
                        ),
                        MenuListItem(
                            R.id.groupByDay,
                            R.drawable.ic_day,
                            menuBuilder.getString(R.string.by_days),
                            selectDay
                        ),
                        MenuListItem(
                            R.id.groupByMonth,
                            R.drawable.ic_month,
                            menuBuilder.getString(R.string.by_months),
                            selectMonth
                        ),
                        MenuListItem(
                            R.id.groupByYear,
                            R.drawable.ic_year,
                            menuBuilder.getString(R.string.by_years),
                            selectYear
                        )
                    ),
                    menuBuilder.getString(R.string.view),
                    childFragmentManager
                )
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * Reached from the home indicator and from the "show_menu_dialog" event.
     */
    private fun showAddMenu() {
        val resourceProvider = viewModel.resourcesProvider
        MenuDialogFragment.show(
            arrayListOf(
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

    override fun onClick(item: MenuListItem) {
        when (item.id) {
            R.id.addImage -> {
                val useCase = viewModel
                // The tap is tracked before the upload starts, so it is recorded even if the
                // upload fails.
                useCase.analytics.tracker.track(
                    AnalyticsEvent(
                        useCase.screen,
                        "galereya",
                        "button_tap",
                        "zagruzit_s_ustroistva",
                        eventContent = "popup"
                    )
                )
                useCase.uploadFromDevice()
            }

            R.id.done -> {
                viewModel.createAlbum()
            }

            else -> MenuActionHandler(viewModel).invoke(item)
        }
    }

    /** Просмотрщик, открытый из галереи, сообщает об удалении: галерея перечитывается */
    override fun onMessage(message: String) = viewModel.refresh()

    /**
     * super runs first, so base-class handling of each event comes before the cases here; names
     * not listed here are left to super.
     */
    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        when (event.name) {
            "change_grouping" -> {
                // The payload lets bound holders update in part after the grouping changes,
                // without being rebuilt.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "Payload: grouping changed")
            }
            "show_menu_dialog" -> {
                showAddMenu()
            }
            "show_migration_dialog" -> {
                // If the fragment is detached, activity is null and no dialog is shown.
                activity?.let {
                    val dialogView = LayoutInflater.from(it)
                        .inflate(R.layout.migration_dialog, null)
                    val dialog = AlertDialog.Builder(it)
                        .setView(dialogView)
                        .create()

                    dialogView.positiveButton.setOnClickListener(DismissClickListener(dialog))
                    dialogView.positiveButton.setTextColor(it.toolbarIconColor())
                    dialog.show()
                }
            }
            "Move to position" -> {
                // An event that is not a NamedEventWithPayload makes the return leave obtainEvent
                // without scrolling; a payload that is not an Int throws ClassCastException.
                itemsContainer.scrollToPosition(
                    (event as? NamedEventWithPayload)?.let { it.payload as Int } ?: return
                )
            }
        }
    }

    companion object
}
