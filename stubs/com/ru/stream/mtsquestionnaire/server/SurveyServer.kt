// Stand-in for the poll SDK's survey service (api/client/v1/configuration and api/client/v1/polls): an HTTP server on 127.0.0.1.
package com.ru.stream.mtsquestionnaire.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Сервис опросов: хранит конфигурации приложений (интервал запросов, таймаут, опросы по событиям) и по запросам SDK
 * отдаёт конфигурацию приложения и опрос для первого присланного события, которому конфигурация назначает опрос.
 * Неизвестное приложение получает 404, запрос без ключа клиента или без request_id — 400.
 */
class SurveyServer private constructor(private val http: HttpServer, private val executor: ExecutorService) {

    private class Survey(val id: String, val url: String, val displayDelay: Long, val expirationTimeout: Long)

    private class Configuration(val requestInterval: Long, val eventRegistrationTimeout: Long) {
        val surveys = LinkedHashMap<String, Survey>()
    }

    private val configurations = HashMap<String, Configuration>()
    private val events = ArrayList<String>()
    private var configRequests = 0

    val baseUrl: String
        get() = "http://127.0.0.1:${http.address.port}/"

    /** Конфигурация приложения [appId]: интервал между отправками событий и таймаут запроса опроса, в секундах */
    @Synchronized
    fun configure(appId: String, requestInterval: Long, eventRegistrationTimeout: Long) {
        configurations[appId] = Configuration(requestInterval, eventRegistrationTimeout)
    }

    /** Опрос по событию [event] приложения [appId]; задержка показа и срок — в секундах. Возвращает id опроса */
    @Synchronized
    fun addSurvey(appId: String, event: String, url: String, displayDelay: Long, expirationTimeout: Long): String {
        val survey = Survey(UUID.randomUUID().toString(), url, displayDelay, expirationTimeout)
        configurations.getValue(appId).surveys[event] = survey
        return survey.id
    }

    /** События, присланные SDK, по порядку */
    @Synchronized
    fun receivedEvents(): List<String> = events.toList()

    /** Число запросов конфигурации (и отклонённых) */
    @Synchronized
    fun configRequests(): Int = configRequests

    fun stop() {
        http.stop(0)
        executor.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        val (code, body) = try {
            synchronized(this) { route(exchange) }
        } catch (e: Exception) {
            400 to mapOf("error" to e.toString())
        }
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun route(exchange: HttpExchange): Pair<Int, Any?> {
        val query = exchange.requestURI.rawQuery.orEmpty()
        if (exchange.requestMethod != "POST") return 405 to mapOf("error" to "POST only")
        if (exchange.requestHeaders.getFirst(CLIENT_HEADER).isNullOrEmpty() || !query.contains("request_id=")) {
            return 400 to mapOf("error" to "No client key or request id")
        }
        val request = Gson().fromJson(exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }, JsonObject::class.java)
        val appId = request?.getAsJsonObject("metadata")?.get("app_id")?.asString
        val path = exchange.requestURI.path
        if (path == "/api/client/v1/configuration") configRequests++
        val configuration = configurations[appId] ?: return 404 to mapOf("error" to "Unknown application $appId")
        return when (path) {
            "/api/client/v1/configuration" -> {
                200 to mapOf("config" to mapOf(
                    "event_registration_timeout" to configuration.eventRegistrationTimeout,
                    "request_interval" to configuration.requestInterval
                ))
            }
            "/api/client/v1/polls" -> {
                val sent = request.getAsJsonArray("events")?.map { it.asString }.orEmpty()
                events.addAll(sent)
                val survey = sent.asSequence().mapNotNull { configuration.surveys[it] }.firstOrNull()
                200 to mapOf("poll" to survey?.let {
                    mapOf(
                        "config_id" to it.id, "url" to it.url,
                        "display_delay" to it.displayDelay, "expiration_timeout" to it.expirationTimeout
                    )
                })
            }
            else -> 404 to mapOf("error" to "Not found")
        }
    }

    companion object {
        private const val CLIENT_HEADER = "X-CLIENT-dddc7560"

        /** Запускает сервис на 127.0.0.1, на порту [port] (по умолчанию на свободном) */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): SurveyServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "survey-server").apply { isDaemon = true } }
            val server = SurveyServer(http, executor)
            http.createContext("/") { server.handle(it) }
            http.executor = executor
            http.start()
            return server
        }
    }
}
