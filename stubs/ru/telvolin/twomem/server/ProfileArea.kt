// Stand-in for the 2mem backend: the user's profile (GET and PUT api/1.0/user/profile), the name and the avatar.
package ru.telvolin.twomem.server

/**
 * Профиль пользователя: имя и аватар (картинка в виде data-URL, её адрес сервер и отдаёт). Новый пользователь без имени
 * и аватара; PUT меняет переданные поля, пустое имя стирает имя.
 */
internal class ProfileArea : TwoMemServer.Area {

    private class Profile(var name: String? = null, var avatar: String? = null)

    private val profiles = HashMap<String, Profile>()

    override fun route(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply? {
        if (call.path != "user/profile") return null
        val profile = profiles.getOrPut(user.id) { Profile() }
        when (call.method) {
            "GET" -> Unit
            "PUT" -> {
                val body = call.json as? Map<*, *> ?: return TwoMemServer.Reply(400, mapOf("message" to "No profile"))
                val avatar = body["avatar"] as? String
                if (avatar != null && !avatar.startsWith("data:image/")) {
                    return TwoMemServer.Reply(400, mapOf("message" to "Avatar is not an image"))
                }
                if (body.containsKey("name")) profile.name = (body["name"] as? String)?.trim()?.takeIf { it.isNotEmpty() }
                if (avatar != null) profile.avatar = avatar
            }
            else -> return null
        }
        return TwoMemServer.Reply(200, mapOf("name" to profile.name, "avatar" to profile.avatar))
    }

    /** Для тестов: имя пользователя [userId], заданное на сервере */
    fun setName(userId: String, name: String) {
        profiles.getOrPut(userId) { Profile() }.name = name
    }

    /** Для тестов: имя пользователя [userId] на сервере */
    fun name(userId: String): String? = profiles[userId]?.name

    /** Для тестов: аватар пользователя [userId] на сервере */
    fun avatar(userId: String): String? = profiles[userId]?.avatar
}
