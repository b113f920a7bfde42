package app.migration.notify

import android.app.Activity
import android.os.Bundle
import androidx.core.content.edit
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.migration.IMigrationClickListener
import app.migration.ui.MigrationInfoListItem
import app.migration.domain.UpdateMigrationUseCase
import app.ui.dialog.AlertParams
import app.ui.flow.ScreenRouter
import app.ui.listener.OnResultListener
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.migration.domain.ApproveMigrationWorker
import ru.telvolin.twomem.features.migration.domain.RequestMigrationWorker
import ru.telvolin.twomem.features.migration.domain.SendMigrationFeedbackWorker
import x.a.a.a.x0.m.j1.b

class NotifyMigrationClickListener(
        private val router: ScreenRouter,
        private val updateMigrationUseCase: UpdateMigrationUseCase
) : IMigrationClickListener {
    var alertPublisher: ((AlertParams) -> Unit)? = null

    override fun onMigrationClick(migrationInfo: MigrationInfoListItem) {
        // Отрыть экран,
        // А когда он вернет результат...
        router.startForResult(NotifyMigrationScreen(migrationInfo), object : OnResultListener {
            override fun onResult(resultCode: Int, data: Bundle?) {
                // ...кинуть воркер.
                if (resultCode == Activity.RESULT_OK) {
                    val value = data?.getString("Extras key - data")
                    if (value != null) {
                        // Есть данные с экрана: отправить их в фоне при наличии сети.
                        val request = OneTimeWorkRequest.Builder(SendMigrationFeedbackWorker::class.java)
                                .setInputData(Data.Builder().putString("Extras key - data", value).build())
                                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                .build()
                        updateMigrationUseCase.workManager.enqueue(request)
                    } else {
                        b.a(updateMigrationUseCase.preferences, "isHandMigrationPosted", true)
                        val request = OneTimeWorkRequest.Builder(RequestMigrationWorker::class.java)
                                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                .build()
                        updateMigrationUseCase.workManager.enqueueUniqueWork("updateMigrationWork", ExistingWorkPolicy.KEEP, request)
                    }
                }
            }
        })
    }

    override fun onCloseMigrationClick() {
        alertPublisher?.invoke(AlertParams(
                titleRes = R.string.title_migration_approve,
                descriptionRes = R.string.msg_migration_approve,
                checkboxTextRes = R.string.do_not_show,
                negativeBtnTextRes = R.string.common_close,
                onCancelListener = { shouldUpdateMigration: Boolean ->
                    if (shouldUpdateMigration) {
                        updateMigrationUseCase.preferences.edit {
                            putBoolean("isMigrationApproved", true)
                            remove("isHandMigrationPosted")
                        }
                        val request = OneTimeWorkRequest.Builder(ApproveMigrationWorker::class.java)
                                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                                .build()
                        updateMigrationUseCase.workManager.enqueueUniqueWork("updateMigrationWork", ExistingWorkPolicy.APPEND, request)
                    }
                }
        ))
    }
}
