package app.ui.callback

import android.view.ViewGroup
import android.widget.TextView
import ru.telvolin.twomem.R

object MenuSectionViewFactory : (ViewGroup) -> TextView {
    override fun invoke(parent: ViewGroup): TextView {
        return p0.a.b.a.a.a(parent, R.layout.list_item_menu_section, parent, false) as TextView
    }
}
