package app.bucket.trash

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.content.progress.ContentProgressContainer
import app.ui.decoration.BaseListItem
import app.ui.decoration.DelegationAdapterBuilder
import app.ui.listener.OnItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.presentation.view.ListFragment
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import ru.telvolin.twomem.features.media.item.content.MediaContentViewModel

/**
 * Корзина: удалённые объекты, их восстановление и окончательное удаление.
 */
class BucketFragment : ListFragment<BucketViewModel>(BucketViewModel::class.java, R.layout.fragment_bucket) {

    private lateinit var contentProgressContainer: ContentProgressContainer

    /**
     * Null once the view is gone.
     */
    override val listContainer: RecyclerView?
        get() = view?.findViewById(R.id.itemsContainer)

    /**
     * Looked up on each access, so it is valid only while the view exists.
     */
    private val refreshLayout: CustomRefreshLayout
        get() = requireView().findViewById(R.id.bucketRefresh)

    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            // Reset first, so the previous screen's navigation settings don't carry over.
            reset()
            showAppBar()
            withHomeIndicator()
            // The optimization tab stays highlighted while the trash is open.
            withTabItemId(R.id.optimization)
            navigationInfo.title = getString(R.string.optimization_bucket_title)
            pushNavigationInfo()
        }
    }

    override fun withBuilder(builder: DelegationAdapterBuilder<BaseListItem>) {
        builder.add(
            TrashItemDelegate(
                onLongClickListener = { item, position ->
                    viewModel.onItemLongClick(item, position)
                    true
                },
                onItemClickListener = OnItemClickListener { _, item, position ->
                    viewModel.onItemClick(item as TrashListItem, position)
                },
                getItemSelectionInfo = { viewModel.selectionInfo(it) }
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listContainer?.adapter = adapter
        contentProgressContainer = ContentProgressContainer(view.findViewById<ConstraintLayout>(R.id.contentContainer), refreshLayout)
        refreshLayout.setOnRefreshListener { viewModel.refresh() }
        // Restores only the selected items, not the whole trash.
        view.findViewById<View>(R.id.bucketRestoreButton).setOnClickListener { viewModel.restoreItems(allItems = false) }
        view.findViewById<View>(R.id.bucketDeleteButton).setOnClickListener { viewModel.onDeleteClick() }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        viewModel.contentState().observeOn(AndroidSchedulers.mainThread()).safeSubscribe { state ->
            refreshLayout.isRefreshing = false
            contentProgressContainer.obtainState(state)
        }.add()
        viewModel.isSelectionMode().observeOn(AndroidSchedulers.mainThread()).safeSubscribe { isSelectionMode ->
            requireView().findViewById<View>(R.id.bucketContainer).setVisible(isSelectionMode)
            // The whole list is notified with the selection payload, so rows redraw their
            // selection marks without a full rebind.
            adapter.notifyItemRangeChanged(0, adapter.itemCount, MediaContentViewModel.PAYLOAD_SELECTION_CHANGED)
        }.add()
        viewModel.changes().observeOn(AndroidSchedulers.mainThread()).safeSubscribe {
            // Partial updates use the position, count and payload from the view model.
            adapter.notifyItemRangeChanged(it.position, it.count, it.payload)
        }.add()
    }

    override fun onBackPressed(): Boolean {
        // Back first leaves selection mode; only the next press goes back normally.
        if (viewModel.isInSelectionMode()) {
            viewModel.cancelEditMode()
            return true
        }
        return super.onBackPressed()
    }
}
