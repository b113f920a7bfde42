package delegates

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * Адаптер, которому экран отдаёт элементы списка: тот же [ListDelegationAdapter].
 */
typealias ItemAdapter<T> = ListDelegationAdapter<T>
