package ru.telvolin.twomem.features.optimization

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core2.Screen
import app.di.factory.DiagramItemClickListener
import app.di.factory.OptimizationViewModel
import app.di.factory.PositiveCounterFilter
import app.di.providers.SizeFormatter
import app.diagram.DiagramItemDelegate
import app.diagram.DiagramListItem
import app.diagram.color
import app.duplicate.state.DuplicateState
import app.duplicate.state.PermissionNotGranted
import app.ui.decoration.BaseListItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.features.optimization.diagram.DiagramView

/**
 * Главный экран вкладки «Оптимизация»: диаграмма облачного хранилища,
 * поиск дубликатов на телефоне и вход в корзину.
 */
class OptimizationFragment : ScreenFragment<OptimizationViewModel>(
    OptimizationViewModel::class.java,
    R.layout.fragment_optimization
) {

    /** Объекты в корзине: их число и общий размер */
    class Counter(val count: Int, val size: Long)

    /** Расшифровка диаграммы */
    val adapter = ListDelegationAdapter<List<BaseListItem>>(
        DiagramItemDelegate(DiagramItemClickListener<DiagramListItem>(this))
    )

    /**
     * This binds the screen to the optimization tab item and shows the app bar.
     */
    override fun updateNavigationComponents() {
        with(navigationInfoBuilder) {
            reset()
            showAppBar()
            withTabItemId(R.id.optimization)
            setScreen(Screen.OPTIMIZATION)
            pushNavigationInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.diagramRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            // The label is needed because inside apply the name adapter means the RecyclerView's
            // own property.
            adapter = this@OptimizationFragment.adapter
        }
        view.findViewById<View>(R.id.incBucketContainer).setOnClickListener { viewModel.openBucket() }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // Each of these streams updates views, so it is moved to the main thread before
        // subscribing.
        viewModel.diagramItems
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(::showDiagram)
            .add()
        viewModel.duplicateState
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(::showDuplicateState)
            .add()
        viewModel.isBucketVisible
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe { requireView().findViewById<View>(R.id.incBucketContainer).setVisible(it) }
            .add()
        // The pair is (object count, total size). Only counters passing PositiveCounterFilter
        // reach showBucket; otherwise the bucket texts keep their last values.
        viewModel.trashCounts
            .map { Counter(it.first, it.second) }
            .filter(PositiveCounterFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(::showBucket)
            .add()
    }

    private fun showDiagram(items: List<DiagramListItem>) {
        adapter.items = items
        // The whole list is replaced, so the entire adapter is refreshed.
        adapter.notifyDataSetChanged()
        val diagram = requireView().findViewById<DiagramView>(R.id.diagram)
        // Both part lists are cleared first. Otherwise parts from the previous emission would stay
        // and the diagram would add up old and new sizes.
        diagram.colorsAndSizeParts.clear()
        diagram.partsPaint.clear()
        items.forEach { diagram.addColorAndSizePart(it.color(requireContext()), it.size) }
        // This redraws the diagram with the new parts.
        diagram.invalidate()
    }

    private fun showDuplicateState(state: DuplicateState) {
        requireView().findViewById<TextView>(R.id.duplicateTitle).setText(state.titleRes)
        val container = requireView().findViewById<FrameLayout>(R.id.duplicateStateContainer)
        // Each state has its own layout. The old one is removed first so that only the current
        // state's views remain.
        container.removeAllViews()
        layoutInflater.inflate(state.layoutRes, container, true)
        // When itemCount() is null, the count text is left as inflated.
        state.itemCount()?.let { count ->
            container.findViewById<TextView>(R.id.duplicateCount).text =
                resources.getQuantityString(R.plurals.n_objects, count, count)
        }
        // Safe calls are used because not every state layout contains these buttons.
        container.findViewById<Button>(R.id.duplicateDeleteButton)?.setOnClickListener { viewModel.onDeleteDuplicates() }
        container.findViewById<Button>(R.id.duplicateWarningActionButton)?.apply {
            // PermissionNotGranted gets the grant-access label; any other state with this button
            // gets retry.
            setText(if (state == PermissionNotGranted) R.string.duplicate_grant_access else R.string.duplicate_retry)
            setOnClickListener { viewModel.onDuplicateAction(state) }
        }
    }

    private fun showBucket(counter: Counter) {
        requireView().findViewById<TextView>(R.id.bucketObjectsCount).text =
            resources.getQuantityString(R.plurals.n_objects, counter.count, counter.count)
        requireView().findViewById<TextView>(R.id.bucketSize).text =
            SizeFormatter.formatSize(requireContext(), counter.size)
    }
}
