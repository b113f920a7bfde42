package adapters

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** Адаптер списка из разных строк (делегаты списка) */
typealias ItemsAdapter = ListDelegationAdapter<List<Any>>
