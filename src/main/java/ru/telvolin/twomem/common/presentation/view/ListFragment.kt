/*
 * Base screen fragment that shows a view model's list through a delegation adapter. The adapter is
 * built lazily the first time it is read: the base builder comes first, then the subclass's
 * withBuilder additions. From onCreate on, every list the view model's behavior subject emits is
 * delivered on the main thread and placed in the adapter. The layout manager's scroll state is
 * written to the saved bundle, read back in onCreate, and held until moveToSavedPosition applies
 * it once to listContainer.
 */
package ru.telvolin.twomem.common.presentation.view

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import app.tracks.list.ListChangeListener
import app.tracks.list.TrackItemsClickListener
import app.tracks.list.TrackRefreshAction
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import app.ui.base.ListViewModel
import app.content.progress.ErrorItemDelegate
import app.content.progress.ProgressAdapterDelegate
import app.paging.PagingSource

abstract class ListFragment<Vm : ListViewModel<*>>(
    type: Class<Vm>,
    @LayoutRes layout: Int = 0
) : ScreenFragment<Vm>(type, layout) {

    /**
     * Scroll state waiting to be applied; it is cleared after it is restored so that later calls
     * cannot jump back to it.
     */
    private var listContainerState: Parcelable? = null

    /**
     * The base delegates are added before withBuilder runs, so subclass delegates come after the
     * progress and error delegates. Reading adapter reads viewModel, so it must not happen before
     * the view model is available.
     */
    private val adapterDelegate by lazy {
        prepareBuilder().also(::withBuilder).build()
    }

    abstract val listContainer: RecyclerView?

    val adapter: ListDelegationAdapter<List<BaseListItem>> get() = adapterDelegate

    protected abstract fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null on a first start, so moveToSavedPosition does nothing until a state has been saved.
        listContainerState = savedInstanceState?.getParcelable(KEY_ITEMS_CONTAINER_STATE)
        viewModel.behaviorSubject()
            .observeOn(AndroidSchedulers.mainThread()).safeSubscribe {
            // With an async config the builder's diffing presumably applies the change, so a full
            // refresh happens only when that config is null.
            adapter.items = it
            // without an async diff config the adapter has to be refreshed by hand
            if (viewModel.asyncConfig == null) {
                adapter.notifyDataSetChanged()
            }
        }.add()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // This reads the view with id itemsContainer, not listContainer. If the view or its layout
        // manager is missing, null is stored.
        listContainerState = view?.findViewById<RecyclerView>(R.id.itemsContainer)?.layoutManager?.onSaveInstanceState()
        outState.putParcelable(KEY_ITEMS_CONTAINER_STATE, listContainerState)
    }

    private fun prepareBuilder(): DelegationAdapterBuilder<BaseListItem> {
        val builder = DelegationAdapterBuilder<BaseListItem>()
        (viewModel as? PagingSource<*>)?.let {
            builder.apply {
                add(ProgressAdapterDelegate())
                add(ErrorItemDelegate(TrackRefreshAction(it)))
                clickListener = TrackItemsClickListener(it)
            }
        }

        viewModel.asyncConfig?.let {
            builder.asyncConfig = it
            // The listener is given both the fragment and the builder, and is set only when there
            // is an async config.
            builder.listListener = ListChangeListener(this, builder)
        }
        return builder
    }

    companion object {
        private const val KEY_ITEMS_CONTAINER_STATE = "ITEMS_CONTAINER_STATE"

        @JvmStatic
        fun moveToSavedPosition(fragment: ListFragment<*>) {
            fragment.listContainer?.layoutManager?.let { layoutManager ->
                fragment.listContainerState?.run {
                    layoutManager.onRestoreInstanceState(this)
                    fragment.listContainerState = null
                }
            }
        }
    }
}
