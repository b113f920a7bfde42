/*
 * Runs the file search screen. A typed query is pushed into the view model's content tracker. The
 * tracker's content state is mapped to one of three visibilities for the results container, the
 * list and the empty placeholder. A selection-mode stream swaps the toolbar title and also drives
 * selection and item handlers. Cancelling clears the query, hides the keyboard and goes back after
 * a short delay. The curtain view is forced hidden for as long as this view exists.
 */
package ru.telvolin.twomem.features.files.search

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.ui.views.TwoMemSearchView
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment
import app.core2.Screen
import ru.telvolin.twomem.features.content.state.ContentState
import app.di.factories.FilePreviewDelegate
import app.files.search.SearchResultsSwitcher
import app.files.search.SearchStateMapper
import app.files.search.SelectionChangeHandler
import app.files.search.SelectionHandler
import app.files.search.UnitConsumer

class FilesSearchFragment : TrackContentFragment<FilesSearchViewModel>(
    FilesSearchViewModel::class.java,
    R.layout.fragment_contact_search) {

    /**
     * The title starts as the search prompt, and the selection-mode subscription replaces it
     * later; the screen is marked SEARCH_FILES with no tab item selected.
     */
    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            reset()
            navigationInfo.title = getString(R.string.contacts_search_title_start_search)
            navigationInfo.menuRes = R.menu.cancel

            clearTabItemId()
            setScreen(Screen.SEARCH_FILES)

            pushNavigationInfo()
        }
    }

    /**
     * The RecyclerView is looked up again on each read, so this is null before the view is created
     * and after it is destroyed.
     */
    override val listContainer: RecyclerView?
        get() = view?.findViewById(R.id.searchContactsRecycler)

    /**
     * The content state starts from EMPTY_SCREEN before the tracker emits, and
     * distinctUntilChanged skips repeated states, so the views are only toggled when the state
     * really changes.
     */
    override fun subscribeToEvents() {
        super.subscribeToEvents()
        viewModel.run {
            // subscriptions live until the fragment stops
            contentTracker.contentState().map(
                    SearchStateMapper(this)
                ).startWith(ContentState.EMPTY_SCREEN).distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                // by ordinal: 0 hides the results, 1 shows the list, 2 shows the empty placeholder
                when (it.ordinal) {
                    // Only the outer container is hidden here; the visibility of the list and the
                    // placeholder is left as it was.
                    0 -> {
                        requireView()
                            .findViewById<FrameLayout>(R.id.searchContactRecyclerContainer)
                            .setVisible(false)
                    }
                    1 -> {
                        requireView()
                            .findViewById<FrameLayout>(R.id.searchContactRecyclerContainer)
                            .setVisible(true)
                        requireView()
                            .findViewById<RecyclerView>(R.id.searchContactsRecycler)
                            .setVisible(true)
                        requireView().findViewById<View>(R.id.incEmptySearch).setVisible(false)
                    }
                    // The placeholder is shown, but the RecyclerView is not hidden here; it keeps
                    // whatever visibility it had last.
                    2 -> {
                        requireView()
                            .findViewById<FrameLayout>(R.id.searchContactRecyclerContainer)
                            .setVisible(true)
                        requireView().findViewById<View>(R.id.incEmptySearch).setVisible(true)
                    }
                }
            }.add()

            // switchMap drops the previous title stream each time selection mode changes, so only
            // the latest stream's values become the toolbar title.
            isSelectionMode().switchMap(
                    SearchResultsSwitcher(this)
                ).observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe {
                navigationInfoBuilder.run {
                    navigationInfo.title = it
                    pushNavigationInfo()
                }
            }.add()

            requireView().findViewById<TwoMemSearchView>(R.id.searchView)
                    .getTextWatchObservable()
            .safeSubscribe {
                // Each text change goes into the same tracker whose content state drives the
                // visibility above.
                viewModel.contentTracker.searchQuery.onNext(it)
            }.add()

            isSelectionMode().safeSubscribe(SelectionChangeHandler(this@FilesSearchFragment)).add()

            itemChanges().safeSubscribe(SelectionHandler(this@FilesSearchFragment)).add()

            actionEvents().safeSubscribe(UnitConsumer.instance).add()
        }
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        with(builder)
        {
            // Clicks and long clicks pass both the file and its position; itemStateOf supplies the
            // state that each row is drawn with.
            add(FilePreviewDelegate({ file, position ->
                viewModel.onFileClick(file, position)
            }, { file, position ->
                viewModel.onFileLongClick(file, position)
            },{
                viewModel.onFileOptionsClick(it)
            },{
                viewModel.itemStateOf(it)
            }
            ))
        }
    }

    override fun prepareItemsContainer(itemsContainer: RecyclerView) {
        // The layout manager is set before super, so the base setup already works on a configured
        // RecyclerView.
        itemsContainer.layoutManager = LinearLayoutManager(requireContext())
        super.prepareItemsContainer(itemsContainer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TwoMemSearchView>(R.id.searchView).setHint(getString(R.string.files_search_hint))
        view.findViewById<TwoMemSearchView>(R.id.searchView)
            .findViewById<TextView>(R.id.cancelSearch)
            .setOnClickListener {
                // The query is reset before the screen is left.
                viewModel.contentTracker.searchQuery.onNext("")
                // closes the keyboard before leaving the screen
                (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                // Back is sent 150 ms after the keyboard hide request rather than right away.
                view.postDelayed({
                   requireActivity().onBackPressed()
                }, 150L)
            }
        // Stays forced hidden until onDestroyView sets it back before the view is torn down.
        curtainView?.run { isForceHide = true }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Checked again each time the menu is prepared; the safe call covers a menu without a
        // cancel item.
        menu.findItem(R.id.cancel)?.setVisible(viewModel.isCancelMenuVisible())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item id is sent to the view model and true is returned, so no item falls through
        // to other handlers.
        viewModel.onActionSelected(item.itemId)
        return true
    }

    override fun onStop() {
        super.onStop()
        // hides the keyboard shown for the view
        view?.let { (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0) }
    }

    override fun onDestroyView() {
        curtainView?.run { isForceHide = false }
        super.onDestroyView()
    }
}
