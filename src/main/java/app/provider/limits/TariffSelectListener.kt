/*
 * Click handler that, only in "setup" mode and only while the fragment's TariffSelectView is not
 * yet attached, attaches it to the clicked view within the tariff scroll view.
 */
package app.provider.limits

import android.view.View
import androidx.core.widget.NestedScrollView
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.tariff.TariffChoiceFragment
import ru.telvolin.twomem.features.tariff.TariffSelectView

class TariffSelectListener(
    private val fragment: TariffChoiceFragment,
) : (View) -> Unit {
    override fun invoke(v: View) {
        // requireView throws when the fragment has no view, so this must run only while the
        // fragment's view exists.
        if (!fragment.requireView().findViewById<TariffSelectView>(R.id.selectView).isAttached &&
            fragment.mode == "setup"
        ) {
            fragment.requireView().findViewById<TariffSelectView>(R.id.selectView)
                .attachView(v, fragment.requireView().findViewById<NestedScrollView>(R.id.tariffScrollView))
        }
    }
}
