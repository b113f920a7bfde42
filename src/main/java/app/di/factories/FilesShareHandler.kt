package app.di.factories

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/** Отправка выбранных файлов: системный выбор приложения для скачанных копий. */
class FilesShareHandler(private val fragment: Fragment) : Function1<List<Uri>, Unit> {
    override fun invoke(uris: List<Uri>) {
        // The wildcard type allows mixed files in one send. The flag lets the receiving app read
        // these content URIs.
        val send = Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A null title leaves the chooser with its default heading.
        fragment.startActivity(Intent.createChooser(send, null))
    }
}
