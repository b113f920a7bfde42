package binding

import android.view.View
import android.widget.TextView
import ru.telvolin.twomem.R

/** Привязка экрана выбора темы (fragment_choose_theme): его три пункта. */
class OnboardingBinding private constructor(val root: View, val system: TextView, val light: TextView, val dark: TextView) {

    companion object {
        /**
         * The type of each findViewById is inferred from the TextView constructor parameters.
         */
        fun bind(view: View) = OnboardingBinding(view, view.findViewById(R.id.system), view.findViewById(R.id.light),
            view.findViewById(R.id.dark))
    }
}
