package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import offers.OfferItem
import ru.telvolin.twomem.R

/**
 * Строка предложения апсейла: название, место и цена; нажатие выбирает предложение ([onClick]).
 */
class OfferAdapterDelegate(
    private val onClick: (OfferItem) -> Unit
) : AbsListItemAdapterDelegate<OfferItem, OfferItem, OfferAdapterDelegate.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.offerName)
        val description: TextView = view.findViewById(R.id.offerDescription)
        val price: TextView = view.findViewById(R.id.offerPrice)
    }

    /**
     * Every item in this list is an offer, so this delegate handles every row.
     */
    override fun isForViewType(item: OfferItem, items: MutableList<OfferItem>, position: Int) = true

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_offer, parent, false))

    override fun onBindViewHolder(item: OfferItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.name.text = item.name
        holder.description.text = item.description
        holder.price.text = item.price
        // Selected and enabled are set on every bind because holders are recycled, and a previous
        // row's state would otherwise carry over.
        holder.itemView.isSelected = item.isSelected
        holder.itemView.isEnabled = item.isEnabled
        // Disabled rows keep a listener but ignore taps. The listener is replaced on each bind, so
        // it always refers to the item now shown.
        holder.itemView.setOnClickListener { if (item.isEnabled) onClick(item) }
    }
}
