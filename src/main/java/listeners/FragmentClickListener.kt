package listeners

import android.view.View
import events.ScreenEvent
import ru.telvolin.twomem.common.presentation.view.IView

/**
 * Нажатие на вид экрана становится событием экрана с именем идентификатора вида (например, «setupOption»);
 * вид без идентификатора даёт событие [CLICK].
 */
class FragmentClickListener(private val screen: IView<*>) : View.OnClickListener {

    override fun onClick(view: View) {
        // The event name is the id's resource entry name, so renaming a view id in the layout
        // changes the event the screen receives.
        val name = if (view.id == View.NO_ID) CLICK else view.resources.getResourceEntryName(view.id)
        screen.onEvent(ScreenEvent(name))
    }

    companion object {
        const val CLICK = "click"
    }
}
