package selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tariff.items.TariffListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.telvolin.twomem.R

/**
 * Строка выбора тарифа: по кнопке на тариф, между кнопками [spacingDp]; нажатие выбирает тариф ([listener]).
 */
class SelectionListDelegate(
    private val listener: (TariffListItem) -> Unit,
    private val spacingDp: Int
) : AdapterDelegate<List<Any>>() {

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is SelectionList

    /**
     * The holder holds no state of its own; all the work happens on bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_selection, parent, false)
        ) {}

    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val choices = holder.itemView.findViewById<LinearLayout>(R.id.choices)
        // Converts dp to px, e.g. 8 dp at density 2.0 gives 16 px. toInt drops the fraction.
        val spacing = (spacingDp * holder.itemView.resources.displayMetrics.density).toInt()
        // Holders are reused, so the previous tariffs' buttons must be removed first, or the
        // buttons would pile up on each bind.
        choices.removeAllViews()
        (items[position] as SelectionList).tariffs.forEach { tariff ->
            val choice = LayoutInflater.from(choices.context).inflate(R.layout.item_selection_choice, choices, false) as TextView
            choice.text = tariff.name
            choice.isSelected = tariff.isSelected
            // The click passes the tariff captured at this bind; a later bind creates new buttons
            // with new listeners.
            choice.setOnClickListener { listener(tariff) }
            (choice.layoutParams as LinearLayout.LayoutParams).marginEnd = spacing
            choices.addView(choice)
        }
    }
}
