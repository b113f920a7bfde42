// Stand-in for the 2mem backend: an HTTP server on 127.0.0.1 that keeps its users and sessions in memory.
package ru.telvolin.twomem.server

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Answers the sign-in and user requests of the app: the web single sign-on page (it signs in the device that opens
 * it and sends the browser back to the app's redirect address with a one-time code), the exchange of that code for
 * the session tokens, the refresh of the tokens, logout, the user and the bound card. Requests with an unknown or
 * expired access token get 401.
 */
class TwoMemServer private constructor(private val http: HttpServer, private val executor: ExecutorService) {

    internal class User(val id: String, val phoneNumber: String) {
        var signIns = 0
        var tariffId = "free"
        var tariffName = "Бесплатный"
        var features: List<String> = emptyList()
        var cardDigits: String? = null
        /** Абонент МТС (платит через счёт телефона); другой оператор платит привязанной картой */
        var isMts = true
        val drive = Drive()
        /** Когда данные пользователя перенесены из старого приложения (миграция); null — не переносились */
        var migratedAt: Long? = null
    }

    private class Session(val user: User, val accessToken: String, val refreshToken: String) {
        var expired = false
    }

    /** Ответ: тело в JSON, либо байты [raw] с типом [contentType] */
    internal class Reply(
        val code: Int, val body: Any?, val location: String? = null,
        val raw: ByteArray? = null, val contentType: String? = null
    )

    /** Запрос к части API ([Area]): метод, путь после api/1.0/, параметры и тело */
    internal class Call(val exchange: HttpExchange, val method: String, val path: String, val query: Map<String, String>) {
        val body: ByteArray by lazy { exchange.requestBody.use { it.readBytes() } }
        val text: String get() = body.toString(Charsets.UTF_8)
        /** Тело запроса в JSON (объект, список, строка или число) */
        val json: Any? get() = text.takeIf { it.isNotBlank() }?.let { moshi.adapter(Any::class.java).fromJson(it) }
    }

    /** Часть API сервера: отвечает на запросы пользователя со своими путями, на чужие возвращает null */
    internal interface Area {
        fun route(call: Call, user: User): Reply?
    }

    /** Тестовые пуши экрана отладки */
    private val debug = DebugArea()
    private val contacts = ContactsArea()
    /** Тарифы, место в облаке, обращения в поддержку */
    private val tariffArea = TariffArea()
    internal val uploadArea = UploadArea()
    /** Токены пушей устройств */
    private val pushArea = PushArea()
    /** Профиль пользователя: имя и аватар */
    private val profileArea = ProfileArea()
    /** Промокоды */
    private val promoArea = PromoArea()

    /** Части API, которые отвечают на запросы вошедшего пользователя */
    private val areas: List<Area> = listOf(
        debug,
        contacts,
        FolderArea(),
        DownloadArea(),
        tariffArea,
        MediaArea(),
        TrashArea(),
        uploadArea,
        pushArea,
        profileArea,
        promoArea,
    )
    private val usersByDevice = HashMap<String, User>()
    private val codes = HashMap<String, User>()
    private val sessionsByAccess = HashMap<String, Session>()
    private val sessionsByRefresh = HashMap<String, Session>()

    /** Число выполненных обновлений токена */
    @get:Synchronized
    var refreshCount = 0
        private set

    /** Для тестов: код ошибки, которым сервер отказывает во всех запросах API (null — отвечает как обычно) */
    @Volatile
    var refusal: Int? = null

    val baseUrl: String
        get() = "http://127.0.0.1:${http.address.port}/"

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    /** Срок токенов доступа истёк: запросы с ними получают 401, обновить их можно по токену обновления */
    @Synchronized
    fun expireAccessTokens() {
        sessionsByAccess.values.forEach { it.expired = true }
    }

    /** Сессии закрыты на сервере: ни токен доступа, ни токен обновления больше не принимаются */
    @Synchronized
    fun endSessions() {
        sessionsByAccess.clear()
        sessionsByRefresh.clear()
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            synchronized(this) { route(exchange) }
        } catch (e: Exception) {
            Reply(400, mapOf("message" to e.toString()))
        }
        val bytes = reply.raw ?: reply.body?.let { moshi.adapter(Any::class.java).toJson(it).toByteArray() } ?: ByteArray(0)
        if (reply.raw != null) exchange.responseHeaders.add("Content-Type", reply.contentType ?: "application/octet-stream")
        else if (reply.body != null) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        reply.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(reply.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun route(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.rawPath.removePrefix("/")
        val query = query(exchange.requestURI.rawQuery)
        refusal?.let { if (path.startsWith("$API/")) return Reply(it, mapOf("message" to "Service unavailable")) }
        return when (exchange.requestMethod + " " + path) {
            "GET $ACCOUNT/websso/login" -> signOnPage(exchange, query["udid"])
            "GET $ACCOUNT/websso/redirect" -> exchangeCode(query["code"])
            "POST $ACCOUNT/token/refresh" -> refresh(exchange)
            "POST $ACCOUNT/logout" -> logout(exchange)
            "GET $API/user" -> withUser(exchange) { userJson(it) }
            "GET $API/billing/wallet/bind" -> TariffArea.walletPage()
            "GET $API/billing/payment/bind" -> withUser(exchange) { Reply(200, mapOf("lastFourDigits" to it.cardDigits)) }
            "GET $API/documents/terms_of_use.pdf" -> DownloadArea.document("terms_of_use")
            else -> withUser(exchange) { user ->
                val call = Call(exchange, exchange.requestMethod, path.removePrefix("$API/"), query)
                areas.asSequence().mapNotNull { it.route(call, user) }.firstOrNull()
                    ?: Reply(404, mapOf("message" to "Not found: $path"))
            }
        }
    }

    /** Пользователи, входившие на сервер */
    internal fun users(): Collection<User> = usersByDevice.values

    /** Тариф пользователей (покупка): даётся только вызовом теста, оплата его не меняет */
    @Synchronized
    fun setTariff(id: String, name: String, vararg features: String) {
        usersByDevice.values.forEach {
            it.tariffId = id
            it.tariffName = name
            it.features = features.toList()
        }
    }

    /** Для тестов: имя и аватар в профиле первого пользователя (null — не заданы) */
    fun profileName(): String? = usersByDevice.values.firstOrNull()?.let { profileArea.name(it.id) }
    fun profileAvatar(): String? = usersByDevice.values.firstOrNull()?.let { profileArea.avatar(it.id) }
    fun setProfileName(name: String) = usersByDevice.values.forEach { profileArea.setName(it.id, name) }

    /** Для тестов: сервер выпускает промокод [code]; activatedPromocodes — коды, активированные первым пользователем */
    fun issuePromocode(code: String) = promoArea.issue(code)
    fun activatedPromocodes(): Set<String> = usersByDevice.values.firstOrNull()?.let { promoArea.activated(it.id) }.orEmpty()

    /** Тестовые пуши, принятые сервером (POST user/push): тело каждого запроса, по порядку */
    @Synchronized
    fun sentPushes(): List<Map<String, Any?>> = debug.pushes.toList()

    /** Токен пушей, который сообщило устройство пользователя (null - не сообщало) */
    @Synchronized
    fun pushToken(): String? = usersByDevice.values.firstOrNull()?.let { pushArea.tokens[it.id] }

    /** Сообщения FCM, которые сервер отправил на устройство с токеном [token]: тестовые пуши его пользователя */
    @Synchronized
    fun messagesTo(token: String): List<Map<String, String>> {
        val user = usersByDevice.values.firstOrNull { pushArea.tokens[it.id] == token } ?: return emptyList()
        return debug.pushes.filter { it["accountId"] == user.id }.map(PushArea::message)
    }

    /** Заголовок X-UPLOAD-TYPE последней выгрузки копии контактов телефона [phoneId] (null - копии нет) */
    fun contactsUploadType(phoneId: String): String? = contacts.copy(phoneId)?.uploadType

    /** Папка [name] в папке [parentId] пользователей (для тестов); её ИД */
    @Synchronized
    @JvmOverloads
    fun addFolder(name: String, parentId: String = Drive.ROOT): String {
        val id = UUID.randomUUID().toString()
        usersByDevice.values.forEach { it.drive.folders[id] = Drive.Folder(id, name, parentId) }
        return id
    }

    /** Файл [name] типа [type] (image, video, document ...) в папке [folderId] пользователей (для тестов); его ИД */
    @Synchronized
    @JvmOverloads
    fun addFile(name: String, type: String, content: ByteArray, folderId: String = Drive.ROOT): String {
        val id = UUID.randomUUID().toString()
        usersByDevice.values.forEach { it.drive.items[id] = Drive.Item(id, name, type, folderId, content) }
        return id
    }

    /** Папка, в которой лежит файл или папка [id] у пользователя, и её имя (для тестов) */
    @Synchronized
    fun parentOf(id: String): String? = usersByDevice.values.firstOrNull()?.drive?.let { it.items[id]?.folderId ?: it.folders[id]?.parentId }

    /** Медиа [id] в избранном у пользователя */
    @Synchronized
    fun isFavorite(id: String): Boolean = usersByDevice.values.any { it.drive.items[id]?.favorite == true }

    @Synchronized
    fun nameOf(id: String): String? = usersByDevice.values.firstOrNull()?.drive?.let { it.items[id]?.name ?: it.folders[id]?.name }

    /** Объём тарифа [id] в каталоге (тест задаёт его, чтобы содержимое пользователя вышло за лимит) */
    @Synchronized
    fun setTariffSize(id: String, bytes: Long) {
        tariffArea.tariffs.getValue(id).size = bytes
    }

    /** Тариф [tariffId] даёт бонус за установку приложения-партнёра [name] (пакет [packageId]) */
    @Synchronized
    fun addBonusApp(tariffId: String, name: String, packageId: String) {
        tariffArea.bonuses.getOrPut(tariffId) { ArrayList() } += mapOf("name" to name, "androidPackageId" to packageId)
    }

    /** Пользователи — абоненты другого оператора: платят картой */
    @Synchronized
    fun setOtherOperator() {
        usersByDevice.values.forEach { it.isMts = false }
    }

    /** Пользователи привязали карту (в биллинге): по ней платят, но оплата всё равно не проходит */
    @Synchronized
    fun bindCard(lastFourDigits: String) {
        usersByDevice.values.forEach { it.cardDigits = lastFourDigits }
    }

    /** Кладёт в облако пользователей файл [name] типа [type] (image/..., video/... — медиа) размером [size] байт */
    @Synchronized
    fun storeContent(name: String, type: String, size: Int) {
        usersByDevice.values.forEach { it.drive.add(name, type, ByteArray(size)) }
    }

    /** Обращения «Написать нам», полученные сервером: почта и текст */
    @get:Synchronized
    val feedback: List<Map<String, Any?>>
        get() = tariffArea.feedback.toList()

    /** Показан ли пользователям премиум-баннер (подтверждение от приложения) */
    @get:Synchronized
    val premiumShown: Boolean
        get() = tariffArea.premiumShown.isNotEmpty()
    /** Для тестов: [action] над содержимым каждого вошедшего пользователя */
    @Synchronized
    internal fun <T> eachDrive(action: (Drive) -> T): List<T> = usersByDevice.values.map { action(it.drive) }

    /** Страница единого входа: входит устройство, открывшее её, и возвращает браузер в приложение с кодом */
    private fun signOnPage(exchange: HttpExchange, udid: String?): Reply {
        val redirect = "http://" + exchange.requestHeaders.getFirst("Host") + "/$ACCOUNT/websso/redirect"
        if (udid.isNullOrEmpty()) return Reply(302, null, "$redirect?error=invalid_request")
        val user = usersByDevice.getOrPut(udid) {
            User(UUID.randomUUID().toString(), "7900" + (1000000 + usersByDevice.size))
        }
        val code = UUID.randomUUID().toString()
        codes[code] = user
        return Reply(302, null, "$redirect?code=$code")
    }

    /** Одноразовый код страницы входа обменивается на токены сессии */
    private fun exchangeCode(code: String?): Reply {
        val user = code?.let { codes.remove(it) } ?: return unauthorized("Unknown sign-on code")
        user.signIns++
        return tokens(openSession(user))
    }

    private fun refresh(exchange: HttpExchange): Reply {
        val body = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        val refreshToken = (moshi.adapter(Map::class.java).fromJson(body) ?: emptyMap<Any, Any>())["refreshToken"]
        val old = sessionsByRefresh.remove(refreshToken) ?: return unauthorized("Unknown refresh token")
        sessionsByAccess.remove(old.accessToken)
        refreshCount++
        return tokens(openSession(old.user))
    }

    private fun logout(exchange: HttpExchange): Reply {
        val session = sessionsByAccess[bearer(exchange)] ?: return unauthorized("Unknown access token")
        sessionsByAccess.remove(session.accessToken)
        sessionsByRefresh.remove(session.refreshToken)
        return Reply(200, null)
    }

    internal fun withUser(exchange: HttpExchange, answer: (User) -> Reply): Reply {
        val session = sessionsByAccess[bearer(exchange)]
        if (session == null || session.expired) return unauthorized("Unknown or expired access token")
        return answer(session.user)
    }

    private fun userJson(user: User) = Reply(200, mapOf(
        "id" to user.id,
        "phoneNumber" to user.phoneNumber,
        "isMts" to user.isMts,
        "isNew" to (user.signIns <= 1),
        "tariffInfo" to mapOf(
            "id" to user.tariffId, "name" to user.tariffName, "isArchived" to false,
            "features" to user.features, "hasLimitViolations" to tariffArea.violations(user).isNotEmpty()
        ),
        "webSsoInfo" to mapOf("profileGuid" to user.id, "isVirtualNumber" to false, "operatorCode" to 1),
        "migrationInfo" to user.migratedAt?.let { mapOf("startedAt" to it, "migratedAt" to it) }
    ))

    private fun openSession(user: User): Session {
        val session = Session(user, UUID.randomUUID().toString(), UUID.randomUUID().toString())
        sessionsByAccess[session.accessToken] = session
        sessionsByRefresh[session.refreshToken] = session
        return session
    }

    private fun tokens(session: Session) = Reply(200, mapOf(
        "accessToken" to session.accessToken, "refreshToken" to session.refreshToken, "tokenType" to "Bearer"
    ))

    private fun unauthorized(message: String) = Reply(401, mapOf("message" to message))

    private fun bearer(exchange: HttpExchange): String? =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")

    private fun query(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore('=')
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    companion object {
        internal val moshi: Moshi = Moshi.Builder().build()
        private const val API = "api/1.0"
        private const val ACCOUNT = "$API/auth/account"

        /** Запускает сервер на свободном порту 127.0.0.1 */
        @JvmStatic
        fun start(): TwoMemServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
            val executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "2mem-server").apply { isDaemon = true } }
            val server = TwoMemServer(http, executor)
            http.createContext("/") { server.handle(it) }
            http.executor = executor
            http.start()
            return server
        }
    }
}
