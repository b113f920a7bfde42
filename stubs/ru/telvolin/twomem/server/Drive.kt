// Stand-in for the 2mem backend: a user's stored content, shared by the server stand-in's API areas.
package ru.telvolin.twomem.server

import java.util.UUID

/**
 * Содержимое пользователя на сервере: файлы в папках (медиа — файлы с типом image или video) и корзина.
 * Части API ([TwoMemServer.Area]) читают и меняют его, так что следующий запрос видит изменения предыдущего.
 */
internal class Drive {

    class Folder(val id: String, var name: String, var parentId: String?) {
        val created = System.currentTimeMillis()
        var modified = created
        var trashedAt: Long? = null
    }

    class Item(val id: String, var name: String, val type: String, var folderId: String, val content: ByteArray) {
        val created = System.currentTimeMillis()
        var modified = created
        var favorite = false
        var trashedAt: Long? = null
        val size: Long get() = content.size.toLong()
    }

    val root = Folder(ROOT, "", null)
    val folders = linkedMapOf(ROOT to root)
    val items = LinkedHashMap<String, Item>()

    fun add(name: String, type: String, content: ByteArray, folderId: String = ROOT): Item =
        Item(UUID.randomUUID().toString(), name, type, folderId, content).also { items[it.id] = it }

    /** Файлы и медиа вне корзины */
    val stored: List<Item> get() = items.values.filter { it.trashedAt == null }

    /** Удалённые навсегда (из корзины): синхронизация медиа узнаёт о них по статусу Deleted */
    val removed = LinkedHashMap<String, Item>()

    /** Ссылки для доступа к медиа по их id */
    val links = HashMap<String, String>()

    /** Дата съёмки медиа по их id (из данных загрузки), если она не совпадает с датой загрузки */
    val takenAt = HashMap<String, Long>()

    /** Альбомы и коллекции медиа */
    val albums = LinkedHashMap<String, MediaArea.Album>()

    companion object {
        const val ROOT = "root"
    }
}
