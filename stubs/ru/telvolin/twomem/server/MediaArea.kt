// Stand-in for the 2mem backend: the media part of its API (content pages, previews, favourites, links, albums, sharing).
@file:JvmName("MediaTestHooks")

package ru.telvolin.twomem.server

import java.security.MessageDigest
import java.util.UUID

/** Для тестов: медиа [name] вида [type] (image, video), снятое в [takenAt], с содержимым [content] у вошедшего пользователя; его id */
fun TwoMemServer.addMedia(name: String, type: String, takenAt: Long, content: ByteArray): String =
    eachDrive { drive -> drive.add(name, type, content).id.also { drive.takenAt[it] = takenAt } }.single()

/** Для тестов: коллекция [name] из медиа [ids] (коллекции составляет сервер); её id */
fun TwoMemServer.addCollection(name: String, vararg ids: String): String = addAlbum(name, MediaArea.COLLECTION, *ids)

/** Для тестов: альбом [name] вида [kind] (User, Screenshot, Collection) из медиа [ids]; его id */
fun TwoMemServer.addAlbum(name: String, kind: String, vararg ids: String): String = eachDrive { drive ->
    MediaArea.Album(UUID.randomUUID().toString(), name, kind).also {
        it.items += ids
        drive.albums[it.id] = it
    }.id
}.single()

/** Для тестов: статус медиа или файла [id] на сервере (Active, InTrash, Deleted); null — такого нет */
fun TwoMemServer.statusOf(id: String): String? = eachDrive { drive ->
    when {
        drive.removed.containsKey(id) -> "Deleted"
        drive.items[id]?.trashedAt != null || drive.folders[id]?.trashedAt != null -> "InTrash"
        drive.items.containsKey(id) || drive.folders.containsKey(id) -> MediaArea.ACTIVE
        else -> null
    }
}.single()

/** Для тестов: медиа [id] уходит в корзину на сервере (как из другого приложения пользователя) */
fun TwoMemServer.trash(id: String) = eachDrive { drive ->
    val now = System.currentTimeMillis()
    drive.items[id]?.let { it.trashedAt = now; it.modified = now }
}

/** Для тестов: альбомы пользователя — имя и id медиа каждого */
fun TwoMemServer.albums(): Map<String, List<String>> =
    eachDrive { drive -> drive.albums.values.associate { it.name to it.items.toList() } }.single()

/** Для тестов: ссылка на альбом [name] пользователя; null — доступа по ссылке нет */
fun TwoMemServer.albumLink(name: String): String? =
    eachDrive { drive -> drive.albums.values.single { it.name == name }.link }.single()

/**
 * Медиа пользователя — файлы [Drive] с типом image или video — и его альбомы:
 * - MediaApi: страницы медиа (`contents`) по периоду изменения, типам и статусам, превью (`preview/{id}`),
 *   избранное (`favorites/contents/{id}`), ссылка на медиа (`sharing/link/content`);
 * - AlbumApi: альбомы и коллекции (`albums/`), альбом, его медиа, создание, переименование, удаление,
 *   добавление, удаление и перенос медиа альбома;
 * - SharingApi: ссылка на альбом (`sharing/link/{тип}`), создание и удаление.
 */
internal class MediaArea : TwoMemServer.Area {

    /** Альбом пользователя; [kind] — его вид (User, Screenshot, Collection) */
    class Album(val id: String, var name: String, val kind: String) {
        val created = System.currentTimeMillis()
        var modified = created
        val items = ArrayList<String>()
        var link: String? = null
    }

    override fun route(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply? {
        val drive = user.drive
        val parts = call.path.trimEnd('/').split('/')
        return when {
            call.method == "GET" && call.path == "contents" -> contents(call, drive)
            call.method == "GET" && parts.size == 2 && parts[0] == "preview" -> preview(drive, parts[1])
            parts.size == 3 && parts[0] == "favorites" && parts[1] == "contents" -> favorite(call, drive, parts[2])
            call.method == "POST" && call.path == "sharing/link/content" -> shareContent(call, drive)
            parts.size == 3 && parts[0] == "sharing" && parts[1] == "link" -> shareAlbum(call, drive)
            parts[0] == "albums" -> albums(call, drive, parts.drop(1))
            else -> null
        }
    }

    /** Страница медиа, изменённых в периоде относительно modifiedDate: earliest — до него, latest — после */
    private fun contents(call: TwoMemServer.Call, drive: Drive): TwoMemServer.Reply {
        val from = call.query["from"]?.toInt() ?: 0
        val to = call.query["to"]?.toInt() ?: Int.MAX_VALUE
        val period = call.query["period"] ?: "earliest"
        val since = call.query["modifiedDate"]?.toLongOrNull()
        val kinds = kinds(call.query["ContentKinds"])
        val statuses = call.query["StatusKinds"]?.split(',')?.map { it.trim() }
        val all = (drive.items.values + drive.removed.values).filter { isMedia(it) && (kinds == null || it.type in kinds) }
        val inPeriod = all
            .filter { item -> since == null || if (period.equals("latest", true)) item.modified > since else item.modified <= since }
            .filter { statuses == null || status(drive, it) in statuses }
            .sortedWith(compareBy<Drive.Item> { it.modified }.let { if (call.query["order"] == "asc") it else it.reversed() })
        val items = inPeriod.drop(from).take(maxOf(0, to - from))
        return TwoMemServer.Reply(200, mapOf(
            "from" to from, "to" to from + items.size,
            "totalCount" to all.count { status(drive, it) == ACTIVE }, "modifiedCount" to inPeriod.size,
            "items" to items.map { entity(call, drive, it) },
            "modifyPeriod" to period, "modifiedFrom" to since
        ))
    }

    private fun preview(drive: Drive, id: String): TwoMemServer.Reply {
        val item = drive.items[id] ?: return notFound(id)
        return TwoMemServer.Reply(200, null, raw = item.content, contentType = contentType(item))
    }

    private fun favorite(call: TwoMemServer.Call, drive: Drive, id: String): TwoMemServer.Reply {
        val item = drive.items[id]?.takeIf { it.trashedAt == null } ?: return notFound(id)
        item.favorite = call.method == "POST"
        item.modified = System.currentTimeMillis()
        return TwoMemServer.Reply(200, null)
    }

    private fun shareContent(call: TwoMemServer.Call, drive: Drive): TwoMemServer.Reply {
        val id = (call.json as Map<*, *>)["id"] as String
        val item = drive.items[id]?.takeIf { it.trashedAt == null } ?: return notFound(id)
        val link = drive.links.getOrPut(item.id) { link(call) }
        item.modified = System.currentTimeMillis()
        return TwoMemServer.Reply(200, mapOf("link" to link, "expiredAt" to null))
    }

    private fun shareAlbum(call: TwoMemServer.Call, drive: Drive): TwoMemServer.Reply? {
        val id = (call.json as Map<*, *>)["id"] as String
        val album = drive.albums[id] ?: return notFound(id)
        return when (call.method) {
            "POST" -> {
                val link = album.link ?: link(call).also { album.link = it }
                TwoMemServer.Reply(200, mapOf("link" to link, "expiredAt" to null))
            }
            "DELETE" -> {
                album.link = null
                TwoMemServer.Reply(200, null)
            }
            else -> null
        }
    }

    private fun albums(call: TwoMemServer.Call, drive: Drive, path: List<String>): TwoMemServer.Reply? {
        if (call.method == "GET" && path == listOf("collections")) return collections(call, drive)
        val album = path.firstOrNull()?.let { drive.albums[it] ?: return notFound(it) }
        val content = path.getOrNull(1) == "content"
        return when {
            album == null && call.method == "GET" -> albumsPage(call, drive)
            album == null && call.method == "POST" -> {
                val created = Album(UUID.randomUUID().toString(), call.query["name"] ?: "", "User")
                created.items += ids(call).filter { drive.items[it]?.let(::isMedia) == true }.distinct()
                drive.albums[created.id] = created
                TwoMemServer.Reply(200, albumJson(call, drive, created))
            }
            album == null && call.method == "DELETE" -> {
                ids(call).forEach { drive.albums.remove(it) }
                TwoMemServer.Reply(200, null)
            }
            album == null -> null
            path.size == 1 && call.method == "GET" && call.query.containsKey("from") -> contentPage(call, drive, album, null)
            path.size == 1 && call.method == "GET" -> TwoMemServer.Reply(200, albumJson(call, drive, album))
            path.size == 1 && call.method == "PATCH" -> {
                album.name = call.query["name"] ?: album.name
                album.modified = System.currentTimeMillis()
                TwoMemServer.Reply(200, null)
            }
            content && path.size == 2 && call.method == "GET" -> contentPage(call, drive, album, album)
            content && path.size == 2 && call.method == "POST" -> {
                val ids = ids(call)
                val added = ids.filter { drive.items[it]?.let(::isMedia) == true && it !in album.items }
                album.items.addAll(0, added.distinct())
                album.modified = System.currentTimeMillis()
                TwoMemServer.Reply(200, ids.map {
                    mapOf("contentId" to it, "resultType" to if (drive.items.containsKey(it)) "success" else "notFound")
                })
            }
            content && path.size == 2 && call.method == "DELETE" -> {
                album.items.removeAll(ids(call).toSet())
                album.modified = System.currentTimeMillis()
                TwoMemServer.Reply(200, null)
            }
            content && path.getOrNull(2) == "move" && call.method == "POST" -> {
                val target = call.query["destination"]?.let { drive.albums[it] } ?: return notFound(call.query["destination"])
                val ids = ids(call).filter { it in album.items }
                album.items.removeAll(ids.toSet())
                target.items.addAll(0, ids.filter { it !in target.items })
                album.modified = System.currentTimeMillis()
                target.modified = album.modified
                TwoMemServer.Reply(200, null)
            }
            else -> null
        }
    }

    /** Коллекции (CollectionsResponse) списком */
    private fun collections(call: TwoMemServer.Call, drive: Drive) =
        TwoMemServer.Reply(200, drive.albums.values.filter { it.kind == COLLECTION }.map { collection ->
            mapOf("id" to collection.id, "name" to collection.name, "creationDate" to collection.created,
                "contentCount" to media(drive, collection).size,
                "previews" to media(drive, collection).take(PREVIEWS).map { previewUrl(call, it) })
        })

    /** Альбомы видов из albumKind (всех, если не задан), новые первыми */
    private fun albumsPage(call: TwoMemServer.Call, drive: Drive): TwoMemServer.Reply {
        val kinds = call.query["albumKind"]?.split(',')?.map { it.trim() } ?: drive.albums.values.map { it.kind }
        val albums = drive.albums.values.filter { it.kind in kinds }.sortedByDescending { it.modified }
        val from = call.query["from"]?.toInt() ?: 0
        val to = call.query["to"]?.toInt() ?: albums.size
        val page = albums.drop(from).take(maxOf(0, to - from))
        return TwoMemServer.Reply(200, mapOf(
            "from" to from, "to" to from + page.size, "totalCount" to albums.size, "modifiedCount" to albums.size,
            "items" to page.map { albumJson(call, drive, it) }
        ))
    }

    /** Медиа альбома вне корзины, страницей; [withAlbum] — страница с именем и видом альбома (AlbumPage) */
    private fun contentPage(call: TwoMemServer.Call, drive: Drive, album: Album, withAlbum: Album?): TwoMemServer.Reply {
        val kinds = kinds(call.query["contentKinds"])
        val items = media(drive, album).filter { kinds == null || it.type in kinds }
        val from = call.query["from"]?.toInt() ?: 0
        val to = call.query["to"]?.toInt() ?: items.size
        val page = items.drop(from).take(maxOf(0, to - from))
        val body = linkedMapOf<String, Any?>(
            "from" to from, "to" to from + page.size, "totalCount" to items.size, "modifiedCount" to items.size,
            "items" to page.map { entity(call, drive, it) }
        )
        withAlbum?.let { body += mapOf("albumId" to it.id, "albumName" to it.name, "albumType" to it.kind) }
        return TwoMemServer.Reply(200, body)
    }

    private fun albumJson(call: TwoMemServer.Call, drive: Drive, album: Album): Map<String, Any?> {
        val items = media(drive, album)
        return mapOf(
            "id" to album.id, "name" to album.name, "accessLevel" to album.kind,
            "contentCount" to items.size, "created" to album.created, "modified" to album.modified,
            "preview" to items.firstOrNull()?.let { previewUrl(call, it) },
            "previews" to items.take(PREVIEWS).map { previewUrl(call, it) },
            "linkAccess" to album.link?.let { mapOf("link" to it, "expiredAt" to null) }
        )
    }

    private fun media(drive: Drive, album: Album): List<Drive.Item> =
        album.items.mapNotNull { drive.items[it] }.filter { it.trashedAt == null }

    /** Медиа в виде MediaItemEntity */
    private fun entity(call: TwoMemServer.Call, drive: Drive, item: Drive.Item): Map<String, Any?> {
        val size = imageSize(item.content)
        return mapOf(
            "id" to item.id, "name" to item.name,
            "download" to url(call, "download/${item.id}"), "preview" to previewUrl(call, item),
            "play" to if (item.type == VIDEO) previewUrl(call, item) else null,
            "width" to size.first, "height" to size.second, "size" to item.size,
            "created" to (drive.takenAt[item.id] ?: item.created), "modified" to item.modified,
            "status" to status(drive, item), "type" to item.type,
            "favoriteSince" to if (item.favorite) item.modified else null,
            "hash" to md5(item.content),
            "linkAccess" to drive.links[item.id]?.let { mapOf("link" to it, "expiredAt" to null) }
        )
    }

    private fun status(drive: Drive, item: Drive.Item) = when {
        drive.removed.containsKey(item.id) -> "Deleted"
        item.trashedAt != null -> "InTrash"
        else -> ACTIVE
    }

    private fun previewUrl(call: TwoMemServer.Call, item: Drive.Item) = url(call, "preview/${item.id}")

    private fun url(call: TwoMemServer.Call, path: String) =
        "http://" + call.exchange.requestHeaders.getFirst("Host") + "/api/1.0/" + path

    private fun link(call: TwoMemServer.Call) = url(call, "sharing/link/" + UUID.randomUUID())

    private fun ids(call: TwoMemServer.Call): List<String> = (call.json as? List<*>).orEmpty().map { it.toString() }

    /** Типы из ContentKinds; null — все («all» или не заданы) */
    private fun kinds(value: String?): List<String>? =
        value?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() && it != "all" }?.takeIf { it.isNotEmpty() }

    private fun notFound(id: String?) = TwoMemServer.Reply(404, mapOf("message" to "Not found: $id"))

    companion object {
        const val IMAGE = "image"
        const val VIDEO = "video"
        const val ACTIVE = "Active"
        const val COLLECTION = "Collection"
        private const val PREVIEWS = 4

        fun isMedia(item: Drive.Item) = item.type == IMAGE || item.type == VIDEO

        fun contentType(item: Drive.Item) = if (item.type == VIDEO) "video/mp4" else
            if (imageSize(item.content).first > 0) "image/png" else "image/jpeg"

        fun md5(content: ByteArray): String =
            MessageDigest.getInstance("MD5").digest(content).joinToString("") { "%02x".format(it) }

        /** Ширина и высота картинки PNG (из её заголовка IHDR); 0 и 0 для иного содержимого */
        fun imageSize(content: ByteArray): Pair<Int, Int> {
            if (content.size < 24 || content[1] != 'P'.code.toByte() || content[2] != 'N'.code.toByte()) return 0 to 0
            fun int(at: Int) = (at until at + 4).fold(0) { acc, i -> (acc shl 8) or (content[i].toInt() and 0xff) }
            return int(16) to int(20)
        }
    }
}
