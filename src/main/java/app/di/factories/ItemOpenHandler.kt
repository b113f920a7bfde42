/*
 * Opens a file URI in an external app through a chooser titled with the file name, guessing the
 * MIME type from the lowercased extension.
 */
package app.di.factories

import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import ru.telvolin.twomem.features.files.folder.FilePreview
import ru.telvolin.twomem.features.files.folder.FolderFragment

class ItemOpenHandler(private val fragment: FolderFragment) : Function1<Pair<Uri, FilePreview>, Unit> {
    override fun invoke(item: Pair<Uri, FilePreview>) {
        val (uri, file) = item
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.name.toString().substringAfterLast('.', "").toLowerCase()) ?: "*/*"
        // Read permission is granted so the chosen app can open a content URI.
        fragment.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW).setDataAndType(uri, type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), file.name))
    }
}
