/*
 * Handles user actions on media items: switching them into or out of offline storage, sharing an
 * item's link through a chosen app or the clipboard, and opening the album picker. The lateinit
 * offlineUseCase and clipboardManager must be assigned before these methods run. Failures go
 * through createConsumerError with a retry lambda that calls the same method again. Links come
 * from getShareLink and arrive on the main thread.
 */
package app.media.content.sync

import android.content.ClipData
import android.content.ClipboardManager
import android.net.Uri
import android.os.Bundle
import app.albums.list.AlbumsScreen
import app.album.data.Album
import app.gallery.model.MediaItem2
import app.offline.OfflineUseCase
import app.share.ShareLinkScreen
import app.ui.decoration.AppForShareInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R

abstract class MediaItemActions : MediaContentBase() {
    lateinit var offlineUseCase: OfflineUseCase

    lateinit var clipboardManager: ClipboardManager

    fun onOfflineClick(isInOffline: Boolean, selected: List<MediaItem2>) {
        val itemsToOperation =
            if (isInOffline) {
                selected
            } else {
                // Adding to offline skips items already downloaded, while clearing acts on the
                // whole selection.
                selected.filterNot { it.isDownloaded(resourcesProvider) }
            }
        // Selection is reset before the request starts, so each retry lambda works from the
        // captured item lists, not from the current selection.
        resetSelection()
        if (isInOffline) {
            addDisposable(
                offlineUseCase.clearOffline(itemsToOperation).observeOnMain()
                    .subscribe(
                        {},
                        createConsumerError(R.string.error_action) { this.onOfflineClick(isInOffline, selected) }
                    )
            )
        } else {
            // The items are sent in reverse order: a selection [a, b, c] with b already downloaded
            // sends [c, a].
            addDisposable(
                offlineUseCase.toOffline(itemsToOperation.asReversed()).observeOnMain()
                    .subscribe(
                        { resultContent ->
                            val mItems = resultContent.filterNot { it.isDownloaded(resourcesProvider) }
                            // Items that are still not downloaded are reported as an error with a retry
                            if (mItems.isNotEmpty()) {
                                // Partial success retries only the missing items: if 2 of 5 remain
                                // undownloaded, the retry sends just those 2, and the error is
                                // raised with a null throwable.
                                createConsumerError(R.string.to_offline_error, mItems.size) {
                                    this.onOfflineClick(false, mItems)
                                }.invoke(null)
                            }
                        },
                        createConsumerError(R.string.to_offline_error, itemsToOperation.size) {
                            // When the whole request fails, the retry resends every item that was
                            // requested.
                            this.onOfflineClick(false, itemsToOperation)
                        }
                    )
            )
        }
    }

    override fun onAppChosen(items: List<MediaItem2>, data: Bundle) {
        val action = data.getString("shareAction")
        // Both share branches use this consumer; its retry repeats the same action with the same
        // items and bundle.
        val error = createConsumerError(R.string.share_as_link_error, showAsDialog = false) {
            this.onAppChosen(items, data)
        }
        when (action) {
            "Share as link" -> {
                // Only the first item is shared, and nothing happens if there is no item or no app
                // info.
                val first = items.firstOrNull()
                val appForShare = data.getParcelable<AppForShareInfo>("appForShareInfo")
                if (first != null && appForShare != null) {
                    getShareLink(first)?.let {
                        addDisposable(
                            it
                                .doOnSubscribe { showText(getString(R.string.sending)) }
                                .subscribe({ sharedLink ->
                                    navigateTo(ShareLinkScreen(sharedLink, appForShare))
                                }, error)
                        )
                    }
                }
            }
            "Copy to clipboard" -> {
                // Progress events bracket the link request through doOnSubscribe and doFinally.
                items.firstOrNull()?.let {
                    getShareLink(it)
                        ?.doOnSubscribe { onEvent("Show progressCount") }
                        ?.doFinally { onEvent("Hide progressCount") }
                        ?.subscribe({
                            // The link text serves as both the clip label and the URI.
                            clipboardManager.setPrimaryClip(ClipData.newRawUri(it,
                                Uri.parse(it)))
                            showMessage(R.string.link_copied)
                        }, error)
                }
            }

            else -> super.onAppChosen(items, data)
        }
    }

    /**
     * Returns null when no URI provider exists, so callers skip the action in that case.
     */
    fun getShareLink(item: MediaItem2): Single<String>? {
        return getItemUriProvider()
            ?.getItemPath(item)
            ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun startAlbumsForResult(titleId: Int, albumFrom: Album? = null, item: MediaItem2? = null) {
        onEvent("Change selection visibility", false)
        // Copies the selection so that adding the extra item leaves selectionState unchanged.
        val selectedItems = selectionState.selectedItems.toMutableList()
        item?.let {
            selectedItems.add(it)
        }
        startForResult(AlbumsScreen(selectedItems, titleId, albumFrom), SelectionVisibilityHandler(this))
    }
}
