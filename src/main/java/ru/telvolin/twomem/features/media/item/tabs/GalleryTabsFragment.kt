/*
 * Hosts a nested screen flow: onCreate builds a navigator over this fragment's own child fragment
 * manager, and the view model holds it only between onStart and onStop.
 */
package ru.telvolin.twomem.features.media.item.tabs

import android.os.Bundle
import android.view.View
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.AppNavigator
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import viewmodels.GalleryTabsViewModel

class GalleryTabsFragment : ScreenFragment<GalleryTabsViewModel>(
    GalleryTabsViewModel::class.java,
    R.layout.fragment_flow
) {

    /**
     * Assigned in onCreate, which always runs before onStart reads it.
     */
    lateinit var tabsNavigator: Navigator

    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = requireActivity()
        val childManager = childFragmentManager
        // Using childFragmentManager keeps tab screens inside this fragment's screenContainer
        // instead of the activity's back stack.
        tabsNavigator = AppNavigator(activity, R.id.screenContainer, childManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onStart() {
        super.onStart()
        viewModel.setNavigator(tabsNavigator)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with onStart, so a stopped fragment leaves the view model without a navigator.
        viewModel.removeNavigator()
    }

    override fun clearViews() {
        viewCache.clear()
    }
}
