package delegation

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/** Делегаты списка элементов [T]: тот же [delegates.DelegateManager]. */
typealias DelegatesManager<T> = delegates.DelegateManager<T>

/**
 * Lets a manager take delegates with +=. addDelegate assigns the next free view type.
 */
operator fun <T> AdapterDelegatesManager<List<T>>.plusAssign(delegate: AdapterDelegate<List<T>>) {
    addDelegate(delegate)
}
