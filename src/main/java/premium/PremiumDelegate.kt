package premium

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import items.ListItem
import ru.telvolin.twomem.R

/**
 * Строка списка возможностей Премиума
 */
class PremiumDelegate : AbsListItemAdapterDelegate<PremiumItem, ListItem, PremiumDelegate.ViewHolder>() {

    /**
     * The row view is the inflated TextView itself. The layout root must be a TextView, or the
     * cast in onCreateViewHolder fails.
     */
    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun isForViewType(item: ListItem, items: MutableList<ListItem>, position: Int) = item is PremiumItem

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_premium_availability, parent, false) as TextView
    )

    /**
     * Payloads are ignored, so every bind rewrites the whole title.
     */
    override fun onBindViewHolder(item: PremiumItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.title.text = item.title
    }
}
