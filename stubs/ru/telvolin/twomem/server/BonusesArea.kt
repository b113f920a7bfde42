// Stand-in for the 2mem backend: the bonuses of the user's tariff in partner apps (GET api/1.0/tariff/bonuses).
package ru.telvolin.twomem.server

/**
 * Бонусы тарифов: сервер знает, какие приложения партнёров дают бонус к какому тарифу ([add]), и отдаёт
 * пользователю бонусы его тарифа (у бесплатного тарифа их нет, пока тест их не добавит).
 */
internal class BonusesArea : TwoMemServer.Area {

    private val bonuses = HashMap<String, MutableList<Map<String, Any?>>>()

    override fun route(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply? {
        if (call.method != "GET" || call.path != "tariff/bonuses") return null
        return TwoMemServer.Reply(200, bonuses[user.tariffId].orEmpty())
    }

    fun add(tariffId: String, name: String, description: String, packageId: String) {
        val apps = bonuses.getOrPut(tariffId) { ArrayList() }
        apps += mapOf("name" to name, "description" to description, "androidPackageId" to packageId,
            "iconPath" to null, "order" to apps.size)
    }
}
