/*
 * Handles list clicks on the tariff choice screen. In setup mode, a tariff click attaches the
 * selection view to the clicked row and scroll view, shows the next button and stores the item as
 * the view model's selected tariff.
 */
package app.provider.limits

import android.view.View
import androidx.core.widget.NestedScrollView
import app.tariff.items.TariffListItem
import app.ui.decoration.BaseListItem
import app.ui.listener.OnItemClickListener
import ru.telvolin.twomem.common.extensions.setVisible
import app.core.ResourceIds
import com.google.android.material.button.MaterialButton
import ru.telvolin.twomem.features.tariff.TariffChoiceFragment
import ru.telvolin.twomem.features.tariff.TariffSelectView

class TariffChoiceClickHandler (private val fragment: TariffChoiceFragment) : OnItemClickListener<BaseListItem> {
    override fun onItemClick(view: View, item: BaseListItem, position: Int) {
        // Clicks on other item types, or in any mode but setup, are ignored. Inside this branch
        // the mode test on the button always passes, so the button is shown.
        if (item is TariffListItem && fragment.mode == "setup") {
            val selectView = fragment.requireView().findViewById<TariffSelectView>(ResourceIds.selectView)
            val scrollView = fragment.requireView().findViewById<NestedScrollView>(ResourceIds.tariffScrollView)
            selectView.attachView(view, scrollView)

            val button = fragment.requireView().findViewById<MaterialButton>(ResourceIds.tariffNext)
            button.setVisible(fragment.mode == "setup")
            fragment.viewModel.selectedTariff = item
        }
    }
}
