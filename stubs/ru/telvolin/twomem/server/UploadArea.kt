// Stand-in for the 2mem backend: the upload API (one multipart request, or an upload in parts with their MD5).
package ru.telvolin.twomem.server

import okio.ByteString
import java.util.UUID

/**
 * Загрузка файлов: multipart-запрос `files/{type}` (части info и data) или загрузка по частям `upload/...`
 * (начало, части с MD5 в параметре hash, состояние, завершение, отмена). Завершённая загрузка становится файлом
 * пользователя ([Drive]): медиа (image, video) или файлом в его папке; по частям — под идентификатором загрузки.
 */
internal class UploadArea : TwoMemServer.Area {

    class Upload(val id: String, val user: TwoMemServer.User, val type: String, val name: String, val size: Long,
                 val folderId: String?) {
        val parts = sortedMapOf<Int, ByteArray>()
        var complete = false
    }

    /** Начатые загрузки по частям, пока их не отменили */
    val uploads = LinkedHashMap<String, Upload>()
    /** Отменённые загрузки */
    val canceled = ArrayList<String>()
    /** Части с этими номерами сервер один раз отклонит (400) */
    val refusedParts = HashSet<Int>()
    /** Сколько следующих частей сервер отклонит отказом в доступе (403) */
    var forbidParts = 0
    /** Все принятые запросы частей (номер части по порядку) */
    val partRequests = ArrayList<Int>()
    /** Заголовок X-UPLOAD-TYPE загрузок одним запросом, по id файла */
    val uploadTypes = HashMap<String, String?>()

    override fun route(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply? {
        val segments = call.path.split('/')
        return when {
            call.method == "POST" && segments.size == 2 && segments[0] == "files" -> uploadFile(call, user, segments[1])
            segments.firstOrNull() != "upload" -> null
            call.method == "POST" && segments.size == 3 && segments[1] == "complete" -> complete(user, segments[2])
            call.method == "POST" && segments.size == 2 -> start(call, user, segments[1])
            call.method == "PATCH" && segments.size == 3 -> part(call, user, segments[1], segments[2].toInt())
            call.method == "GET" && segments.size == 2 -> state(user, segments[1])
            call.method == "DELETE" && segments.size == 2 -> cancel(user, segments[1])
            else -> null
        }
    }

    private fun uploadFile(call: TwoMemServer.Call, user: TwoMemServer.User, type: String): TwoMemServer.Reply {
        val contentType = call.exchange.requestHeaders.getFirst("Content-Type").orEmpty()
        val boundary = contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) return TwoMemServer.Reply(400, mapOf("message" to "Not multipart"))
        val parts = multipart(call.body, boundary)
        @Suppress("UNCHECKED_CAST")
        val info = TwoMemServer.moshi.adapter(Any::class.java).fromJson(parts["info"]!!.toString(Charsets.UTF_8)) as Map<String, Any?>
        val data = parts["data"] ?: return TwoMemServer.Reply(400, mapOf("message" to "No file"))
        val item = user.drive.add(info["name"] as String, type, data, (info["folderId"] as String?) ?: Drive.ROOT)
        uploadTypes[item.id] = call.exchange.requestHeaders.getFirst("X-UPLOAD-TYPE")
        return TwoMemServer.Reply(200, mapOf("id" to item.id))
    }

    private fun start(call: TwoMemServer.Call, user: TwoMemServer.User, type: String): TwoMemServer.Reply {
        @Suppress("UNCHECKED_CAST")
        val request = call.json as Map<String, Any?>
        val upload = Upload(UUID.randomUUID().toString(), user, type, request["name"] as String,
            (request["size"] as Number).toLong(), request["folderId"] as String?)
        uploads[upload.id] = upload
        return TwoMemServer.Reply(200, mapOf("id" to upload.id))
    }

    private fun part(call: TwoMemServer.Call, user: TwoMemServer.User, id: String, number: Int): TwoMemServer.Reply {
        val upload = uploads[id]?.takeIf { it.user === user } ?: return notFound(id)
        val bytes = call.body
        partRequests.add(number)
        if (forbidParts > 0) {
            forbidParts--
            return TwoMemServer.Reply(403, mapOf("message" to "Forbidden"))
        }
        if (refusedParts.remove(number)) {
            return TwoMemServer.Reply(400, mapOf("message" to "Part refused"))
        }
        if (ByteString.of(*bytes).md5().hex() != call.query["hash"]) {
            return TwoMemServer.Reply(400, mapOf("message" to "Hash mismatch"))
        }
        upload.parts[number] = bytes
        return TwoMemServer.Reply(200, null)
    }

    private fun state(user: TwoMemServer.User, id: String): TwoMemServer.Reply {
        val upload = uploads[id]?.takeIf { it.user === user } ?: return notFound(id)
        return TwoMemServer.Reply(200, mapOf(
            "status" to if (upload.complete) "Complete" else "InProgress",
            "chunks" to upload.parts.values.map { mapOf("length" to it.size) }
        ))
    }

    /** Части по порядку складываются в файл; файл получает идентификатор загрузки */
    private fun complete(user: TwoMemServer.User, id: String): TwoMemServer.Reply {
        val upload = uploads[id]?.takeIf { it.user === user } ?: return notFound(id)
        val content = upload.parts.values.fold(ByteArray(0)) { all, part -> all + part }
        if (content.size.toLong() != upload.size) {
            return TwoMemServer.Reply(400, mapOf("message" to "Got ${content.size} of ${upload.size} bytes"))
        }
        if (!upload.complete) {
            user.drive.items[id] = Drive.Item(id, upload.name, upload.type, upload.folderId ?: Drive.ROOT, content)
            upload.complete = true
        }
        return TwoMemServer.Reply(200, null)
    }

    private fun cancel(user: TwoMemServer.User, id: String): TwoMemServer.Reply {
        uploads[id]?.takeIf { it.user === user } ?: return notFound(id)
        uploads.remove(id)
        canceled.add(id)
        return TwoMemServer.Reply(200, null)
    }

    private fun notFound(id: String) = TwoMemServer.Reply(404, mapOf("message" to "Unknown upload $id"))

    /** Части multipart-тела по именам (name из Content-Disposition) */
    private fun multipart(body: ByteArray, boundary: String): Map<String, ByteArray> {
        val delimiter = "--$boundary".toByteArray()
        val result = HashMap<String, ByteArray>()
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val partStart = start + delimiter.size + 2 // CRLF
            val next = indexOf(body, delimiter, partStart)
            if (next < 0) break
            val part = body.copyOfRange(partStart, next - 2) // CRLF перед разделителем
            val headerEnd = indexOf(part, "\r\n\r\n".toByteArray(), 0)
            val headers = String(part, 0, headerEnd, Charsets.UTF_8)
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (name != null) result[name] = part.copyOfRange(headerEnd + 4, part.size)
            start = next
        }
        return result
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}

/** Загрузки по частям, начатые на сервере и не отменённые */
fun TwoMemServer.openUploads(): List<String> = synchronized(this) { uploadArea.uploads.keys.toList() }

/** Отменённые загрузки по частям */
fun TwoMemServer.canceledUploads(): List<String> = synchronized(this) { uploadArea.canceled.toList() }

/** Номера частей во всех запросах частей, по порядку */
fun TwoMemServer.partRequests(): List<Int> = synchronized(this) { uploadArea.partRequests.toList() }

/** Часть номер [number] сервер один раз отклонит ответом 400 */
fun TwoMemServer.refusePart(number: Int) = synchronized(this) { uploadArea.refusedParts.add(number) }

/** Следующие [count] частей сервер отклонит ответом 403 */
fun TwoMemServer.forbidParts(count: Int) = synchronized(this) { uploadArea.forbidParts = count }

/** Файлы и медиа пользователей вне корзины: имя -> содержимое */
fun TwoMemServer.storedFiles(): Map<String, ByteArray> = synchronized(this) {
    users().flatMap { it.drive.stored }.associate { it.name to it.content }
}

/** Заголовок X-UPLOAD-TYPE, с которым загружен хранимый файл [name] (auto — автозагрузка, manual — пользователь) */
fun TwoMemServer.uploadType(name: String): String? = synchronized(this) {
    users().flatMap { it.drive.stored }.firstOrNull { it.name == name }?.let { uploadArea.uploadTypes[it.id] }
}

/** Тип (image, video, ...) и папка хранимого файла [name] */
fun TwoMemServer.storedPlace(name: String): String? = synchronized(this) {
    users().flatMap { it.drive.stored }.firstOrNull { it.name == name }?.let { "${it.type}:${it.folderId}" }
}
