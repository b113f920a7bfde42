package ru.telvolin.twomem.features.files.search

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.presentation.ui.adapters.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import ru.telvolin.twomem.common.presentation.ui.views.TwoMemSearchView
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment
import app.core2.Screen
import ru.telvolin.twomem.features.content.state.ContentState
import app.di.factories.FilePreviewDelegate
import x.a.a.a.x0.m.j1.b

class FilesSearchFragment : TrackContentFragment<FilesSearchViewModel>(
    FilesSearchViewModel::class.java,
    R.layout.fragment_contact_search) {

    override fun updateNavigationComponents() {
        with(navigationBuilder) {
            reset()
            navigationInfo.title = getString(R.string.contacts_search_title_start_search)
            navigationInfo.menuRes = R.menu.cancel

            clearTabItemId()
            setScreen(Screen.SEARCH_FILES)

            pushNavigationInfo()
        }
    }

    override val listContainer: RecyclerView?
        get() = view?.findViewById(R.id.searchContactsRecycler)

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        viewModel.run {
            // b.a disposes each subscription together with this fragment
            b.a(this@FilesSearchFragment, subscribeTo(
                contentTracker.contentState.b(
                    SearchStateMapper(this)
                ).b(ContentState.EMPTY_SCREEN).a()
                    .observeOn(AndroidSchedulers.mainThread())
            ) {
                // by ordinal: 0 hides the results, 1 shows the list, 2 shows the empty placeholder
                when (it.ordinal) {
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
                    2 -> {
                        requireView()
                            .findViewById<FrameLayout>(R.id.searchContactRecyclerContainer)
                            .setVisible(true)
                        requireView().findViewById<View>(R.id.incEmptySearch).setVisible(true)
                    }
                }
            })

            b.a(this@FilesSearchFragment, subscribeTo(
                isSelectionMode().c(
                    SearchResultsSwitcher(this)
                ).observeOn(AndroidSchedulers.mainThread())
            ) {
                navigationBuilder.run {
                    navigationInfo.title = it
                    pushNavigationInfo()
                }
            })

            b.a(this@FilesSearchFragment, subscribeTo(
                requireView().findViewById<TwoMemSearchView>(R.id.searchView)
                    .getTextWatchObservable()
            ) {
                viewModel.contentTracker.searchQuery.onNext(it)
            })

            b.a(this@FilesSearchFragment, subscribeTo(isSelectionMode(), SelectionChangeHandler(this@FilesSearchFragment)))

            b.a(this@FilesSearchFragment, subscribeTo(itemChanges(), SelectionHandler(this@FilesSearchFragment)))

            b.a(this@FilesSearchFragment, subscribeTo(actionEvents(), UnitConsumer))
        }
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        with(builder)
        {
            addDelegate(FilePreviewDelegate({ file, position ->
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
        itemsContainer.layoutManager = LinearLayoutManager(requireContext())
        super.prepareItemsContainer(itemsContainer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TwoMemSearchView>(R.id.searchView).setHint(getString(R.string.files_search_hint))
        view.findViewById<TwoMemSearchView>(R.id.searchView)
            .findViewById<TextView>(R.id.cancelSearch)
            .setOnClickListener {
                viewModel.contentTracker.searchQuery.onNext("")
                // closes the keyboard before leaving the screen
                b.a(this)
                view.postDelayed({
                   requireActivity().onBackPressed()
                }, 150L)
            }
        curtainView?.run { forceHide = true }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.cancel)?.setVisible(viewModel.isCancelMenuVisible())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        viewModel.onActionSelected(item.itemId)
        return true
    }

    override fun onStop() {
        super.onStop()
        // hides the keyboard shown for the view
        view?.let { b.b(it) }
    }

    override fun onDestroyView() {
        curtainView?.run { forceHide = false }
        super.onDestroyView()
    }
}
