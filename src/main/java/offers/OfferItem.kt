package offers

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import delegates.ListDelegatesAdapter

/**
 * Предложение апсейла: тариф [tariffId] с названием, местом и ценой за период; [isSelected] — выбранное,
 * [isEnabled] — можно ли его выбрать (пока идёт оплата — нельзя).
 */
class OfferItem(
    val tariffId: String,
    val name: String,
    val description: String?,
    val price: String,
    val isSelected: Boolean,
    val isEnabled: Boolean
)

/**
 * Адаптер предложений апсейла; [listener] узнаёт о новом списке предложений.
 */
class OffersAdapter(manager: AdapterDelegatesManager<List<OfferItem>>) : ListDelegatesAdapter<List<OfferItem>>(manager) {

    var listener: ((List<OfferItem>) -> Unit)? = null

    override fun setItems(items: List<OfferItem>?) {
        super.setItems(items)
        // The listener runs only after the adapter holds the new list, and never for a null list.
        // It is read at call time, so it can be set later.
        items?.let { listener?.invoke(it) }
    }
}
