/*
 * Shows the list of contact copies. onViewCreated binds the layout and builds the search handler
 * before calling the base onViewCreated, then creates the state controller. The overridden hooks
 * give TrackContentFragment the recycler, refresh layout, state controller and adapter delegates,
 * and each delegate routes clicks to the presenter. The search field is visible only while the
 * presenter's item state allows it, and back presses go to search first.
 */
package ru.telvolin.twomem.features.contacts.copies

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import c2.g_2
import contactcopies.ContactCopiesInfoDelegate
import contactcopies.ContactCopiesPresenter
import contactcopies.ContactCopyDelegate
import contactsearch.ContactsSearchCallback
import contentstate.ContentStateController
import contentstate.StateItemDelegate
import copyevents.ShowContactCopy
import databinding.FragmentContactCopiesBinding
import gallerybanner.GalleryBannerDelegate
import recyclerext.setElementsVisibilityScroll
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import ru.telvolin.twomem.features.contacts.search.ContactsSearchHandler
import searchmappers.SearchVisibilityMappers

class ContactCopiesFragment :
    TrackContentFragment<ContactCopiesPresenter>(ContactCopiesPresenter::class.java, R.layout.fragment_contact_copies) {

    /**
     * Assigned first in onViewCreated; any hook that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentContactCopiesBinding

    /**
     * Still null while super.onViewCreated runs, because it is assigned only after that call.
     */
    private var stateController: ContentStateController? = null

    private lateinit var searchHandler: ContactsSearchHandler

    override fun getRecyclerView(): RecyclerView = binding.itemsContainer

    /**
     * Search consumes back first; the base check runs only when handleBack returns false.
     */
    override fun isBackHandled() = searchHandler.handleBack() || super.isBackHandled()

    override fun getStateController() = stateController

    override fun getRefreshLayout(): CustomRefreshLayout = binding.refreshLayout

    companion object {
        const val INITIAL_STATE: Int = 0
    }

    override fun setupPaginationScroll(view: RecyclerView) {
        super.setupPaginationScroll(view)
        // After the base pagination setup, each scroll passes layoutManager.V0() and lastVisible
        // to the visibility tracker.
        view.setElementsVisibilityScroll { recyclerView, lastVisible ->
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            presenter.visibilityTracker.onItemsShown(layoutManager.V0(), lastVisible)
        }
    }

    /**
     * Registers four delegates: copies info, single copy, gallery banner and content state.
     */
    override fun buildAdapterItems(builder: g_2) {
        builder.c(ContactCopiesInfoDelegate { presenter.copiesLoader.reload() })
        builder.c(ContactCopyDelegate(
            { presenter.dispatch(ShowContactCopy(it)) },
            { presenter.copiesLoader.reload() },
            { presenter.onMenuClick(it.id, ContactCopiesMenuListener(this)) },
            { presenter.removeAll(it.id) }
        ))
        builder.c(GalleryBannerDelegate(
            {
                // The tracker is reset before the app navigates to the gallery.
                presenter.run {
                    visibilityTracker.reset()
                    navigator().navigate("/gallery")
                }
            },
            INITIAL_STATE
        ))
        builder.c(StateItemDelegate(presenter))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // The search field is shown only while the mapped state allows it
        presenter.itemsState.observe().D(SearchVisibilityMappers.toSearchVisible).m().F(yc.a_2.a())
            .subscribeOnNext { visible: Boolean ->
                if (!visible) {
                    // When search is hidden, it is collapsed first so it is not left open while
                    // GONE.
                    binding.searchContacts.collapse()
                }
                binding.searchContacts.visibility = if (visible) View.VISIBLE else View.GONE
            }
            .disposeOnDestroy()
        // Attached after the base subscriptions and the visibility subscription are set up.
        searchHandler.attach(presenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come first, because the search handler and hooks read binding.
        binding = FragmentContactCopiesBinding.bind(view)
        // Built before super.onViewCreated so it exists when the base class runs.
        searchHandler = ContactsSearchHandler(
            this,
            binding.itemsContainer,
            binding.searchContacts,
            itemsRelay(),
            ContactsSearchCallback(this)
        )
        super.onViewCreated(view, savedInstanceState)
        // Only opening the search is reported to the navigator, with the current screen; closing
        // it does nothing.
        binding.searchContacts.stateListeners.add { opened: Boolean ->
            if (opened) {
                presenter.run {
                    navigator().onSearchOpened(currentScreen())
                }
            }
        }
        stateController = ContentStateController(
            binding.contentContainer,
            binding.itemsContainer
        )
    }
}
