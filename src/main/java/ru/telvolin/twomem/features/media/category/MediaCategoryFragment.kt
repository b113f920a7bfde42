/*
 * Shows the items of one media category in a refreshable list and forwards each list the view
 * model emits to the pager view model. The RefreshListBinding is assigned before base setup, so
 * itemsContainer and refreshLayout, which both read the binding, can resolve. The lateinit
 * contentProgressContainer is assigned only after base setup, so reading it earlier throws.
 */
package ru.telvolin.twomem.features.media.category

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import jn.ProgressContainer
import nl.RefreshListBinding
import pn.MediaCategoryViewModel
import rn.MediaItem
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import ru.telvolin.twomem.features.media.item.content.TrackMediaFragment

class MediaCategoryFragment :
    TrackMediaFragment<MediaItem, MediaCategoryViewModel>(
        MediaCategoryViewModel::class.java,
        R.layout.fragment_more_media
    ) {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private lateinit var binding: RefreshListBinding
    override val itemsContainer: RecyclerView
        get() = binding.itemsContainer
    override lateinit var contentProgressContainer: ProgressContainer
    override val refreshLayout: CustomRefreshLayout
        get() = binding.refresh

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // Each emitted list, including an empty one, is passed unchanged to pagerViewModel.submit.
        viewModel.items()
            .observe(object : (List<MediaItem>) -> Unit {
                override fun invoke(items: List<MediaItem>) {
                    pagerViewModel.submit(items)
                }
            })
            .bind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val contentContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.contentContainer)
            )
        val itemsContainer = ViewBindings.findChildViewById<RecyclerView>(view, R.id.itemsContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.itemsContainer)
            )
        // The root must be a CustomRefreshLayout. It serves as both the root view and the refresh
        // view, and refreshLayout then exposes it.
        val refresh =
            view as CustomRefreshLayout
        binding = RefreshListBinding(
            refresh,
            contentContainer,
            itemsContainer,
            refresh,
            2
        )
        // super is called after binding is assigned because itemsContainer and refreshLayout
        // dereference the lateinit binding.
        super.onViewCreated(view, savedInstanceState)
        contentProgressContainer = ProgressContainer(
            binding.contentContainer,
            binding.itemsContainer
        )
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    private companion object {
        const val initialIndex = 0
    }
}
