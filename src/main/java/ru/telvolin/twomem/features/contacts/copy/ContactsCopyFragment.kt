/*
 * Shows the contacts screen, where one RecyclerView switches between the contact list adapter (its
 * delegates are added in withBuilder) and the lazily built storyAdapter, depending on the view
 * model's tab state. subscribeToEvents ties view model Rx streams to the UI: fast-scroll
 * visibility, the refresh spinner, which curtain groups are shown and which buttons are enabled,
 * showing or hiding the curtain during upload, and swapping adapters. The curtain's tab cards set
 * viewModel.isContacts, and that flag later picks the refresh tracker and the back-press
 * behaviour. A "showCopies" event opens a bottom sheet. Picking an item in that sheet comes back
 * through onItemSelected, which closes any open sheets.
 */
package ru.telvolin.twomem.features.contacts.copy

import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dinuscxj.refresh.RecyclerRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.contacts_curtain.view.*
import kotlinx.android.synthetic.main.fragment_contacts.*
import ru.telvolin.twomem.R
import app.core2.Screen
import ru.telvolin.twomem.common.extensions.addScrollListener
import ru.telvolin.twomem.common.extensions.dimen
import ru.telvolin.twomem.common.extensions.enable
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.extensions.show
import ru.telvolin.twomem.common.extensions.toMain
import ru.telvolin.twomem.common.presentation.models.AlertParams
import app.ui.listener.OnItemClickListener
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import app.ui.decoration.StickyHeaderDecoration
import app.ui.delegates.SwitchItemDelegate
import app.tracks.list.ItemClickCallback
import app.tracks.list.ListenerFragment
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment
import app.tracks.list.TrackItemAnimator
import ru.telvolin.twomem.common.presentation.viewmodel.DiffCallback
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.ui.base.NamedEventWithPayload
import ru.telvolin.twomem.features.contacts.copy.list.delegates.ContactItemDelegate
import ru.telvolin.twomem.features.contacts.copy.list.delegates.StoryAddDelegate
import ru.telvolin.twomem.features.contacts.copy.list.delegates.StoryFooterDelegate
import ru.telvolin.twomem.features.contacts.copy.list.delegates.StoryHeaderDelegate
import ru.telvolin.twomem.features.contacts.copy.list.delegates.StoryItemDelegate
import restore.contacts.list.items.AddContactCopyListItem
import restore.contacts.list.items.ContactListItem
import restore.contacts.list.items.ContactsCopyListItem
import restore.contacts.list.items.ExpandedStoryContactListItem
import restore.contacts.list.items.RestoreAllStoryContactsListItem
import app.contacts.detail.ContactDetailScreen
import ru.telvolin.twomem.features.curtain.ICurtainHolder
import ru.telvolin.twomem.features.curtain.widgets.CurtainView
import app.content.progress.ContentProgressContainer
import app.migration.ui.MigrationInfoDelegate
import app.migration.ui.MigrationItemDecoration
import app.features.switchoptions.SwitchOptionDelegate
import app.features.switchoptions.SwitchOptionsListItem
import app.contacts.copy.AppBarLockMapper
import app.contacts.copy.ContactItemClickAction
import app.contacts.copy.ContactsAppBarBinder
import app.contacts.copy.ContactsCopyViewModel
import app.contacts.copy.ContactsInfoBinder
import app.contacts.copy.ContactsScrollListener
import app.contacts.copy.CopiesNameMapper
import app.contacts.copy.CopiesSelectionCombiner
import app.contacts.copy.CopyStateMapper
import app.contacts.copy.FastScrollerHider
import app.contacts.copy.IsListEmptyCheck
import app.contacts.copy.PermissionCheckMapper
import app.contacts.copy.SelectedCopyMapper
import app.contacts.copy.UploadStateCombiner
import app.contacts.copy.UploadStateMapper

class ContactsCopyFragment :
    TrackContentFragment<ContactsCopyViewModel>(ContactsCopyViewModel::class.java, R.layout.fragment_contacts),
    OnItemClickListener<BaseListItem>,
    ItemClickCallback,
    ICurtainHolder {

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var contentProgressContainer: ContentProgressContainer

    override val startContentLayout = R.layout.contacts_curtain

    override var startAnchor = -3

    override val screen = Screen.CONTACTS

    override val listContainer: RecyclerView?
        get() = itemsContainer

    /**
     * Kept equal to the negation of the permission-check stream's latest value, so it is true
     * while the fast scroller is hidden.
     */
    var isFastScrollLocked = false

    /**
     * Stays null until storyAdapter is first built, so a "restore_decline" event before then
     * cancels nothing.
     */
    private var cancelAnimationListener: CancelAnimationListener? = null

    /**
     * Built on first access, either by the adapter swap or by the first story content emission.
     * The async differ computes list diffs with DiffCallback each time items is assigned.
     */
    val storyAdapter by lazy {
        val builder = DelegationAdapterBuilder<BaseListItem>()
        builder.asyncConfig = AsyncDifferConfig.Builder(DiffCallback()).build()
        // The delegate receives this fragment as its callback, so taps on story items reach
        // onItemSelected and onItemClick.
        val storyItemDelegate = StoryItemDelegate(ContactItemClickAction(this), this)
        // the story item delegate is the one that can stop the running copy animation
        cancelAnimationListener = storyItemDelegate
        builder.add(storyItemDelegate)
        builder.add(StoryHeaderDelegate())
        builder.build()
    }

    /**
     * On the story tab (isContacts false) this resets whatShowInCopy to 0 and returns true without
     * calling super, so the press is consumed. On the contacts tab the result comes from super.
     */
    override fun onBackPressed(): Boolean {
        val contactsViewModel = viewModel
        val contactsPressed = contactsViewModel.isContacts

        if (!contactsPressed) {
            contactsViewModel.whatShowInCopy = 0
        }

        return (!contactsPressed || super.onBackPressed())
    }

    override fun updateNavigationComponents() {
        navigationInfoBuilder.apply {
            // Clears any earlier navigation state before marking the contacts tab and screen as
            // current.
            reset()
            withTabItemId(R.id.contacts)
            setScreen(Screen.CONTACTS)
        }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        // distinctUntilChanged stops the info binder from binding the same selected copy again.
        viewModel.selectedCopySubject
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(ContactsInfoBinder(this))
            .add()
        val appBarViewModel = viewModel
        appBarViewModel.appBarLocked
            .distinctUntilChanged()
            .switchMap(AppBarLockMapper(appBarViewModel))
            .safeSubscribe(ContactsAppBarBinder(this))
            .add()
        val permissionViewModel = viewModel
        // The permission-mapped stream drives both the fast scroller's visibility and
        // isFastScrollLocked. Example: false hides the scroller and sets the lock to true.
        permissionViewModel.isContactsShowed()
            .switchMap(PermissionCheckMapper(permissionViewModel))
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe { response ->
                isFastScrollLocked = !response

                fastscroll.isVisible = response
            }
            .add()

        // Every state emission, of any kind, stops the pull-to-refresh spinner.
        viewModel.mapStates()
            .safeSubscribe {
                refresh.setRefreshing(false)
            }
            .add()

        val copiesViewModel = viewModel
        // startWith(false) lets combineLatest emit as soon as the copies stream emits, without
        // waiting for a selection. Example: copies exist but none is selected, so the copy group
        // is shown and updateContacts stays disabled.
        Observable.combineLatest(
                    copiesViewModel.copiesSubject.map(CopiesNameMapper),
                    copiesViewModel.selectedCopySubject
                        .map(SelectedCopyMapper(copiesViewModel))
                        .startWith(false),
                    CopiesSelectionCombiner
                )
                    .distinctUntilChanged()
                    .toMain()
            .safeSubscribe { (copiesExist, copySelected) ->
                    val curtain = curtainView ?: return@safeSubscribe
                    val contentView = curtain.contentView

                    if (copiesExist) {
                        contentView.copyGroup?.show()
                        contentView.show()
                    } else {
                        contentView.copyGroup?.hide()
                        contentView.hide()
                    }
                    // Restoring needs two things: at least one copy exists and one is selected.
                    contentView.updateContacts.enable(copiesExist && copySelected)
            }
            .add()

        val uploadViewModel = viewModel
        // Upload state starts as false so the combination can emit before the uploader reports
        // anything. The combiner's Boolean result alone decides whether the curtain is shown or
        // hidden.
        Observable.combineLatest(
                    uploadViewModel.appBarLocked,
                    uploadViewModel.copiesSubject.map(CopyStateMapper),
                    uploadViewModel.uploader.uploadInfo()
                        .map(UploadStateMapper)
                        .startWith(false)
                        .distinctUntilChanged(),
                    UploadStateCombiner
                )
                    .distinctUntilChanged()
                    .toMain()
            .safeSubscribe { isUploading ->
                    if (isUploading) curtainView?.showCurtain() else curtainView?.hideCurtain()
            }
            .add()

        // Captured by the closure below and shared across emissions. Before each swap it receives
        // the scroll state of the list being replaced. The state saved one swap earlier is then
        // restored, so when the tabs alternate, each list gets back its own position.
        var layoutState: Parcelable? = null
        viewModel.isContactsShowed()
            .safeSubscribe {
                    val oldLayoutState = layoutState

                    // The cast assumes the container uses a LinearLayoutManager; any other type
                    // throws ClassCastException.
                    val layoutManager = itemsContainer.layoutManager as LinearLayoutManager
                    layoutState = layoutManager.onSaveInstanceState()
                    itemsContainer.adapter = if (it) adapter else storyAdapter
                    // On the first swap nothing was saved yet, so no state is restored.
                    oldLayoutState?.let(layoutManager::onRestoreInstanceState)

                    // Refreshes the tab cards so they match the list now on screen.
                    curtainContent?.updateSelectedTabInCurtain()
            }
            .add()

        // Reading storyAdapter here builds it if it does not exist yet, which also sets
        // cancelAnimationListener.
        viewModel.storyTracker.trackContent().toMain()
            .safeSubscribe { list ->
                    storyAdapter.items = list
            }
            .add()
    }

    override fun onItemClick(v: View, item: BaseListItem?, position: Int) {
        // Items of other types are ignored.
        when (item) {
            is ContactListItem -> viewModel.onItemClick(ContactDetailScreen(item.contactId, item.phoneId, item.placeholderColor))
            is ExpandedStoryContactListItem -> {
                // A group with a single item cannot collapse or expand, so the tap is ignored.
                if (item.isSingleItem) return
                item.isExpanded = !item.isExpanded
                viewModel.updateExpansionStatus(item.itemId, item.isExpanded)
                // Only the tapped row is rebound to show its new expansion state; the view model
                // is told first so it keeps the state.
                storyAdapter.notifyItemRangeChanged(position, 1, null)
            }
            is RestoreAllStoryContactsListItem -> viewModel.restoreVersion(item.itemId)
        }
    }

    /**
     * The card for the active tab is disabled and the other tab's cards are enabled. Example: with
     * contacts active, only cardStory and cardStoryTitle accept input.
     */
    private fun ViewGroup.updateSelectedTabInCurtain() {
        val contactsPressed = viewModel.isContacts

        cardContact.isEnabled = !contactsPressed
        cardContactsTitle.isEnabled = !contactsPressed
        cardStoryTitle.isEnabled = contactsPressed
        cardStory.isEnabled = contactsPressed
    }

    /**
     * Delegates for the main contacts adapter; the story list uses the separate storyAdapter.
     */
    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        builder.add(StoryAddDelegate(this))
        builder.add(ContactItemDelegate(this))
        builder.add(StoryFooterDelegate())
        builder.add(
            SwitchItemDelegate { _, isChecked ->
                viewModel.contactsTracker.autoLoadSwitchUseCase.trackSwitch(isChecked)
            }
        )
        builder.add(MigrationInfoDelegate(viewModel))
        builder.add(
            SwitchOptionDelegate(object : ItemClickCallback {
                override fun onItemSelected(item: BaseListItem) {
                    // Assumes this delegate reports only SwitchOptionsListItem; any other type
                    // throws ClassCastException.
                    val it = item as SwitchOptionsListItem
                    viewModel.showAlert(
                        AlertParams(
                            message = viewModel.getFormattedString(
                                R.string.downgrade_info,
                                it.optionName,
                                it.limitSpace,
                                it.limitSpace,
                                it.finalDate
                            ),
                            titleRes = R.string.option_limitation
                        )
                    )
                }
            })
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wraps the list so the base class can toggle progress and content on this container.
        contentProgressContainer = ContentProgressContainer(
            rootContainer,
            itemsContainer
        )

        val recyclerView = itemsContainer
        // The contacts adapter is the starting adapter; the tab subscription may replace it later.
        recyclerView.adapter = adapter
        val fastScrollerHider = FastScrollerHider(this)
        recyclerView.addScrollListener(ContactsScrollListener(recyclerView, fastScrollerHider, this))
        // Decorations are applied in the order they are added, so sticky headers are drawn before
        // the migration spacing decoration.
        recyclerView.addItemDecoration(StickyHeaderDecoration(itemsContainer))
        recyclerView.addItemDecoration(
            MigrationItemDecoration(
                recyclerView.context,
                0,
                recyclerView.dimen(R.dimen.spacing_8)
            )
        )
        recyclerView.itemAnimator = TrackItemAnimator()

        fastscroll.setRecyclerView(itemsContainer)

        // IsListEmptyCheck decides whether a pull may start a refresh.
        refresh.setCanRefreshListener(IsListEmptyCheck(this))

        refresh.setOnRefreshListener(
            object : RecyclerRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // The tracker to sync is chosen from the tab active at the moment of the pull.
                    val uploader =
                        if (viewModel.isContacts) viewModel.contactsTracker else viewModel.storyTracker
                    uploader.syncContent().observeOn(AndroidSchedulers.mainThread())
                }
            }
        )
    }

    /**
     * Wires the curtain's buttons to view model actions; the tab cards share one listener.
     */
    override fun withCurtainContent(curtain: CurtainView, content: ViewGroup) {
        super.withCurtainContent(curtain, content)

        content.cardSearch.setOnClickListener {
            viewModel.searchClicked()
        }
        content.updateContacts.setOnClickListener {
            viewModel.restoreVersion()
        }
        val clickListener = View.OnClickListener {
            // The clicked card's id alone selects the tab: cardContact means contacts, anything
            // else means story. The current curtainContent is preferred over the captured content
            // view.
            viewModel.isContacts = it.id == R.id.cardContact
            (curtainContent ?: content).updateSelectedTabInCurtain()
        }
        content.cardContact.setOnClickListener(clickListener)
        content.cardStory.setOnClickListener(clickListener)

        // Sets the enabled state right away, before any tab click.
        content.updateSelectedTabInCurtain()
    }

    /**
     * updateContacts serves as the curtain's anchor view.
     */
    override fun anchorView(curtainContent: ViewGroup): View = curtainContent.updateContacts

    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)

        when (event.name) {
            "showCopies" -> {
                // Events that are not NamedEventWithPayload end here. A payload that is not an
                // ArrayList throws ClassCastException.
                val data = (event as? NamedEventWithPayload)?.let {
                    @Suppress("UNCHECKED_CAST")
                    it.payload as ArrayList<BaseListItem>
                } ?: return
                ContactsCopyBottomSheet()
                    .apply {
                        val bundle = Bundle()
                        // The list goes to the sheet as a Serializable under "items". The tag used
                        // in show is the same one onItemSelected looks up to dismiss the sheet.
                        bundle.putSerializable("items", data)
                        arguments = bundle
                    }
                    .show(childFragmentManager, "bottom_sheet_contact_copy")
            }
            "restore_decline" -> {
                // Stops the copy animation that the story item delegate is running.
                cancelAnimationListener?.cancel()
            }
        }
    }

    /**
     * A copy item switches the selected copy, and the add item shows the curtain and asks for
     * upload permission. In every case, including other item types, both bottom sheets are then
     * dismissed if present.
     */
    override fun onItemSelected(item: BaseListItem) {
        if (item is ContactsCopyListItem) {
            viewModel.update(item.phoneId)
        } else if (item is AddContactCopyListItem) {
            curtainView?.showCurtain()
            viewModel.obtainPermissionForUpload()
        }
        (childFragmentManager.findFragmentByTag("bottom_sheet_contact_copy") as? ListenerFragment)?.dismiss()
        (childFragmentManager.findFragmentByTag("bottom_sheet_menu") as? ListenerFragment)?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // With no selected copy the menu is not shown, but the item still counts as handled.
            R.id.more -> viewModel.showMenu(viewModel.getSelectedCopy() ?: return true)
        }
        return true
    }

    /**
     * Implemented by the story item delegate, which is the only object stored as the listener.
     */
    interface CancelAnimationListener {
        fun cancel()
    }
}
