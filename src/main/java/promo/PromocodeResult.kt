package promo

/**
 * Ответ сервера на промокод: [code] 6 — промокод активирован; 1–5 — отказ ([message] — почему):
 * 1 — нет такого промокода, 2 — уже активирован.
 */
data class PromocodeResult(val code: Int, val message: String?)
