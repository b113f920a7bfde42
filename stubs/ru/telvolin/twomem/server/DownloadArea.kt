// Stand-in for the 2mem backend: the content downloads (UploadApi.downloadFile) of the user's stored files and media.
package ru.telvolin.twomem.server

import java.net.URLConnection

/** Содержимое файла или медиа из [Drive] пользователя по ссылке download его описания */
internal class DownloadArea : TwoMemServer.Area {

    override fun route(call: TwoMemServer.Call, user: TwoMemServer.User): TwoMemServer.Reply? {
        if (call.method != "GET" || !call.path.startsWith(DOWNLOAD)) return null
        val item = user.drive.items[call.path.removePrefix(DOWNLOAD)]?.takeIf { it.trashedAt == null }
            ?: return TwoMemServer.Reply(404, mapOf("message" to "Not found: ${call.path}"))
        val type = URLConnection.guessContentTypeFromName(item.name) ?: "application/octet-stream"
        return TwoMemServer.Reply(200, null, raw = item.content, contentType = type)
    }

    companion object {
        private const val DOWNLOAD = "download/"

        /** Открытые документы (условия использования и т. п., на них ссылается страница входа): PDF в одну страницу */
        fun document(name: String): TwoMemServer.Reply = TwoMemServer.Reply(200, null, raw = pdf(name), contentType = "application/pdf")

        private fun pdf(title: String): ByteArray {
            val text = "BT /F1 18 Tf 40 760 Td (" + title.filter { it.code in 32..126 && it !in "()\\" } + ") Tj ET"
            val objects = listOf(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length ${text.length} >>\nstream\n$text\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
            )
            val out = StringBuilder("%PDF-1.4\n")
            val offsets = objects.mapIndexed { i, body ->
                out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
            }
            val xref = out.length
            out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
            out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return out.toString().toByteArray(Charsets.US_ASCII)
        }

        /** Полный адрес скачивания [item] на этом сервере (с хоста запроса [call]) */
        fun url(call: TwoMemServer.Call, item: Drive.Item): String =
            "http://" + call.exchange.requestHeaders.getFirst("Host") + "/api/1.0/" + DOWNLOAD + item.id
    }
}
