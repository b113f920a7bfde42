package delegates

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager

/** Делегаты адаптера для элементов [T] (целого списка): тот же [AdapterDelegatesManager], что и [DelegateManager]. */
typealias DelegatesManager<T> = AdapterDelegatesManager<T>
