/*
 * Shows a folder's contents as a list with pull-to-refresh, type filters, a selection mode and a
 * curtain panel, and lets the user add files through the system picker. subscribeToEvents ties
 * view-model streams to the refresh spinner, filter and curtain visibility, the app bar (title,
 * subtitle, menu, search), selection mode, item opening and sharing. All of that wiring is skipped
 * while eventsBlocked is true, and the flag survives recreation through the saved state under
 * Key.IS_EVENTS_BLOCKED. Named events from the view model open the picker or show and hide a share
 * progress dialog. Picked URIs come back through onActivityResult into viewModel.addFiles.
 */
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
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_folder.*
import ru.telvolin.twomem.R
import app.core2.Screen
import ru.telvolin.twomem.common.extensions.applySchedulers
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.extensions.show
import ru.telvolin.twomem.common.navigation.AppBar
import app.navigation.NavigationInfoBuilder
import ru.telvolin.twomem.common.presentation.models.AlertParams
import app.tracks.list.ItemClickCallback
import app.tracks.list.TrackItemAnimator
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import ru.telvolin.twomem.common.widgets.UncheckableRadioButton
import ru.telvolin.twomem.features.curtain.ICurtainHolder
import ru.telvolin.twomem.features.curtain.widgets.CurtainView
import app.content.progress.ContentProgressContainer
import app.gallery.model.ShareProgressDialog
import app.migration.ui.MigrationInfoDelegate
import app.migration.ui.MigrationItemDecoration
import app.features.switchoptions.SwitchOptionDelegate
import app.features.switchoptions.SwitchOptionsListItem
import app.settings.data.ObserveAccessCallable
import app.di.factories.CurtainSubtitleMapper
import app.di.factories.FilePreviewDelegate
import app.di.factories.FilesShareHandler
import app.di.factories.FilterCheckedListener
import app.di.factories.FolderRefreshAction
import app.di.factories.FolderSelectionObserver
import app.di.factories.FolderSubtitleBinder
import app.di.factories.FolderTitleBinder
import app.di.factories.FolderTitleMapper
import app.di.factories.FolderViewBinder
import app.di.factories.FolderViewModel
import app.di.factories.ItemOpenHandler
import app.di.factories.OptionsMenuRefresher
import app.di.factories.PlaceholderFileDelegate
import app.di.factories.SelectAllLabelUpdater
import app.di.factories.UnitConsumer

class FolderFragment :
    TrackContentFragment<FolderViewModel>(FolderViewModel::class.java, R.layout.fragment_folder),
    ICurtainHolder {
    /**
     * Built on first use by a "Show progress" or "Hide progress" event, so requireContext must
     * succeed at that point. A "Hide progress" that arrives first still creates the dialog just to
     * dismiss it.
     */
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

    /**
     * When true, subscribeToEvents returns before super.subscribeToEvents, so neither the base
     * streams nor this fragment's streams are subscribed.
     */
    var eventsBlocked = false

    override fun subscribeToEvents() {
        if (eventsBlocked) return
        super.subscribeToEvents()
        // Every emission only stops the spinner, whatever value it carries.
        viewModel.refreshState()
            .safeSubscribe { refresh.isRefreshing = false }
            .add()
        viewModel.filterVisibility()
            .safeSubscribe(FilterVisibilityListener(0, this))
            .add()
        // Filter visibility and curtain visibility go to the same listener type and are told apart
        // only by the first constructor argument.
        viewModel.curtainVisibilitySubject
            .hide()
            .safeSubscribe(FilterVisibilityListener(1, this))
            .add()
        viewModel.navbarActionsSubject
            .hide()
            .safeSubscribe { (menuRes, indicatorRes) ->
                navigationInfoBuilder.apply {
                    navigationInfo.homeIndicator = indicatorRes
                    setHasOptionsMenu(indicatorRes != null)
                    // clearHomeIndicator runs after the indicator was assigned above, so with no
                    // menu resource the indicator just set is cleared again.
                    if (menuRes != null) navigationInfo.menuRes = menuRes else clearHomeIndicator()
                    obtainSearchAbility(menuRes == null)
                    if (menuRes == null && indicatorRes == null && viewModel.isRoot && viewModel.contentTracker.filterId == R.id.all) {
                        setLargeTitle()
                    } else {
                        navigationInfo.titleState = AppBar.TitleState.SMALL
                    }
                    pushNavigationInfo()
                    // After the info is pushed, the menu refresher is posted with runOnUiThread.
                    activity.runOnUiThread(OptionsMenuRefresher(this@FolderFragment))
                }
            }.add()

        viewModel.isSelectionMode()
            .safeSubscribe(SelectionModeObserver(this))
            .add()

        viewModel.allSelectDeselectObservable()
            .safeSubscribe(SelectAllLabelUpdater(this))
            .add()

        viewModel.itemOpenEvents().safeSubscribe(ItemOpenHandler(this)).add()
        viewModel.shareEvents().safeSubscribe(FilesShareHandler(this)).add()

        // The results are handed to UnitConsumer, and the subscription is kept with the others.
        viewModel.pendingEvents()
            .safeSubscribe(UnitConsumer)
            .add()

        // Emissions move to the main thread before FolderTitleBinder gets them.
        viewModel.folderInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(FolderTitleBinder(this))
            .add()

        viewModel.selectionChanges()
            .safeSubscribe(FolderSelectionObserver(this))
            .add()

        // defer means ObserveAccessCallable runs at subscription time. If it yields nothing,
        // defaultIfEmpty supplies (null, 0), so FolderSubtitleBinder always gets exactly one
        // value.
        Maybe.defer(
            ObserveAccessCallable(
                viewModel.shareRepository,
                viewModel.contentTracker.folderId
            )
        )
            .map(CurtainSubtitleMapper(viewModel))
            .defaultIfEmpty(null to 0)
            .toObservable()
            .applySchedulers()
            .safeSubscribe(FolderSubtitleBinder(this))
            .add()

        // Each change of selection mode switches to a fresh subtitle stream and drops the previous
        // one. distinctUntilChanged stops the same subtitle from being pushed twice.
        viewModel.isSelectionMode()
            .switchMap(FolderTitleMapper<Boolean, CharSequence>(viewModel))
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe { navigationInfoBuilder.apply { navigationInfo.subtitle = it }.pushNavigationInfo() }
            .add()
    }

    override fun onBackPressed(): Boolean {
        return when {
            // In selection mode, Back only clears the selection and consumes the press; otherwise
            // the base class decides.
            viewModel.isInSelectionMode() -> {
                viewModel.clearSelection()
                true
            }
            else -> super.onBackPressed()
        }
    }

    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            // reset discards earlier navigation state, so the title is set here only for the root
            // folder.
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
                // The picker accepts any MIME type, allows multiple selection and asks for
                // openable content. Request code 1 is the one onActivityResult checks.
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
        // Restored before super.onCreate so the flag is already in place for anything the base
        // class starts.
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
        // onResult sees every result, including cancelled ones, before the picker-specific
        // handling below.
        viewModel.onResult(requestCode, resultCode, data?.extras, false)
        // Only request code 1 with a data intent adds files. clipData wins over data. Example:
        // three picked files give clipData.itemCount = 3 and a three-element list, whose entries
        // may be null. A single pick gives data.data. A cancel with no intent adds nothing.
        if (requestCode == 1 && data != null) {
            when {
                data.clipData != null -> {
                    val uris = arrayListOf<Uri?>()
                    // The !! relies on the clipData null check in the branch condition just above.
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
                        viewModel.onFileOptionsClick(it)
                    }, {
                        viewModel.itemStateOf(it)
                    }))
            add(PlaceholderFileDelegate())
            add(MigrationInfoDelegate(viewModel))
            add(SwitchOptionDelegate(object : ItemClickCallback {
                override fun onItemSelected(item: BaseListItem) {
                    // The click handler expects a SwitchOptionsListItem. The downgrade text takes
                    // four arguments, and limitSpace fills two of them.
                    val data = item as SwitchOptionsListItem
                    viewModel.showAlert(
                        AlertParams(
                            titleRes = R.string.option_limitation,
                            message = viewModel.getFormattedString(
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
        // contentProgressContainer is lateinit and first assigned here, so it cannot be read
        // before onViewCreated.
        contentProgressContainer = ContentProgressContainer(
                contentContainer,
                itemsContainer
            )
        refresh
            .setOnRefreshListener(object : CustomRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    viewModel.refresh()
                }
            })
        listContainer?.apply {
            // On finger lift, refresh is re-enabled only once item animations finish. isRunning
            // calls the listener at once if none are running, and nothing happens if there is no
            // animator.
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
                    // Returning false leaves the touch to the RecyclerView's own handling.
                    return false
                }
            })
        }
        // The touch listener reads itemAnimator at touch time, so it waits on this
        // TrackItemAnimator.
        listContainer?.itemAnimator = TrackItemAnimator()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val selectionMode = viewModel.isInSelectionMode()

        // More shows outside selection mode and Cancel only inside it. findItem returns null when
        // the inflated menu lacks an item, and the safe calls skip it.
        menu.findItem(R.id.more)?.isVisible = !selectionMode
        menu.findItem(R.id.cancel)?.isVisible = selectionMode
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        viewModel.onMenuItemSelected(item.itemId)
        // Every item id goes to the view model and is reported as handled.
        return true
    }

    override fun withCurtainContent(curtain: CurtainView, content: ViewGroup) {
        super<ICurtainHolder>.withCurtainContent(curtain, content)

        // The curtain toolbar group is hidden at the root folder.
        content.findViewById<Group>(R.id.curtainToolbar).setVisible(!viewModel.isRoot)
        content.findViewById<ImageView>(R.id.addContent).show()
        content.findViewById<ImageView>(R.id.more).show()
        content.findViewById<ImageView>(R.id.close).setOnClickListener(FolderClickListener(0, this))
        content.findViewById<ImageView>(R.id.more).setOnClickListener(FolderClickListener(1, this))
        content.findViewById<ImageView>(R.id.addContent).setOnClickListener(FolderClickListener(2, this))
        // blockingFirst waits for the first emission, or gives false if the stream completes
        // empty. The video filter and its spacer follow that value.
        val filtersVisible = viewModel.filterVisibility().blockingFirst(false)
        content.findViewById<UncheckableRadioButton>(R.id.video)
            .setVisible(filtersVisible)
        content.findViewById<Space>(R.id.videoSpace)
            .setVisible(filtersVisible)
        // The saved filter is checked before the listener is attached, so restoring the selection
        // does not fire FilterCheckedListener.
        content.findViewById<RadioGroup>(R.id.filterContainer)
            .check(viewModel.contentTracker.filterId)
        content.findViewById<RadioGroup>(R.id.filterContainer)
            .setOnCheckedChangeListener(FilterCheckedListener(this))
    }

    override fun prepareItemsContainer(itemsContainer: RecyclerView) {
        super.prepareItemsContainer(itemsContainer)

        val context = itemsContainer.context
        // The migration decoration, with a bottom margin of spacing_12 on the last item, is added
        // only in the root folder.
        if (viewModel.isRoot) {
            val padding = context.resources.getDimensionPixelSize(R.dimen.spacing_12)
            itemsContainer.addItemDecoration(
                MigrationItemDecoration(
                    context = context,
                    bottomMarginLast = padding
                )
            )
        }
    }

    /**
     * With search allowed, the folder search layout is attached with FolderViewBinder; otherwise
     * the extra content is removed. Returns the same builder for chaining.
     */
    private fun NavigationInfoBuilder.obtainSearchAbility(
        canSearch: Boolean
    ): NavigationInfoBuilder {
        if (canSearch) {
            withAdditionalContent(R.layout.view_folder_search, FolderViewBinder(this@FolderFragment))
        } else {
            navigationInfo.additionalContent = null
        }
        return this
    }

    /**
     * The key is shared by onSaveInstanceState and onCreate, so both read and write the same
     * entry.
     */
    object Key {
        const val IS_EVENTS_BLOCKED = "isEventsBlocked"
    }

}
