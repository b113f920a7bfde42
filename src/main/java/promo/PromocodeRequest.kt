package promo

/** Промокод, который пользователь активирует */
data class PromocodeRequest(val code: String)
