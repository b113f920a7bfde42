// Stand-in for the 2mem backend: tariffs, storage and limits (TariffApi), feedback and the premium banner of the user.
package ru.telvolin.twomem.server

/**
 * Тарифы и место в облаке: каталог тарифов, занятое место по типам содержимого (из [Drive] пользователя),
 * проверка тарифа перед подключением, нарушения лимитов, отключение услуги, бонусы тарифа. Оплата — дело биллинга: подключение
 * тарифа всегда отвечает 402 (не оплачено), тариф пользователю даёт только тест ([TwoMemServer.setTariff]).
 * Здесь же обращения «Написать нам» и отметка о показе премиум-баннера.
 */
internal class TariffArea : TwoMemServer.Area {

    class Tariff(val id: String, val name: String, var size: Long, val price: Int, val features: List<String>)

    /** Каталог тарифов */
    val tariffs = linkedMapOf(
        "free" to Tariff("free", "Бесплатный", 8 * GB, 0, emptyList()),
        "base" to Tariff("base", "Базовый", 100 * GB, 99, listOf("files", "contacts", "video")),
        "premium" to Tariff("premium", "Премиум", 1024 * GB, 299, listOf("files", "contacts", "video"))
    )

    /** Обращения в поддержку: почта и текст */
    val feedback = ArrayList<Map<String, Any?>>()

    /** Пользователи, которым показан премиум-баннер */
    val premiumShown = LinkedHashSet<String>()

    /** Бонусы тарифов: приложения-партнёры (название и пакет), за установку которых тариф даёт бонус */
    val bonuses = HashMap<String, MutableList<Map<String, String>>>()

    override fun route(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply? =
        when (call.method + " " + call.path) {
            "GET tariff" -> TwoMemServer.Reply(200, mapOf("tariffList" to tariffs.values.map(::tariffJson)))
            "GET tariff/storage" -> storage(user)
            "POST tariff/check" -> check(call, user)
            "GET tariff/limits" -> limits(user)
            "GET tariff/bonuses" -> TwoMemServer.Reply(200, bonuses[user.tariffId].orEmpty())
            "PUT tariff/foris", "PUT tariff/mtsmoney" -> setup(call)
            "GET billing/wallet" -> TwoMemServer.Reply(200, null,
                raw = ("http://" + call.exchange.requestHeaders.getFirst("Host") + "/api/1.0/billing/wallet/bind").toByteArray(),
                contentType = "text/plain; charset=utf-8")
            "DELETE tariff" -> {
                user.tariffId = "free"
                user.tariffName = tariffs.getValue("free").name
                user.features = emptyList()
                TwoMemServer.Reply(200, null)
            }
            "POST user/feedback" -> sendFeedback(call, user)
            "POST user/premium" -> {
                premiumShown += user.id
                TwoMemServer.Reply(200, null)
            }
            else -> null
        }

    /** Размер тарифа пользователя (у тарифа вне каталога — размер бесплатного) */
    fun size(user: TwoMemServer.User): Long = (tariffs[user.tariffId] ?: tariffs.getValue("free")).size

    /** Занято пользователем: медиа (фото и видео) и файлы */
    fun used(user: TwoMemServer.User): Map<String, Long> {
        val stored = user.drive.stored
        return mapOf(
            "gallery" to stored.filter { it.type.startsWith("image") || it.type.startsWith("video") }.sumOf { it.size },
            "files" to stored.filterNot { it.type.startsWith("image") || it.type.startsWith("video") }.sumOf { it.size }
        )
    }

    /** Нарушения лимитов тарифа: занятое место сверх объёма */
    fun violations(user: TwoMemServer.User): List<Map<String, Any>> {
        val over = used(user).values.sum() - size(user)
        return if (over > 0) listOf(mapOf("limitViolationType" to "size", "violationValue" to over)) else emptyList()
    }

    private fun sendFeedback(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply {
        val body = call.json as? Map<*, *> ?: return TwoMemServer.Reply(400, mapOf("message" to "No feedback"))
        feedback += mapOf("userId" to user.id, "email" to body["email"], "text" to body["text"])
        return TwoMemServer.Reply(200, null)
    }

    private fun storage(user: TwoMemServer.User): TwoMemServer.Reply {
        val used = used(user)
        return TwoMemServer.Reply(200, mapOf(
            "storageItems" to used.map { (name, value) -> mapOf("name" to name, "value" to value) },
            "tariffUsageDetails" to listOf(mapOf("tariffDetail" to "size", "total" to size(user), "used" to used.values.sum()))
        ))
    }

    /** Проверка перед подключением: хватит ли места и есть ли чем платить */
    private fun check(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply {
        val tariff = tariffs[(call.json as? Map<*, *>)?.get("tariffId")]
            ?: return TwoMemServer.Reply(404, mapOf("message" to "Unknown tariff"))
        val reasons = ArrayList<String>()
        if (used(user).values.sum() > tariff.size) reasons += "notEnoughSpace"
        if (tariff.price > 0 && user.cardDigits == null) reasons += "NoPaymentInstrument"
        return TwoMemServer.Reply(200, mapOf("validationFailReasons" to reasons))
    }

    private fun limits(user: TwoMemServer.User): TwoMemServer.Reply {
        val violations = violations(user)
        if (violations.isEmpty()) return TwoMemServer.Reply(404, mapOf("message" to "No limit violations"))
        return TwoMemServer.Reply(200, mapOf("limitViolations" to violations))
    }

    /** Подключение тарифа идёт через оплату, а биллинг отвечает: не оплачено */
    private fun setup(call: TwoMemServer.Call): TwoMemServer.Reply {
        (call.json as? Map<*, *>)?.get("tariffId")?.takeIf { it in tariffs }
            ?: return TwoMemServer.Reply(404, mapOf("message" to "Unknown tariff"))
        return TwoMemServer.Reply(402, mapOf("message" to "Payment required"))
    }

    private fun tariffJson(tariff: Tariff) = mapOf(
        "id" to tariff.id, "name" to tariff.name, "nameTranslit" to tariff.id, "size" to tariff.size,
        "paymentType" to "pricePerMonth", "price" to tariff.price, "features" to tariff.features, "flags" to emptyList<String>(),
        "limits" to listOf(mapOf("limit" to "size", "value" to tariff.size))
    )

    companion object {
        const val GB = 1024L * 1024 * 1024

        /** Страница кошелька (её открывает встроенный браузер, без токена): карта не привязывается, оплаты нет */
        fun walletPage() = TwoMemServer.Reply(200, null,
            raw = "<html><body><p>Привязка карты недоступна: оплата не проводится</p></body></html>".toByteArray(),
            contentType = "text/html; charset=utf-8")
    }
}
