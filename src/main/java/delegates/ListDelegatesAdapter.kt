package delegates

/** Адаптер списка из делегатов: тот же [ItemAdapter]. */
typealias ListDelegatesAdapter<T> = ItemAdapter<T>
