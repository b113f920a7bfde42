package optionitems

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.telvolin.twomem.R

/** Кнопки экрана опций: показать выбранные опции ([onShowSelected]) и подключить ([onActivate]). */
class OptionButtonsDelegate(
    private val onShowSelected: () -> Unit,
    private val onActivate: () -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * An identity check: only the OptionButtons object matches.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] === OptionButtons

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_option_buttons, parent, false)
        ) {
            // Click listeners are set once, when the holder is created; binding has nothing to
            // update.
            init {
                itemView.findViewById<android.view.View>(R.id.showSelected).setOnClickListener { onShowSelected() }
                itemView.findViewById<android.view.View>(R.id.activate).setOnClickListener { onActivate() }
            }
        }

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {}
}
