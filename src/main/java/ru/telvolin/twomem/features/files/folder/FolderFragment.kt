package ru.telvolin.twomem.features.files.folder

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Space
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.dinuscxj.refresh.RecyclerRefreshLayout
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_folder.*
import ru.telvolin.twomem.R
import app.core2.Screen
import ru.telvolin.twomem.common.extensions.addTo
import ru.telvolin.twomem.common.extensions.applySchedulers
import ru.telvolin.twomem.common.extensions.dimen
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.show
import ru.telvolin.twomem.common.navigation.AppBar
import ru.telvolin.twomem.common.navigation.NavigationComponents
import ru.telvolin.twomem.common.presentation.dialog.AlertParams
import app.tracks.list.ItemClickCallback
import ru.telvolin.twomem.common.presentation.list.TrackItemAnimator
import ru.telvolin.twomem.common.presentation.ui.adapters.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import ru.telvolin.twomem.common.widgets.UncheckableRadioButton
import ru.telvolin.twomem.features.curtain.ICurtainHolder
import ru.telvolin.twomem.features.curtain.widgets.CurtainView
import ru.telvolin.twomem.features.media.ContentProgressContainer
import app.gallery.model.ShareProgressDialog
import app.migration.ui.MigrationInfoDelegate
import app.migration.ui.MigrationItemDecoration
import app.features.switchoptions.SwitchOptionDelegate
import app.features.switchoptions.SwitchOptionsListItem
import app.settings.data.ObserveAccessCallable

class FolderFragment :
    TrackContentFragment<FolderViewModel>(FolderViewModel::class.java, R.layout.fragment_folder),
    ICurtainHolder {
    private val progress by lazy {
        ShareProgressDialog(requireContext(), FolderRefreshAction(this))
    }
    override val screen: Screen get() = Screen.FOLDER
    override val listContainer: RecyclerView? get() = itemsContainer

    override lateinit var contentProgressContainer: ContentProgressContainer


    override val startContentLayout: Int
        get() = R.layout.view_curtain_folder

    override val startAnchor: Int
        get() = -2

    private var eventsBlocked = false

    override fun subscribeToEvents() {
        if (eventsBlocked) return
        super.subscribeToEvents()
        viewModel.refreshState()
            .observe { refresh.isRefreshing = false }
            .addTo(this)
        viewModel.folderInfo()
            .observe(FilterVisibilityListener(0, this))
            .addTo(this)
        viewModel.curtainVisibilitySubject
            .hide()
            .observe(FilterVisibilityListener(1, this))
            .addTo(this)
        viewModel.navbarActionsSubject
            .hide()
            .observe { (menuRes, indicatorRes) ->
                navigationBuilder.apply {
                    navigationInfo.homeIndicator = indicatorRes
                    setHasOptionsMenu(indicatorRes != null)
                    if (menuRes != null) navigationInfo.lastTabId = menuRes else clearHomeIndicator()
                    obtainSearchAbility(menuRes != null)
                    if (menuRes == null && indicatorRes == null && viewModel.isRoot && viewModel.filter.filterId == R.id.all) {
                        setLargeTitle()
                    } else {
                        navigationInfo.setTitleState(AppBar.TitleState.SMALL)
                    }
                    pushNavigationInfo()
                    hostActivity.runOnUiThread(OptionsMenuRefresher(this@FolderFragment))
                }
            }.addTo(this)

        viewModel.isSelectionMode()
            .observe(SelectionModeObserver(this))
            .addTo(this)

        viewModel.allSelectDeselectObservable()
            .observe(SelectAllLabelUpdater(this))
            .addTo(this)

        viewModel.itemOpenEvents().observe(ItemOpenHandler(this)).addTo(this)

        viewModel.pendingEvents()
            .observe(UnitConsumer)
            .addTo(this)

        (if (viewModel.isRoot) Observable.just(true) else viewModel.observeIsRoot())
            .observeOn(AndroidSchedulers.mainThread())
            .observe(FolderTitleBinder(this))
            .addTo(this)

        viewModel.selectionChanges()
            .observe(FolderSelectionObserver(this))
            .addTo(this)

        Maybe.defer(
            ObserveAccessCallable(
                viewModel.shareRepository,
                viewModel.filter.folderId
            )
        )
            .flatMap(CurtainSubtitleMapper(viewModel))
            .defaultIfEmpty(null to 0)
            .toObservable()
            .applySchedulers()
            .observe(FolderSubtitleBinder(this))
            .addTo(this)

        viewModel.isSelectionMode()
            .map(FolderTitleMapper(viewModel))
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .observe(SearchQueryListener(this))
            .addTo(this)
    }

    override fun onBackPressed(): Boolean {
        return when {
            viewModel.isInSelectionMode() -> {
                viewModel.clearSelection()
                true
            }
            else -> super.onBackPressed()
        }
    }

    override fun updateNavigationComponents() {
        with(navigationBuilder) {
            reset()

            if (viewModel.isRoot) {
                navigationInfo.title = getString(R.string.files)
            }

            withTabItemId(R.id.files)
            pushNavigationInfo()
        }
    }

    override fun obtainEvent(event: Event) {
        when (event.name) {
            "Show file chooser" -> {
                val intent = Intent.createChooser(
                    Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                        .addCategory(Intent.CATEGORY_OPENABLE), null
                )
                startActivityForResult(intent, 1, null)
            }
            "Hide progress" -> progress.dismiss()
            "Show progress" -> progress.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        eventsBlocked = savedInstanceState?.getBoolean(Key.IS_EVENTS_BLOCKED) ?: false
        super.onCreate(savedInstanceState)
    }

    override fun isDefaultPeek(): Boolean {
        return viewModel.isRoot
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(Key.IS_EVENTS_BLOCKED, eventsBlocked)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(requestCode, resultCode, data?.extras, false)
        if (requestCode == 1 && data != null) {
            when {
                data.clipData != null -> {
                    val uris = arrayListOf<Uri?>()
                    for (i in 0 until data.clipData?.itemCount!!) {
                        uris.add(data.clipData?.getItemAt(i)?.uri)
                    }
                    viewModel.addFiles(uris)
                }
                data.data != null -> viewModel.addFiles(listOf(data.data))
            }
        }
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        builder.apply {
            add(
                FilePreviewDelegate(FileActionHandler(0, this@FolderFragment),
                    FileActionHandler(1, this@FolderFragment), {
                        viewModel.onItemClick(it)
                    }, {
                        viewModel.onItemLongClick(it)
                    }))
            add(DelegationAdapterBuilderDelegate())
            add(MigrationInfoDelegate(viewModel))
            add(SwitchOptionDelegate(object : ItemClickCallback {
                override fun onItemClick(item: BaseListItem) {
                    val data = item as SwitchOptionsListItem
                    viewModel.showAlert(
                        AlertParams(
                            title = R.string.option_limitation,
                            message = viewModel.formatString(
                                R.string.downgrade_info,
                                data.optionName,
                                data.limitSpace,
                                data.limitSpace,
                                data.finalDate
                            )
                        )
                    )
                }
            }))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentProgressContainer = ContentProgressContainer(
                contentContainer,
                itemsContainer
            )
        refresh
            .setOnRefreshListener(object : RecyclerRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    viewModel.refresh()
                }
            })
        listContainer?.apply {
            setOnTouchListener(object : View.OnTouchListener {

                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_UP) {
                        listContainer?.let {
                            // re-enable pull-to-refresh once running item animations are done
                            it.itemAnimator?.isRunning(object : RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
                                override fun onAnimationsFinished() {
                                    refresh.isEnabled = true
                                }
                            })
                        }
                    }
                    return false
                }
            })
        }
        listContainer?.itemAnimator = TrackItemAnimator()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val selectionMode = viewModel.isInSelectionMode()

        menu.findItem(R.id.more)?.isVisible = !selectionMode
        menu.findItem(R.id.cancel)?.isVisible = selectionMode
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        viewModel.onMenuItemSelected(item.itemId)
        return true
    }

    override fun withCurtainContent(curtain: CurtainView, content: ViewGroup) {
        super<ICurtainHolder>.withCurtainContent(curtain, content)

        content.findViewById<Group>(R.id.curtainToolbar).setVisible(!viewModel.isRoot)
        content.findViewById<ImageView>(R.id.addContent).show()
        content.findViewById<ImageView>(R.id.more).show()
        content.findViewById<ImageView>(R.id.close).setOnClickListener(FolderClickListener(0, this))
        content.findViewById<ImageView>(R.id.more).setOnClickListener(FolderClickListener(1, this))
        content.findViewById<ImageView>(R.id.addContent).setOnClickListener(FolderClickListener(2, this))
        val filtersVisible = viewModel.filterVisibility().getOrDefault(false)
        content.findViewById<UncheckableRadioButton>(R.id.video)
            .setVisible(filtersVisible)
        content.findViewById<Space>(R.id.videoSpace)
            .setVisible(filtersVisible)
        content.findViewById<RadioGroup>(R.id.filterContainer)
            .check(viewModel.filter.filterId)
        content.findViewById<RadioGroup>(R.id.filterContainer)
            .setOnCheckedChangeListener(FilterCheckedListener(this))
    }

    override fun prepareItemsContainer(itemsContainer: RecyclerView) {
        super.prepareItemsContainer(itemsContainer)

        val context = itemsContainer.context
        if (viewModel.isRoot) {
            val padding = context.dimen(R.dimen.spacing_12)
            itemsContainer.addItemDecoration(
                MigrationItemDecoration(
                    context = context,
                    padding = padding
                )
            )
        }
    }

    private fun NavigationComponents.Client.obtainSearchAbility(
        canSearch: Boolean
    ): NavigationComponents.Client {
        if (canSearch) {
            withAdditionalContent(R.layout.view_folder_search, SearchFieldBinder(this@FolderFragment))
        } else {
            navigationInfo.additionalContent = null
        }
        return this
    }

    object Key {
        const val IS_EVENTS_BLOCKED = "isEventsBlocked"
    }

}
