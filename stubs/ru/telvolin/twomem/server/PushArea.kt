// Stand-in for the 2mem backend: the devices' push tokens (PUT api/1.0/user/token) and the push messages the
// backend sends them through Firebase Cloud Messaging.
package ru.telvolin.twomem.server

import com.squareup.moshi.Moshi

/**
 * Токены пушей: устройство вошедшего пользователя сообщает свой токен FCM, и сервер шлёт пуши пользователя
 * на устройство с этим токеном. Пуш приходит в виде данных сообщения FCM ([message]).
 */
internal class PushArea : TwoMemServer.Area {

    /** Токен устройства по ИД пользователя */
    val tokens = HashMap<String, String>()

    override fun route(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply? {
        if (call.method != "PUT" || call.path != "user/token") return null
        val token = (call.json as? Map<*, *>)?.get("tokenToSet") as? String
        if (token.isNullOrBlank()) return TwoMemServer.Reply(400, mapOf("message" to "No token"))
        tokens[user.id] = token
        return TwoMemServer.Reply(200, null)
    }

    companion object {
        private val moshi = Moshi.Builder().build()

        /**
         * Данные сообщения FCM для пуша [push] (тело PushMessageRequest): заголовок и текст уведомления, действие и
         * сущность, ИД в полезной нагрузке и дополнительный параметр.
         */
        fun message(push: Map<String, Any?>): Map<String, String> {
            val data = LinkedHashMap<String, String>()
            (push["messageTitle"] as? String)?.let { data["notificationTitle"] = it }
            (push["messageText"] as? String)?.let { data["notificationBody"] = it }
            (push["actionType"] as? String)?.let { data["typeAction"] = it }
            (push["contentType"] as? String)?.let { data["typeContent"] = it }
            (push["payloadIds"] as? List<*>)?.takeIf { it.isNotEmpty() }?.let {
                data["payload"] = moshi.adapter(Any::class.java).toJson(mapOf("ids" to it))
            }
            val param = push["additionalPayloadParam"] as? String
            if (!param.isNullOrEmpty()) data[param] = push["additionalPayloadValue"] as? String ?: ""
            return data
        }
    }
}

/** Для тестов: медиа или файл [id] ушёл в корзину на другом устройстве пользователя */
fun TwoMemServer.trashElsewhere(id: String) = eachDrive { drive -> drive.items[id]?.trashedAt = System.currentTimeMillis() }
