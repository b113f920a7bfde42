// Stand-in for the 2mem backend: the test pushes of the debug screen (POST api/1.0/user/push).
package ru.telvolin.twomem.server

/**
 * Тестовые пуши экрана отладки: сервер принимает пуш для аккаунта вошедшего пользователя и ставит его в очередь
 * отправки на устройство (здесь: запоминает, тесты читают очередь через [TwoMemServer.sentPushes]).
 */
internal class DebugArea : TwoMemServer.Area {

    /** Принятые пуши по порядку: тело запроса (PushMessageRequest) */
    val pushes = ArrayList<Map<String, Any?>>()

    override fun route(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply? {
        if (call.method != "POST" || call.path != "user/push") return null
        @Suppress("UNCHECKED_CAST")
        val push = call.json as? Map<String, Any?> ?: return TwoMemServer.Reply(400, mapOf("message" to "No push"))
        if (push["accountId"] != user.id) return TwoMemServer.Reply(403, mapOf("message" to "Not this user's account"))
        if ((push["messageTitle"] as? String).isNullOrEmpty() || (push["messageText"] as? String).isNullOrEmpty()) {
            return TwoMemServer.Reply(400, mapOf("message" to "A push needs a title and a text"))
        }
        pushes.add(push)
        return TwoMemServer.Reply(200, null)
    }
}
