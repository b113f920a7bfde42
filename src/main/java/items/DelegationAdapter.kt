package items

/**
 * Адаптер списка из делегатов: тот же, что [ru.telvolin.twomem.common.presentation.ui.adapters.DelegationAdapter].
 */
typealias DelegationAdapter<T> = ru.telvolin.twomem.common.presentation.ui.adapters.DelegationAdapter<T>
