// Stand-in for the 2mem backend: the contact backups API (app/network/api/ContactsApi) of the server stand-in.
package ru.telvolin.twomem.server

import java.util.UUID

/**
 * Резервные копии контактов: у каждого телефона пользователя одна копия (контакты в vCard, Base64), каждая
 * выгрузка копии записывает в историю версию с добавленными и версию с удалёнными контактами. Удалённые контакты
 * можно восстановить по одному или все ещё не восстановленные контакты версии (PATCH помечает их восстановленными).
 * Копии нужен тариф с возможностью "contacts": без неё выгрузка отклоняется (403).
 */
internal class ContactsArea : TwoMemServer.Area {

    /** Копия телефона [phoneId]: контакты по id контакта на устройстве */
    class Copy(val phoneId: String, var name: String) {
        val created = System.currentTimeMillis()
        var updated = created
        var contacts: Map<String, String> = emptyMap()
        /** Заголовок X-UPLOAD-TYPE последней выгрузки */
        var uploadType: String? = null
    }

    class HistoryItem(val id: String, val systemId: String, val data: String) {
        var isRestored = false
    }

    /** Версия истории: [actionType] 1 - контакты удалены, 2 - добавлены */
    class Version(val id: String, val phoneId: String, val date: Long, val actionType: Int, val histories: List<HistoryItem>)

    private class Store {
        val copies = LinkedHashMap<String, Copy>()
        val versions = ArrayList<Version>()
    }

    private val stores = HashMap<String, Store>()

    private fun store(user: TwoMemServer.User) = stores.getOrPut(user.id) { Store() }

    /** Копия телефона [phoneId] первого пользователя, у которого она есть (для проверок тестов) */
    @Synchronized
    fun copy(phoneId: String): Copy? = stores.values.asSequence().mapNotNull { it.copies[phoneId] }.firstOrNull()

    @Synchronized
    override fun route(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply? {
        val parts = call.path.split('/')
        if (parts[0] != "contacts") return null
        val store = store(user)
        return when {
            call.method == "GET" && parts.size == 1 -> TwoMemServer.Reply(200, store.copies.values.map(::copyJson))
            call.method == "GET" && parts.size == 3 && parts[1] == "history" -> history(store, parts[2], call.query)
            call.method == "GET" && parts.size == 2 -> store.copies[parts[1]]?.let { copy ->
                TwoMemServer.Reply(200, mapOf("contacts" to copy.contacts.map { (id, data) -> mapOf("id" to id, "data" to data) }))
            } ?: notFound("No contacts copy ${parts[1]}")
            call.method == "PATCH" && parts.size == 3 && parts[1] == "history" -> restoreVersion(store, parts[2])
            call.method == "PATCH" && parts.size == 4 && parts[1] == "history" && parts[2] == "history" ->
                restoreItem(store, parts[3])
            call.method == "POST" && parts.size == 2 -> backup(store, user, parts[1], call)
            else -> null
        }
    }

    /** Версии копии от новых к старым, начиная с даты dateFrom (мс, 0 - все), с from по to (не включая) */
    private fun history(store: Store, phoneId: String, query: Map<String, String>): TwoMemServer.Reply {
        if (phoneId !in store.copies) return notFound("No contacts copy $phoneId")
        val dateFrom = query["dateFrom"]?.toLong() ?: 0L
        val versions = store.versions.filter { it.phoneId == phoneId && it.date >= dateFrom }.asReversed()
        val from = (query["from"]?.toInt() ?: 0).coerceIn(0, versions.size)
        val to = (query["to"]?.toInt() ?: versions.size).coerceIn(from, versions.size)
        return TwoMemServer.Reply(200, mapOf("versions" to versions.subList(from, to).map(::versionJson)))
    }

    /** Ещё не восстановленные контакты версии помечаются восстановленными; ответ - версия с этими контактами */
    private fun restoreVersion(store: Store, versionId: String): TwoMemServer.Reply {
        val version = store.versions.firstOrNull { it.id == versionId } ?: return notFound("No version $versionId")
        val restored = version.histories.filter { version.actionType == DELETED && !it.isRestored }
        restored.forEach { it.isRestored = true }
        return TwoMemServer.Reply(200, versionJson(version, restored))
    }

    /** Удалённый контакт помечается восстановленным; ответ - запись истории */
    private fun restoreItem(store: Store, historyId: String): TwoMemServer.Reply {
        val version = store.versions.firstOrNull { version -> version.histories.any { it.id == historyId } }
            ?: return notFound("No history item $historyId")
        val item = version.histories.first { it.id == historyId }
        if (version.actionType == DELETED) item.isRestored = true
        return TwoMemServer.Reply(200, itemJson(item))
    }

    /**
     * Выгрузка контактов телефона [phoneId]: они заменяют контакты копии, в историю пишутся добавленные и удалённые
     * (по id контакта; изменённый контакт - удалён в старом виде и добавлен в новом).
     */
    private fun backup(store: Store, user: TwoMemServer.User, phoneId: String, call: TwoMemServer.Call): TwoMemServer.Reply {
        if ("contacts" !in user.features) return TwoMemServer.Reply(403, mapOf("message" to "Contacts are not in the tariff"))
        val uploadType = call.exchange.requestHeaders.getFirst("X-UPLOAD-TYPE")
        if (uploadType != "manual" && uploadType != "auto") {
            return TwoMemServer.Reply(400, mapOf("message" to "Unknown X-UPLOAD-TYPE $uploadType"))
        }
        val body = call.json as? Map<*, *> ?: return TwoMemServer.Reply(400, mapOf("message" to "No body"))
        val contacts = (body["contacts"] as? List<*>).orEmpty().map { it as Map<*, *> }
            .associate { it["id"].toString() to it["data"].toString() }
        val copy = store.copies.getOrPut(phoneId) { Copy(phoneId, body["name"]?.toString() ?: phoneId) }
        body["name"]?.let { copy.name = it.toString() }
        val old = copy.contacts
        val now = System.currentTimeMillis()
        val deleted = old.filter { (id, data) -> contacts[id] != data }
        val added = contacts.filter { (id, data) -> old[id] != data }
        if (deleted.isNotEmpty()) store.versions += version(phoneId, now, DELETED, deleted)
        if (added.isNotEmpty()) store.versions += version(phoneId, now, ADDED, added)
        copy.contacts = contacts
        copy.updated = now
        copy.uploadType = uploadType
        return TwoMemServer.Reply(200, copyJson(copy))
    }

    private fun version(phoneId: String, date: Long, actionType: Int, contacts: Map<String, String>) = Version(
        UUID.randomUUID().toString(), phoneId, date, actionType,
        contacts.map { (id, data) -> HistoryItem(UUID.randomUUID().toString(), id, data) }
    )

    private fun copyJson(copy: Copy) = mapOf(
        "name" to copy.name, "phoneId" to copy.phoneId, "created" to copy.created, "updated" to copy.updated,
        "count" to copy.contacts.size
    )

    private fun versionJson(version: Version, histories: List<HistoryItem> = version.histories) = mapOf(
        "id" to version.id, "date" to version.date, "actionType" to version.actionType,
        "historyCount" to version.histories.size, "name" to null, "histories" to histories.map(::itemJson)
    )

    private fun itemJson(item: HistoryItem) = mapOf(
        "id" to item.id, "systemId" to item.systemId, "data" to item.data, "isRestored" to item.isRestored
    )

    private fun notFound(message: String) = TwoMemServer.Reply(404, mapOf("message" to message))

    private companion object {
        const val DELETED = 1
        const val ADDED = 2
    }
}
