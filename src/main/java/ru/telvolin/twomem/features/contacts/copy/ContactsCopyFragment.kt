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
import ru.telvolin.twomem.common.extensions.contactsContentAnchor
import ru.telvolin.twomem.common.extensions.dimen
import ru.telvolin.twomem.common.extensions.enable
import ru.telvolin.twomem.common.extensions.hide
import ru.telvolin.twomem.common.extensions.show
import ru.telvolin.twomem.common.extensions.storyContentAnchor
import ru.telvolin.twomem.common.extensions.toMain
import ru.telvolin.twomem.common.presentation.alert.AlertParams
import app.ui.listener.OnItemClickListener
import ru.telvolin.twomem.common.presentation.ui.adapters.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import app.ui.decoration.StickyHeaderDecoration
import app.ui.delegates.SwitchItemDelegate
import ru.telvolin.twomem.common.presentation.view.BaseItemClickListener
import app.tracks.list.ListenerFragment
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment
import ru.telvolin.twomem.common.presentation.view.TrackItemAnimator
import ru.telvolin.twomem.common.presentation.viewmodel.DiffCallback
import ru.telvolin.twomem.common.presentation.viewmodel.Event
import app.ui.base.NamedEventWithPayload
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
import ru.telvolin.twomem.features.media.ContentProgressContainer
import app.migration.ui.MigrationInfoDelegate
import app.migration.ui.MigrationItemDecoration
import app.features.switchoptions.SwitchOptionDelegate
import app.features.switchoptions.SwitchOptionsListItem

class ContactsCopyFragment :
    TrackContentFragment<ContactsCopyViewModel>(ContactsCopyViewModel::class.java, R.layout.fragment_contacts),
    OnItemClickListener<BaseListItem>,
    BaseItemClickListener,
    ICurtainHolder {

    override lateinit var contentProgressContainer: ContentProgressContainer

    override val startContentLayout = R.layout.contacts_curtain

    override var startAnchor = -3

    override val screen = Screen.CONTACTS

    override val listContainer: RecyclerView?
        get() = itemsContainer

    private var isFastScrollLocked = false

    private var cancelAnimationListener: CancelAnimationListener? = null

    private val storyAdapter by lazy {
        val builder = DelegationAdapterBuilder<BaseListItem>()
        builder.differConfig = AsyncDifferConfig.Builder(DiffCallback()).build()
        val storyItemDelegate = StoryItemDelegate(ContactItemClickAction(this), this)
        // the story item delegate is the one that can stop the running copy animation
        cancelAnimationListener = storyItemDelegate
        builder.delegate(storyItemDelegate)
        builder.delegate(StoryHeaderDelegate())
        builder.build()
    }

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
            reset()
            withTabItemId(R.id.contacts)
            withScreen(Screen.CONTACTS)
        }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        disposeOnStopped(
            subscribeWith(
                viewModel.selectedCopySubject
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread()),
                ContactsInfoBinder(this)
            )
        )
        val appBarViewModel = viewModel
        disposeOnStopped(
            subscribeWith(
                appBarViewModel.appBarLocked
                    .distinctUntilChanged()
                    .switchMap(AppBarLockMapper(appBarViewModel)),
                ContactsAppBarBinder(this)
            )
        )
        val permissionViewModel = viewModel
        disposeOnStopped(
            subscribeWith(
                permissionViewModel.isContactsShowed()
                    .switchMap(PermissionCheckMapper(permissionViewModel))
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread()),
                onNext = { response ->
                    isFastScrollLocked = !response

                    fastscroll.isVisible = response
                }
            )
        )

        disposeOnStopped(
            subscribeWith(
                viewModel.mapStates(),
                onNext = {
                    refresh.setRefreshing(false)
                }
            )
        )

        val copiesViewModel = viewModel
        disposeOnStopped(
            subscribeWith(
                Observable.combineLatest(
                    copiesViewModel.copiesSubject.map(CopiesNameMapper),
                    copiesViewModel.selectedCopySubject
                        .map(SelectedCopyMapper(copiesViewModel))
                        .startWith(false),
                    CopiesSelectionCombiner
                )
                    .distinctUntilChanged()
                    .toMain(),
                onNext = { (copiesExist, copySelected) ->
                    val curtain = curtainView ?: return@subscribeWith
                    val contentView = curtain.contentView

                    if (copiesExist) {
                        contentView.copyGroup?.show()
                        contentView.show()
                    } else {
                        contentView.copyGroup?.hide()
                        contentView.hide()
                    }
                    contentView.updateContacts.enable(copiesExist && copySelected)
                }
            )
        )

        val uploadViewModel = viewModel
        disposeOnStopped(
            subscribeWith(
                Observable.combineLatest(
                    uploadViewModel.appBarLocked,
                    uploadViewModel.copiesSubject.map(CopyStateMapper),
                    uploadViewModel.uploader.uploadStates()
                        .map(UploadStateMapper)
                        .startWith(false)
                        .distinctUntilChanged(),
                    UploadStateCombiner
                )
                    .distinctUntilChanged()
                    .toMain(),
                onNext = { isUploading ->
                    if (isUploading) curtainView?.showCurtain() else curtainView?.hideCurtain()
                }
            )
        )

        var layoutState: Parcelable? = null
        disposeOnStopped(
            subscribeWith(
                viewModel.isContactsShowed(),
                onNext = {
                    val oldLayoutState = layoutState

                    val layoutManager = itemsContainer.layoutManager as LinearLayoutManager
                    layoutState = layoutManager.onSaveInstanceState()
                    itemsContainer.adapter = if (it) adapter else storyAdapter
                    oldLayoutState?.let(layoutManager::onRestoreInstanceState)

                    getCurtainContent()?.updateSelectedTabInCurtain()
                }
            )
        )

        disposeOnStopped(
            subscribeWith(
                viewModel.storyTracker.observeItems().toMain(),
                onNext = { list ->
                    storyAdapter.items = list
                }
            )
        )
    }

    override fun onClick(v: View, item: BaseListItem?, position: Int) {
        when (item) {
            is ContactListItem -> viewModel.onItemClick(ContactDetailScreen(item.contactId, item.phoneId, item.placeholderColor))
            is ExpandedStoryContactListItem -> {
                if (item.isSingleItem) return
                item.isExpanded = !item.isExpanded
                viewModel.updateExpansionStatus(item.itemId, item.isExpanded)
                storyAdapter.notifyItemRangeChanged(position, 1, null)
            }
            is RestoreAllStoryContactsListItem -> viewModel.restoreVersion(item.itemId)
        }
    }

    private fun ViewGroup.updateSelectedTabInCurtain() {
        val contactsPressed = viewModel.isContacts

        cardContact.isEnabled = !contactsPressed
        cardContactsTitle.isEnabled = !contactsPressed
        cardStoryTitle.isEnabled = contactsPressed
        cardStory.isEnabled = contactsPressed
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        builder.delegate(StoryAddDelegate(this))
        builder.delegate(StoryFooterDelegate())
        builder.delegate(
            SwitchItemDelegate { _, isChecked ->
                viewModel.contactsTracker.switchTracker.trackSwitch(isChecked)
            }
        )
        builder.delegate(MigrationInfoDelegate(viewModel))
        builder.delegate(
            SwitchOptionDelegate(object : BaseItemClickListener {
                override fun onItemClick(item: BaseListItem) {
                    val it = item as SwitchOptionsListItem
                    viewModel.showAlert(
                        AlertParams(
                            body = viewModel.getFormattedString(
                                R.string.downgrade_info,
                                it.optionName,
                                it.limitSpace,
                                it.limitSpace,
                                it.finalDate
                            ),
                            titleResId = R.string.option_limitation
                        )
                    )
                }
            })
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentProgressContainer = ContentProgressContainer(
            rootContainer,
            itemsContainer,
            contentVerticalAnchorProvider = {
                if (viewModel.isContacts) {
                    context?.contactsContentAnchor()
                } else {
                    context?.storyContentAnchor()
                }
            }
        )

        val recyclerView = itemsContainer
        recyclerView.adapter = adapter
        val fastScrollerHider = FastScrollerHider(this)
        recyclerView.addScrollListener(ContactsScrollListener(recyclerView, fastScrollerHider, this))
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

        refresh.setCanRefreshListener(IsListEmptyCheck(this))

        refresh.setOnRefreshListener(
            object : RecyclerRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    val viewModel = viewModel
                    val uploader =
                        if (viewModel.isContacts) viewModel.contactsTracker else viewModel.storyTracker
                    uploader.syncContent().observeOn(AndroidSchedulers.mainThread())
                }
            }
        )
    }

    override fun withCurtainContent(curtain: CurtainView, content: ViewGroup) {
        super.withCurtainContent(curtain, content)

        content.cardSearch.setOnClickListener {
            viewModel.searchClicked()
        }
        content.updateContacts.setOnClickListener {
            viewModel.restoreVersion()
        }
        val clickListener = View.OnClickListener {
            viewModel.isContacts = it.id == R.id.cardContact
            (getCurtainContent() ?: content).updateSelectedTabInCurtain()
        }
        content.cardContact.setOnClickListener(clickListener)
        content.cardStory.setOnClickListener(clickListener)

        content.updateSelectedTabInCurtain()
    }

    override fun anchorView(curtainContent: ViewGroup): View = curtainContent.updateContacts

    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)

        when (event.name) {
            "showCopies" -> {
                val data = (event as? NamedEventWithPayload<*>)?.let {
                    @Suppress("UNCHECKED_CAST")
                    it.payload as ArrayList<BaseListItem>
                } ?: return
                ContactsCopyBottomSheet()
                    .apply {
                        val bundle = Bundle()
                        bundle.putSerializable("items", data)
                        arguments = bundle
                    }
                    .show(childFragmentManager, "bottom_sheet_contact_copy")
            }
            "restore_decline" -> {
                cancelAnimationListener?.cancel()
            }
        }
    }

    override fun onItemClick(item: BaseListItem) {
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
            R.id.more -> viewModel.showMenu(viewModel.getSelectedCopy() ?: return true)
        }
        return true
    }

    interface CancelAnimationListener {
        fun cancel()
    }
}
