package more

import android.view.View
import app.user.model.UserEntity
import ru.telvolin.twomem.features.more.MoreFragment

/** Виджет тарифа на экране «Ещё»: картинки, текст, кнопка и куда она ведёт. */
class Widget(
    val name: String,
    val icon: Int,
    val gradient: Int?,
    val background: Int,
    val text: String,
    val actionText: String,
    val link: String?,
    val isExternal: Boolean?,
    val gtmClick: String
)

/** Виджеты тарифа пользователя */
class WidgetsMapper(private val viewModel: MoreViewModel) : (UserEntity) -> List<Widget>? {

    // тариф этой версии не несёт виджетов
    override fun invoke(tariff: UserEntity): List<Widget>? = emptyList()
}

/** Кнопка виджета [position] (0 — большой, 1 и 2 — малые) */
class WidgetClickListener(private val fragment: MoreFragment, private val widget: Widget, private val position: Int) :
    View.OnClickListener {

    /**
     * The widget's link, external flag and tracking label are handed to the fragment unchanged,
     * nulls included.
     */
    override fun onClick(view: View) = fragment.onWidgetClicked(widget.link, widget.isExternal, widget.gtmClick)
}
