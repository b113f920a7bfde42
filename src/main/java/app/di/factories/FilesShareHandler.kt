package app.di.factories

import android.content.Intent
import android.net.Uri
import ru.telvolin.twomem.features.files.folder.FolderFragment

/** Отправка выбранных файлов: системный выбор приложения для скачанных копий. */
class FilesShareHandler(private val fragment: FolderFragment) : Function1<List<Uri>, Unit> {
    override fun invoke(uris: List<Uri>) {
        val send = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivity(Intent.createChooser(send, null))
    }
}
