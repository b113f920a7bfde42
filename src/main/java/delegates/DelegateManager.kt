package delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/**
 * Делегаты списка элементов [T]: тот же [AdapterDelegatesManager] для списка.
 */
typealias DelegateManager<T> = AdapterDelegatesManager<List<T>>
