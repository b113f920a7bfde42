/*
 * Inflates an unattached menu section header; the cast throws if the root of that layout is not a
 * TextView.
 */
package app.ui.callback

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import ru.telvolin.twomem.R

object MenuSectionViewFactory : (ViewGroup) -> TextView {
    override fun invoke(parent: ViewGroup): TextView {
        return LayoutInflater.from(parent.context).inflate(R.layout.list_item_menu_section, parent, false) as TextView
    }
}
