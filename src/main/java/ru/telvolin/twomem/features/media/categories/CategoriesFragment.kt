/*
 * Shows media categories in a pull-to-refresh list, and when a category is tapped it logs an
 * analytics event and opens a route. onViewCreated builds a RefreshListBinding from the layout
 * before calling the base class, so itemsContainer, which reads that binding, is ready if base
 * setup asks for it. Every emission from the view model's state stream hides the refresh spinner.
 * A ProgressContainer wrapping the content and list views is created only after base setup.
 */
package ru.telvolin.twomem.features.media.categories

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bn.RefreshListener
import c2.AdapterBuilder
import jn.ProgressContainer
import nl.RefreshListBinding
import on.CategoriesViewModel
import on.CategoryItem
import pl.AnalyticsEvent
import pn.ContentRoute
import ru.telvolin.twomem.R
import ru.telvolin.twomem.app.Screen
import ru.telvolin.twomem.common.presentation.view.TrackContentFragment
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import xk.AdapterDelegate

class CategoriesFragment : TrackContentFragment<CategoriesViewModel>(
    CategoriesViewModel::class.java,
    R.layout.fragment_categories
) {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private lateinit var binding: RefreshListBinding

    override val itemsContainer: RecyclerView
        get() = binding.itemsContainer

    override var contentProgressContainer: ProgressContainer? = null

    override fun configureAdapters(builder: AdapterBuilder) {
        builder.add(
            AdapterDelegate(object : (CategoryItem) -> Unit {
                override fun invoke(item: CategoryItem) {
                    // The last analytics field maps contentType to a label. "video", "screenshot"
                    // and "offline" each get their own label, and any other value, including an
                    // unknown type, is logged as "foto".
                    viewModel.analytics().track(
                        AnalyticsEvent(
                            "/gallery",
                            "galereya",
                            "element_tap",
                            when (item.contentType) {
                                "video" -> "video"
                                "screenshot" -> "skrinshoty"
                                "offline" -> "oflain_dostup"
                                else -> "foto"
                            }
                        )
                    )
                    // Only "video" goes through the screen factory, as Screen.MORE_MEDIA with the
                    // type as its argument. Every other type, such as "screenshot", becomes a
                    // ContentRoute that carries the type string.
                    viewModel.openRoute(
                        when (item.contentType) {
                            "video" -> viewModel.screens()
                                .create(Screen.MORE_MEDIA, item.contentType)

                            else -> ContentRoute(item.contentType)
                        }
                    )
                }
            }, 1)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops view references tied to the destroyed hierarchy so they are not reused once the
        // view is recreated.
        viewCache.clear()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()

        // Any state emission, whatever its value, stops the refresh animation started by a pull.
        // The update is delivered on the scheduler returned by yc.a_2.a().
        viewModel.state()
            .observeOn(yc.a_2.a())
            .observe {
                binding.refresh.setRefreshing(false)
            }
            .bind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both lookups throw a NullPointerException naming the missing resource, so a layout
        // without contentContainer or itemsContainer fails here rather than later.
        val contentContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.contentContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.contentContainer)
            )
        val itemsContainer = ViewBindings.findChildViewById<RecyclerView>(view, R.id.itemsContainer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.itemsContainer)
            )
        // The root view must be a CustomRefreshLayout, otherwise the cast throws. It fills both
        // the root slot and the refresh slot of the binding.
        val container = view as CustomRefreshLayout

        binding = RefreshListBinding(
            container,
            contentContainer,
            itemsContainer,
            container,
            1
        )

        // Runs only after binding is assigned, because itemsContainer reads the lateinit binding
        // and would throw if accessed before this point.
        super.onViewCreated(view, savedInstanceState)

        // Until this assignment contentProgressContainer stays null, so anything reading it during
        // base setup sees null.
        contentProgressContainer = ProgressContainer(
            binding.contentContainer,
            binding.itemsContainer
        )
        binding.refresh.setOnRefreshListener(RefreshListener(this))
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    private companion object {
        const val initialIndex = 0
    }
}
