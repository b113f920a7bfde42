/*
 * Handles the app chooser result for one selected file, and does nothing unless the result code is
 * RESULT_OK. When the bundle holds an AppForShareInfo, it prepares the document and shows progress
 * while that runs. It then navigates to the open-with screen on success, or posts an error message
 * on failure. Without that info it opens the unknown-file screen for the item.
 */
package app.files.selection

import android.app.Activity
import android.os.Bundle
import app.files.data.prepareDocumentToOpen
import app.files.model.FileListItem
import app.files.open.document.OpenWithAppScreen
import app.files.open.unknown.UnknownFileScreen
import common.ui.list.model.AppForShareInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.IOException
import ru.telvolin.twomem.R

class ActivityResultHandler(
    val fragment: BaseViewModel,
    val selectedItem: FileListItem
) : Function2<Int, Bundle?, Unit> {

    override fun invoke(resultCode: Int, data: Bundle?) {
        if (resultCode == Activity.RESULT_OK) {
            data?.getParcelable<AppForShareInfo>("Extras key - data")
                ?.let { appChooserResult ->
                    fragment.previewDisposable?.dispose()
                    // The previous preparation is disposed first, so only one preparation and its
                    // progress events run at a time. doFinally hides progress after success, after
                    // error and after disposal alike.
                    fragment.previewDisposable = prepareDocumentToOpen(
                        fragment.context(),
                        selectedItem
                    )
                        .doOnSubscribe {
                            fragment.onEventWithPayload("Show progress")
                        }
                        .doFinally {
                            fragment.onEventWithPayload("Hide progress")
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { fragment.navigateScreen(OpenWithAppScreen(it, appChooserResult)) },
                            { throwable ->
                                val fileErrorMessage = if (throwable is IOException)
                                    // An IOException gives the can't-access message; any other
                                    // error gives the can't-open message.
                                    fragment.getFormattedString(R.string.can_not_access_file)
                                else fragment.getFormattedString(R.string.can_not_open_file)
                                fragment.onEventWithPayload(
                                    "Show error message",
                                    fileErrorMessage
                                )
                            }
                        )
                    // The subscription also goes to addDisposable, besides staying in
                    // previewDisposable for the next result to dispose.
                    fragment.previewDisposable?.let { fragment.addDisposable(it) }
                }
                // no app was chosen or the preview could not be started
                ?: fragment.navigateScreen(UnknownFileScreen(selectedItem))
        }
    }
}
