/*
 * Finds installed apps that can handle a file and reports the chosen one as the screen result.
 * obtainArguments reads the action, name and size, maps the extension to a MIME type and queries
 * matching activities. It then finishes when none match, picks a sole match itself, or publishes
 * paged AppListState; onAppClick packs the pick as AppForShareInfo.
 */
package app.files.open.document

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.BaseListAppViewModel
import app.common.presentation.ui.items.AppForShareInfo
import app.common.presentation.ui.items.AppInfoItem
import app.common.utils.SchedulerExecutor
import app.di.packages.AppListState
import t0.a.c0.a.AndroidSchedulers

class ChooseForOpenViewModel(
    private val chooseForOpenUseCase: ChooseForOpenUseCase,
    private val schedulerExecutor: SchedulerExecutor
) : BaseListAppViewModel() {

    private lateinit var action: String

    override fun obtainArguments(arguments: Bundle?) {
        super.obtainArguments(arguments)
        // A null bundle or a missing key cancels and returns, so action is never read
        // uninitialized.
        action = arguments?.getString("intentAction") ?: run {
            finishWithResult(Activity.RESULT_CANCELED)
            return
        }
        val fileName = arguments.getString("fileName") ?: run {
            finishWithResult(Activity.RESULT_CANCELED)
            return
        }

        availableOptions = listOf(fileName)
        subtitle = arguments.getString(ChooseForOpenScreen.SIZE)

        val packageManager = chooseForOpenUseCase.packageManager

        // Takes the text after the last dot, e.g. "notes.tar.gz" gives "gz"; a name without a dot
        // gives no extension.
        val extension = availableOptions.first().substringAfterLast('.', "")
        val mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

        // If there is no MIME type, the app list is empty and the empty branch below runs.
        val apps = if (mimeTypeFromExtension != null) {
            // Pairs a MediaStore content URI with the MIME type, so activity matching considers
            // both the data scheme and the type.
            val intent = Intent(action)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setDataAndType(
                    MediaStore.Files.getContentUri("external", 1L),
                    mimeTypeFromExtension
                )
            packageManager.queryIntentActivities(
                intent,
                0
            )
                .map { activity ->
                    AppInfoItem(
                        icon = activity.loadIcon(packageManager),
                        name = activity.loadLabel(packageManager),
                        packageName = activity.activityInfo.packageName,
                        className = activity.activityInfo.name
                    )
                }
        } else listOf()

        when {
            // No handler: finish with RESULT_OK and no data bundle, deferred through
            // schedulerExecutor.
            apps.isEmpty() -> {
                schedulerExecutor.execute {
                    finishWithResult(Activity.RESULT_OK)
                }
            }
            // One handler: select it on the main thread without showing a list.
            apps.size == 1 -> AndroidSchedulers.mainThread()
                .scheduleDirect {
                    onAppClick(apps.first())
                }
            else -> {
                // pages of 8 apps, keyed by page index starting at 0
                var index = -1
                // E.g. 19 apps chunk into 8, 8 and 3, keyed 0, 1 and 2, because index is
                // pre-incremented from -1.
                uiModelSubject.onNext(
                    AppListState(
                        apps = apps.chunked(8)
                            .associateBy { ++index },
                        title = availableOptions.first(),
                        subtitle = subtitle
                    )
                )
            }
        }
    }

    /**
     * Returns the picked activity's package and class name in a result bundle under a fixed extras
     * key.
     */
    fun onAppClick(appInfoItem: AppInfoItem) {
        finishWithResult(Activity.RESULT_OK, Bundle().apply {
            putParcelable(
                "Extras key - data",
                AppForShareInfo(appInfoItem.packageName, appInfoItem.className)
            )
        })
    }
}
