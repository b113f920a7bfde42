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
        if (!fragment.findViewById<TariffSelectView>(R.id.selectView).attached &&
            TariffChoiceFragment.getMode(fragment) == "setup"
        ) {
            fragment.findViewById<TariffSelectView>(R.id.selectView)
                .attachView(v, fragment.findViewById<NestedScrollView>(R.id.tariffScrollView))
        }
    }
}
