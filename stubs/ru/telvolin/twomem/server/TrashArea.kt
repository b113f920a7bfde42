// Stand-in for the 2mem backend: the trash part of its API (trashed items, to trash, restore, delete, totals).
package ru.telvolin.twomem.server

/**
 * Корзина пользователя — медиа, файлы и папки [Drive] с отметкой trashedAt (вызовы TrashApi приложения):
 * `GET trash?from&to` — страница корзины, новые первыми; `GET trash/meta` — число и размер; `POST trash` — в корзину;
 * `POST trash/restore` — обратно; `DELETE trash` — навсегда (папка — вместе со всем, что в ней).
 * Тела запросов — списки {id, removedObjectType}, ответы — результат по каждому id.
 */
internal class TrashArea : TwoMemServer.Area {

    override fun route(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply? {
        val drive = user.drive
        return when ("${call.method} ${call.path.trimEnd('/')}") {
            "GET trash" -> page(call, drive)
            "GET trash/meta" -> entries(drive).filter { it.trashedAt != null }.let { items ->
                TwoMemServer.Reply(200, mapOf("totalCount" to items.size, "totalSize" to items.sumOf { it.size }))
            }
            "POST trash" -> change(call, drive, "InTrash") { it.trashedAt == null }
            "POST trash/restore" -> change(call, drive, "Active") { it.trashedAt != null }
            "DELETE trash" -> change(call, drive, "Deleted") { it.trashedAt != null }
            else -> null
        }
    }

    /** Объект корзины: медиа, файл или папка */
    private class Entry(val id: String, val name: String, val type: String, val size: Long, val trashedAt: Long?)

    private fun entries(drive: Drive): List<Entry> =
        drive.folders.values.filter { it.id != Drive.ROOT }.map { Entry(it.id, it.name, FOLDER, 0, it.trashedAt) } +
            drive.items.values.map { Entry(it.id, it.name, it.type, it.size, it.trashedAt) }

    /** Страница корзины: новые в корзине первыми */
    private fun page(call: TwoMemServer.Call, drive: Drive): TwoMemServer.Reply {
        val items = entries(drive).filter { it.trashedAt != null }.sortedByDescending { it.trashedAt }
        val from = call.query["from"]?.toInt() ?: 0
        val to = call.query["to"]?.toInt() ?: items.size
        val page = items.drop(from).take(maxOf(0, to - from))
        return TwoMemServer.Reply(200, mapOf(
            "from" to from, "to" to from + page.size, "totalCount" to items.size, "modifiedCount" to items.size,
            "items" to page.map { entry ->
                mapOf("id" to entry.id, "name" to entry.name, "removedObjectType" to entry.type, "size" to entry.size,
                    "deletionDate" to entry.trashedAt,
                    "preview" to drive.items[entry.id]?.takeIf(MediaArea::isMedia)?.let {
                        "http://" + call.exchange.requestHeaders.getFirst("Host") + "/api/1.0/preview/" + it.id
                    })
            }
        ))
    }

    /** Переводит в [status] объекты запроса, к которым это применимо ([applies]); ответ — результат по каждому id */
    private fun change(call: TwoMemServer.Call, drive: Drive, status: String, applies: (Entry) -> Boolean): TwoMemServer.Reply {
        val byId = entries(drive).associateBy { it.id }
        val now = System.currentTimeMillis()
        return TwoMemServer.Reply(200, ids(call).map { id ->
            val done = byId[id]?.let(applies) == true
            if (done) when (status) {
                "Deleted" -> delete(drive, id, now)
                else -> {
                    val trashedAt = if (status == "InTrash") now else null
                    drive.folders[id]?.let { it.trashedAt = trashedAt; it.modified = now }
                    drive.items[id]?.let { it.trashedAt = trashedAt; it.modified = now }
                }
            }
            val current = byId[id]?.let { if (it.trashedAt != null) "InTrash" else "Active" } ?: "Deleted"
            mapOf("contentId" to id, "contentStatus" to if (done) status else current, "resultType" to if (done) "success" else "failed")
        })
    }

    /** Навсегда: медиа и файлы уходят в [Drive.removed], папка — вместе со всем, что в ней */
    private fun delete(drive: Drive, id: String, now: Long) {
        drive.items.remove(id)?.let { drive.removed[id] = it; it.modified = now }
        drive.folders.remove(id)?.let { folder ->
            drive.items.values.filter { it.folderId == folder.id }.map { it.id }.forEach { delete(drive, it, now) }
            drive.folders.values.filter { it.parentId == folder.id }.map { it.id }.forEach { delete(drive, it, now) }
        }
        drive.albums.values.forEach { it.items.remove(id) }
    }

    private fun ids(call: TwoMemServer.Call): List<String> =
        (call.json as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get("id")?.toString() }

    companion object {
        const val FOLDER = "folder"
    }
}
