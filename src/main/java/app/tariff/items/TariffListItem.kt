package app.tariff.items

import app.ui.decoration.BaseListItem

/**
 * Тариф в списке выбора тарифа.
 * @property isSelected тариф выбран в списке
 * @property isConnected тариф подключён пользователю
 * @property endDate дата следующего списания подключённого тарифа
 */
data class TariffListItem(
    val id: String,
    val features: List<Feature>,
    var isSelected: Boolean,
    val isNew: Boolean,
    val isMostbuying: Boolean,
    val name: String,
    val nameNumber: String?,
    val cost: CharSequence,
    val photoLimit: CharSequence?,
    val priceInterval: String,
    val endDate: String?,
    val isFree: Boolean,
    val cost100: Int,
    val isConnected: Boolean = false
) : BaseListItem {

    /**
     * The identity is the tariff id. isSelected is a var, so flipping it on a shared instance
     * leaves nothing for a list comparison to detect.
     */
    override val itemId: String
        get() = id

    /** Строка описания возможностей тарифа */
    class Feature(val text: CharSequence)
}
