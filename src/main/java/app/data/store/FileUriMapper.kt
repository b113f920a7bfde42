/*
 * Turns a File into a content Uri through FileProvider, using the context of the given
 * ShareMediaUseCase and a fixed authority.
 */
package app.data.store

import android.net.Uri
import androidx.core.content.FileProvider
import io.reactivex.functions.Function
import java.io.File

class FileUriMapper(private val source: ShareMediaUseCase) : Function<File, Uri> {
    override fun apply(file: File): Uri {
        return FileProvider.getUriForFile(source.context, "ru.telvolin.twomem", file)
    }
}
