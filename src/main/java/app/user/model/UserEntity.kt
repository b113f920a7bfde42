package app.user.model

import org.joda.time.DateTime

/**
 * Сущность юзера
 */
data class UserEntity(
    val id: String,
    val phoneId: String,
    val isMts: Boolean,
    val isNew: Boolean,
    val tariffId: String?,
    val tariffName: String?,
    val isArchivedTariff: Boolean?,
    val nextWriteOffDate: DateTime?,
    val features: ArrayList<String>?,
    val lastDigitsCardNumber: String?,
    val hasLimitViolations: Boolean
) {
    /**
     * Является ли тариф 'Премиум' (без учёта регистра)
     */
    fun isPremium() = tariffName?.equals("Премиум", true) ?: false
}
