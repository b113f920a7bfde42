/*
 * Maps a file name to a drawable icon by extension. The extension after the last dot is lowercased
 * and looked up in Android's MimeTypeMap. Text and audio MIME types win first, then fixed
 * extension groups, else a generic icon. getIconUri turns that resource id into a Uri through the
 * ResourcesProvider.
 */
package app.files.data

import android.net.Uri
import android.webkit.MimeTypeMap
import app.di.providers.DataSource
import app.di.providers.ResourcesProvider
import ru.telvolin.twomem.R

class FileIconResolver(
    private val resources: ResourcesProvider
) : DataSource {

    fun getIconUri(fileName: String): Uri =
        getSource().getResourceUri(getIconResource(fileName))

    fun getIconResource(fileName: String): Int {
        // A name with no dot yields an empty extension; "backup.TAR.ZIP" yields "zip".
        val extension = fileName.substringAfterLast('.', "").toLowerCase()
        // MimeTypeMap returns null for unknown extensions, and the null-safe checks below then
        // count as false.
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return when {
            // Checked before the extension lists, so an extension mapped to a text MIME type gets
            // ic_doc here.
            mimeType?.startsWith("text") ?: false -> R.drawable.ic_doc
            mimeType?.startsWith("audio") ?: false -> R.drawable.ic_audio_media
            // Reached only when the MIME type is missing or neither text nor audio.
            extension == "doc" ||
                    extension == "docx" ||
                    extension == "djvu" ||
                    extension == "epub" ||
                    extension == "html" ||
                    extension == "odt" ||
                    extension == "ott" ||
                    extension == "pages" ||
                    extension == "rtf" ||
                    extension == "xml" ||
                    extension == "txt" -> R.drawable.ic_doc
            extension == "ods" ||
                    extension == "numbers" ||
                    extension == "xls" ||
                    extension == "xlsx" ||
                    extension == "xlsm" -> R.drawable.ic_exl
            extension == "pdf" -> R.drawable.ic_pdf
            extension == "ppt" ||
                    extension == "pot" ||
                    extension == "potx" ||
                    extension == "pps" ||
                    extension == "ppsx" ||
                    extension == "pptx" -> R.drawable.ic_ppt
            extension == "rar" ||
                    extension == "zip" -> R.drawable.ic_arch
            else -> R.drawable.ic_other
        }
    }

    /**
     * Supplies the injected provider that getIconUri resolves resource ids through.
     */
    override fun getSource() = resources
}
