/*
 * Shows a list fragment whose adapter is a ChooseAppPagerAdapter built from the given UI model; a
 * tap on an app goes to the view model's onAppClick, while the other callback does nothing.
 */
package ru.telvolin.twomem.features.files.open.document

import ru.telvolin.twomem.features.BaseListAppFragment
import app.di.packages.ChooseAppPagerAdapter
import ru.telvolin.twomem.features.media.share.choose.ShooseUiModel

class ChooseForOpenFragment: BaseListAppFragment<ChooseForOpenViewModel>(
    ChooseForOpenViewModel::class.java
) {
    override fun createAdapter(uiModel: ShooseUiModel) = ChooseAppPagerAdapter(
        requireContext(),
        uiModel,
        {
            // nothing to do for this callback here
        },
        { item -> viewModel.onAppClick(item) }
    )

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
