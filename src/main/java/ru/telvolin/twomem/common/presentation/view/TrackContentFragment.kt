/*
 * Base screen fragment for track content that pages downward through a RecyclerView. When the view
 * is created, it attaches the lazily built adapter to listContainer. It also reports the visible
 * edge position in the scroll direction to the view model's content tracker. Events subscribed in
 * subscribeToEvents put each content page list into the adapter. Mapped progress states go to
 * contentProgressContainer when a subclass provides one.
 */
package ru.telvolin.twomem.common.presentation.view

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.telvolin.twomem.common.extensions.setupDownPaging
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.tracks.list.ReloadTrackAction
import app.tracks.list.TrackItemClickListener
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import app.ui.base.TrackContentViewModel
import app.content.progress.ContentProgressContainer
import app.content.progress.ContentProgressState
import app.content.progress.ErrorItemDelegate
import app.content.progress.ProgressAdapterDelegate
import app.paging.SyncContentTracker

abstract class TrackContentFragment<Vm : TrackContentViewModel<*>>(
        type: Class<Vm>,
        @LayoutRes layout: Int = 0
) : ScreenFragment<Vm>(type, layout) {

    private val adapterDelegate by lazy {
        prepareBuilder().also {
            // A null container also passes this check, so the listener is set in that case. A
            // GridLayoutManager is a LinearLayoutManager, so grids get no listener.
            if (listContainer?.layoutManager !is LinearLayoutManager) {
                it.clickListener = TrackItemClickListener(this)
            }
            // Subclass additions run after the base builder and the click-listener choice, so they
            // can override both.
            withBuilder(it)
        }.build()
    }

    abstract val listContainer: RecyclerView?

    val adapter: ListDelegationAdapter<List<BaseListItem>> get() = adapterDelegate

    protected abstract fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>)

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is bound when the subclass has no container.
        listContainer?.run(::prepareItemsContainer)
    }

    @CallSuper
    override fun subscribeToEvents() {
        super.subscribeToEvents()
        viewModel.contentPages.safeSubscribe {
            adapter.items = it
            // A list with no async config would not redraw without this full refresh.
            if (viewModel.asyncConfig == null) {
                adapter.notifyDataSetChanged()
            }
        }.add()
        // Progress states are subscribed only when a subclass overrides contentProgressContainer
        // with a non-null value.
        contentProgressContainer?.apply {
            viewModel.mapStates().safeSubscribe(ProgressHandler(this)).add()
        }
    }

    protected open val contentProgressContainer: ContentProgressContainer? get() = null

    @CallSuper
    protected open fun prepareItemsContainer(itemsContainer: RecyclerView) {
        itemsContainer.adapter = adapter
        // Scrolling down (positive direction) while items 10 to 19 are visible reports 19.
        // Scrolling up reports 10. A zero direction, or a manager that is not a
        // LinearLayoutManager, reports nothing.
        itemsContainer.setupDownPaging { recyclerView, direction ->
            // reports the edge item that is visible in the scroll direction
            (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
                val position = when {
                    direction < 0 -> manager.findFirstVisibleItemPosition()
                    direction > 0 -> manager.findLastVisibleItemPosition()
                    else -> null
                }
                position?.let { viewModel.contentTracker.obtainPosition(it) }
            }
        }
    }

    private fun prepareBuilder(): DelegationAdapterBuilder<BaseListItem> {
        val builder = DelegationAdapterBuilder<BaseListItem>()
        viewModel.contentTracker.run {
            // Progress and error rows appear only for a SyncContentTracker that has withStateItems
            // set. Here the error row reloads through this fragment rather than the view model.
            if (this is SyncContentTracker<*> && withStateItems) {
                builder.apply {
                    add(ProgressAdapterDelegate())
                    add(ErrorItemDelegate(ReloadTrackAction(this@TrackContentFragment)))
                }
            }
        }
        // Unlike ListFragment, no list-change listener is attached with the async config.
        viewModel.asyncConfig?.let {
            builder.asyncConfig = it
        }
        return builder
    }

    /**
     * Lets a ContentProgressContainer be passed wherever a function from ContentProgressState to
     * Unit is expected, such as safeSubscribe. Each state is forwarded to it unchanged.
     */
    internal class ProgressHandler(private val progressContainer: ContentProgressContainer) : (ContentProgressState) -> Unit {
        override fun invoke(p1: ContentProgressState) {
            progressContainer.obtainState(p1)
        }

    }
}
