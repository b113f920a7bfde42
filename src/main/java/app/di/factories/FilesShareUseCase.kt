/*
 * Produces shareable forms of list items: a server share link for one item, content URIs for
 * several, and a MIME filter covering them. A URI with the content scheme is passed through as is;
 * any other URI goes to the repository along with a file under the app cache directory.
 */
package app.di.factories

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import app.cache.factory.ItemUriProvider
import app.di.providers.ResourcesProvider
import app.files.data.FileRepository
import app.network.api.RequestBuilder
import app.requests.ShareFileRequest
import app.storage.response.ShareLink
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

class FilesShareUseCase(
    private val filesRepository: FileRepository,
    private val resources: ResourcesProvider,
    private val mediaApi: RequestBuilder
) : ItemUriProvider<BaseListItem> {
    override fun getItemPath(item: BaseListItem): Single<String> {
        return mediaApi.shareFile(
            ShareFileRequest(
                fileId = item.id
            )
        ).map(ShareLink::link)
    }

    override fun getItemUris(items: Collection<BaseListItem>): Single<List<Uri>> {
        // Each item maps to one URI. An item missing either its uri or its cachePath fails the
        // whole list with NotFoundException.
        return Observable.fromIterable(items).flatMapSingle { item ->
            val uri = item.uri
            if (uri != null) {
                val cachePath = item.cachePath
                if (cachePath != null) {
                    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                        Single.just(uri)
                    } else {
                        // The target file is cacheDir/cachePath/name, and its parent folders are
                        // created before the repository is called.
                        val localFile = File(File(resources.cacheDir(), cachePath), item.name.toString())
                        localFile.parentFile.also(File::mkdirs)
                        filesRepository.cacheUri(item, localFile)
                    }
                } else {
                    Single.error(Resources.NotFoundException())
                }
            } else {
                Single.error(Resources.NotFoundException())
            }
        }.toList()
    }

    override fun describeItems(items: Collection<BaseListItem>): String {
        val common = items.map(BaseListItem::type).toSet().takeIf {
            it.size == 1
        }
        return when (val mimeType = common?.first()) {
            "audio", "video", "image" -> mimeType + "/*"
            else -> "*/*"
        }
    }
}
