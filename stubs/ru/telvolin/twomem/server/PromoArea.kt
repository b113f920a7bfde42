// Stand-in for the 2mem backend: promo codes (POST api/1.0/user/promocode), activated once per user.
package ru.telvolin.twomem.server

/**
 * Промокоды: сервер знает выпущенные коды ([issue]); пользователь активирует код один раз. Ответ — код результата
 * (6 — активирован, 1 — нет такого кода, 2 — уже активирован этим пользователем) и текст для пользователя.
 * Промокод не подключает тариф: тариф даёт только вызов теста (setTariff).
 */
internal class PromoArea : TwoMemServer.Area {

    private val issued = HashSet<String>()
    private val activated = HashMap<String, MutableSet<String>>()

    override fun route(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply? {
        if (call.method != "POST" || call.path != "user/promocode") return null
        val code = ((call.json as? Map<*, *>)?.get("code") as? String)?.trim()?.uppercase()
        val result = when {
            code.isNullOrEmpty() || code !in issued -> 1 to "Промокод не найден"
            !activated.getOrPut(user.id) { HashSet() }.add(code) -> 2 to "Промокод уже активирован"
            else -> 6 to "Промокод активирован"
        }
        return TwoMemServer.Reply(200, mapOf("code" to result.first, "message" to result.second))
    }

    fun issue(code: String) {
        issued += code.uppercase()
    }

    fun activated(userId: String): Set<String> = activated[userId].orEmpty()
}
