// Stand-in for the 2mem backend: the folders API (FolderApi) over the user's stored content (Drive).
package ru.telvolin.twomem.server

import java.util.UUID

/**
 * Папки пользователя: страница папки, изменения с даты (их читает синхронизация файлов), создание, переименование и
 * перемещение файлов и папок. Всё меняет [Drive] пользователя, так что следующий запрос видит изменения.
 */
internal class FolderArea : TwoMemServer.Area {

    override fun route(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply? {
        if (!call.path.startsWith(FOLDERS)) return null
        val drive = user.drive
        val rest = call.path.removePrefix(FOLDERS)
        return when {
            call.method == "GET" && rest == "changes" -> changes(call, drive)
            call.method == "GET" -> folderPage(call, drive, rest.ifEmpty { Drive.ROOT })
            call.method == "POST" && rest.isEmpty() -> create(call, drive)
            call.method == "PUT" -> rename(call, drive, rest)
            call.method == "POST" && rest == "move" -> move(call, drive)
            else -> null
        }
    }

    /** Содержимое папки с from по to: вложенные папки, затем файлы, в порядке создания, с нужными статусами */
    private fun folderPage(call: TwoMemServer.Call, drive: Drive, id: String): TwoMemServer.Reply {
        val folder = drive.folders[id] ?: return notFound("Folder $id")
        val statuses = call.query["StatusKinds"]?.split(',')?.toSet()
        val children = (drive.folders.values.filter { it.parentId == id }.map { folderJson(drive, it, call) } +
            drive.items.values.filter { it.folderId == id }.map { itemJson(it, call) })
            .filter { statuses == null || it["status"] in statuses }
        return page(call, drive, children, folder.id, folder.modified, null)
    }

    /** Всё, что изменилось начиная с modifiedFrom (без него — всё), по времени изменения, включая корзину */
    private fun changes(call: TwoMemServer.Call, drive: Drive): TwoMemServer.Reply {
        val since = call.query["modifiedFrom"]?.toLongOrNull()
        val changed = (drive.folders.values.filter { it.parentId != null }.map { it.modified to folderJson(drive, it, call) } +
            drive.items.values.map { it.modified to itemJson(it, call) })
            .filter { since == null || it.first >= since }
            .sortedBy { it.first }
            .map { it.second }
        return page(call, drive, changed, Drive.ROOT, drive.root.modified, since)
    }

    private fun page(
        call: TwoMemServer.Call, drive: Drive, all: List<Map<String, Any?>>, folderId: String, modified: Long, since: Long?
    ): TwoMemServer.Reply {
        val from = (call.query["from"]?.toIntOrNull() ?: 0).coerceIn(0, all.size)
        val to = (call.query["to"]?.toIntOrNull() ?: all.size).coerceIn(from, all.size)
        return TwoMemServer.Reply(200, mapOf(
            "folderId" to folderId, "modified" to modified, "from" to from, "to" to to,
            "totalCount" to all.size, "modifiedCount" to all.size, "items" to all.subList(from, to),
            "modifyPeriod" to "latest", "modifiedFrom" to (since ?: 0L)
        ))
    }

    /** Новая папка в папке folderId (без него — в корне); имя уже занято в этой папке — 409 */
    private fun create(call: TwoMemServer.Call, drive: Drive): TwoMemServer.Reply {
        val body = call.json as Map<*, *>
        val name = (body["name"] as? String)?.trim().orEmpty()
        val parentId = body["folderId"] as? String ?: Drive.ROOT
        val parent = drive.folders[parentId] ?: return notFound("Folder $parentId")
        if (name.isEmpty()) return TwoMemServer.Reply(400, mapOf("message" to "Empty name"))
        if (nameTaken(drive, parentId, name)) return conflict(name)
        val folder = Drive.Folder(UUID.randomUUID().toString(), name, parentId)
        drive.folders[folder.id] = folder
        parent.modified = System.currentTimeMillis()
        return TwoMemServer.Reply(200, folderJson(drive, folder, call))
    }

    private fun rename(call: TwoMemServer.Call, drive: Drive, id: String): TwoMemServer.Reply {
        val folder = drive.folders[id]?.takeIf { it.parentId != null } ?: return notFound("Folder $id")
        val name = call.query["name"]?.trim().orEmpty()
        if (name.isEmpty()) return TwoMemServer.Reply(400, mapOf("message" to "Empty name"))
        if (name != folder.name && nameTaken(drive, folder.parentId!!, name)) return conflict(name)
        folder.name = name
        folder.modified = System.currentTimeMillis()
        return TwoMemServer.Reply(200, emptyMap<String, Any>())
    }

    /**
     * Перемещение файлов и папок в папку targetId: по ответу на каждый (status false — не перемещён: его нет, или
     * это папка, которую переносят в неё саму или в её же вложенную папку)
     */
    private fun move(call: TwoMemServer.Call, drive: Drive): TwoMemServer.Reply {
        val body = call.json as Map<*, *>
        val targetId = body["targetId"] as String
        val target = drive.folders[targetId] ?: return notFound("Folder $targetId")
        val now = System.currentTimeMillis()
        val results = (body["items"] as List<*>).map { entry ->
            val id = (entry as Map<*, *>)["id"] as String
            val item = drive.items[id]
            val folder = drive.folders[id]
            val parentId = item?.folderId ?: folder?.parentId
            val moved = when {
                item != null -> {
                    item.folderId = targetId
                    item.modified = now
                    true
                }
                folder != null && folder.parentId != null && !isInside(drive, targetId, id) -> {
                    folder.parentId = targetId
                    folder.modified = now
                    true
                }
                else -> false
            }
            if (moved) {
                parentId?.let { drive.folders[it] }?.modified = now
                target.modified = now
            }
            mapOf("contentId" to id, "parentId" to parentId, "status" to moved, "modified" to now)
        }
        return TwoMemServer.Reply(200, results)
    }

    /** Папка [id] — это [ancestorId] или лежит в ней */
    private fun isInside(drive: Drive, id: String?, ancestorId: String): Boolean =
        generateSequence(id) { drive.folders[it]?.parentId }.any { it == ancestorId }

    private fun nameTaken(drive: Drive, parentId: String, name: String) =
        drive.folders.values.any { it.parentId == parentId && it.trashedAt == null && it.name.equals(name, true) }

    private fun folderJson(drive: Drive, folder: Drive.Folder, call: TwoMemServer.Call): Map<String, Any?> = mapOf(
        "id" to folder.id, "folderId" to folder.parentId, "name" to folder.name,
        "uploaded" to folder.created, "modified" to folder.modified, "created" to folder.created,
        "status" to if (folder.trashedAt == null) "Active" else "InTrash", "type" to "folder",
        "count" to drive.folders.values.count { it.parentId == folder.id } + drive.items.values.count { it.folderId == folder.id },
        "size" to drive.items.values.filter { it.folderId == folder.id }.sumOf { it.size },
        "accessLevel" to "user"
    )

    private fun itemJson(item: Drive.Item, call: TwoMemServer.Call): Map<String, Any?> = mapOf(
        "id" to item.id, "folderId" to item.folderId, "name" to item.name,
        "uploaded" to item.created, "modified" to item.modified, "created" to item.created,
        "status" to if (item.trashedAt == null) "Active" else "InTrash", "type" to item.type,
        "download" to DownloadArea.url(call, item), "preview" to if (item.type == "image") DownloadArea.url(call, item) else null,
        "size" to item.size, "accessLevel" to "user", "format" to item.name.substringAfterLast('.', "")
    )

    private fun notFound(what: String) = TwoMemServer.Reply(404, mapOf("message" to "Not found: $what"))

    private fun conflict(name: String) = TwoMemServer.Reply(409, mapOf("message" to "Folder $name already exists"))

    private companion object {
        const val FOLDERS = "folders/"
    }
}

/** Папка [id] перенесена в папку [parentId] у пользователей (так, как это сделало бы другое устройство; для тестов) */
fun TwoMemServer.moveFolder(id: String, parentId: String) {
    synchronized(this) {
        eachDrive { drive -> drive.folders[id]?.let { it.parentId = parentId; it.modified = System.currentTimeMillis() } }
    }
}
