/*
 * Handles clicks on a migration item and on its close action. An item click opens the notify
 * screen for a result. On RESULT_OK, a returned string queues a feedback job. If no string comes
 * back, a hand-request flag is set in preferences and a request job is queued under the unique
 * name "updateMigrationWork". Closing shows an alert through alertPublisher, and confirming it
 * records approval and appends an approve job to that same unique chain. Every job waits for a
 * connected network.
 */
package app.migration.notify

import android.app.Activity
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.migration.IMigrationClickListener
import app.migration.ui.MigrationInfoListItem
import app.migration.domain.UpdateMigrationUseCase
import app.flow.fragment.ResultRouter
import app.ui.listener.OnResultListener
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.models.AlertParams
import ru.telvolin.twomem.features.migration.domain.ApproveMigrationWorker
import ru.telvolin.twomem.features.migration.domain.RequestMigrationWorker
import ru.telvolin.twomem.features.migration.domain.SendMigrationFeedbackWorker

class NotifyMigrationClickListener(
        private val router: ResultRouter,
        private val updateMigrationUseCase: UpdateMigrationUseCase
) : IMigrationClickListener {
    /**
     * Must be set by the owner beforehand; while it is null, onCloseMigrationClick shows nothing
     * and changes nothing.
     */
    var alertPublisher: ((AlertParams) -> Unit)? = null

    override fun onMigrationClick(migrationInfo: MigrationInfoListItem) {
        // Отрыть экран,
        // А когда он вернет результат...
        router.navigateToForResult(NotifyMigrationScreen(migrationInfo), object : OnResultListener {
            override fun onResult(resultCode: Int, data: Bundle?) {
                // ...кинуть воркер.
                if (resultCode == Activity.RESULT_OK) {
                    // This is null when data is null or the screen did not write this key, which
                    // NotifyMigrationViewModel.onAccept does only in the part-data state.
                    val value = data?.getString("Extras key - data")
                    if (value != null) {
                        // Есть данные с экрана: отправить их в фоне при наличии сети.
                        val request = OneTimeWorkRequest.Builder(SendMigrationFeedbackWorker::class.java)
                                .setInputData(Data.Builder().putString("Extras key - data", value).build())
                                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                .build()
                        updateMigrationUseCase.workManager.enqueue(request)
                    } else {
                        // onCloseMigrationClick removes this flag again when migration is
                        // approved.
                        updateMigrationUseCase.preferences.edit().putBoolean("isHandMigrationPosted", true).apply()
                        val request = OneTimeWorkRequest.Builder(RequestMigrationWorker::class.java)
                                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                .build()
                        // KEEP leaves existing unfinished work under this name in place, so
                        // repeated confirmations do not stack request jobs.
                        updateMigrationUseCase.workManager.enqueueUniqueWork("updateMigrationWork", ExistingWorkPolicy.KEEP, request)
                    }
                }
            }
        })
    }

    override fun onCloseMigrationClick() {
        // The alert's negative callback receives a flag. Only true writes preferences and queues
        // approval, and false changes nothing.
        alertPublisher?.invoke(AlertParams(
                titleRes = R.string.title_migration_approve,
                messageRes = R.string.msg_migration_approve,
                cancelTextRes = R.string.common_close,
                onNegative = { shouldUpdateMigration: Boolean ->
                    if (shouldUpdateMigration) {
                        updateMigrationUseCase.preferences.edit()
                            .putBoolean("isMigrationApproved", true)
                            .remove("isHandMigrationPosted")
                            .apply()
                        val request = OneTimeWorkRequest.Builder(ApproveMigrationWorker::class.java)
                                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                .build()
                        // APPEND runs the approve job after any pending work under the same name,
                        // so a queued request job completes first.
                        updateMigrationUseCase.workManager.enqueueUniqueWork("updateMigrationWork", ExistingWorkPolicy.APPEND, request)
                    }
                }
        ))
    }
}
