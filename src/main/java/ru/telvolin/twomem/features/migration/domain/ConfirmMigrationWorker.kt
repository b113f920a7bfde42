/*
 * Reports a migration status to MigrationRepository as a WorkManager job. buildRequest checks the
 * status, stores it under the "status" key, and requires a connected network before the job runs.
 * It also sets a linear 30-second backoff. createWork reads that key back and calls the matching
 * repository method. A success maps to Result.success(), and any error maps to Result.retry(), so
 * failed reports are rescheduled by the backoff rather than failing the work.
 */
package ru.telvolin.twomem.features.migration.domain

import android.content.Context
import android.content.SharedPreferences

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import di.DaggerAppComponent

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import migration.MigrationStatus

import repository.MigrationRepository

import ru.telvolin.twomem.app.App

class ConfirmMigrationWorker(appContext: Context, workerParams: WorkerParameters) : RxWorker(appContext, workerParams) {
    lateinit var migrationRepository: MigrationRepository

    lateinit var preferences: SharedPreferences

    /**
     * Dependencies come straight from the app component; both casts throw ClassCastException if
     * the context is not App or the component is another implementation.
     */
    init {
        val graph = (appContext as App).component() as DaggerAppComponent.AppComponentImpl
        migrationRepository = graph.appComponent.migrationRepositoryProvider.get()
        preferences = graph.appComponent.sharedPreferences()
    }

    override fun createWork(): Single<Result> {

        // "approved" has no branch of its own, so it falls into else and calls onMigrationRunning,
        // as does a missing status.
        return when (inputData.getString("status")) {
            "awaiting" -> migrationRepository.onMigrationAwaiting()
            "finished" -> migrationRepository.onMigrationFinished()
            "canceled" -> migrationRepository.onMigrationCanceled()
            else -> migrationRepository.onMigrationRunning()
        }.map { status ->
            Result.success()
        }.onErrorReturn { exception ->
            Result.retry()
        }

    }

    companion object {

        fun buildRequest(
            @MigrationStatus migrationStatus: String
        ): OneTimeWorkRequest {

            // Any other status throws IllegalArgumentException here, before a request is built.
            require(migrationStatus in arrayOf(
                "awaiting",
                "finished",
                "canceled",
                "approved"
            ))

            // With LINEAR backoff the wait grows by 30 s per attempt, for example 30 s, then 60 s,
            // then 90 s between retries.
            return OneTimeWorkRequestBuilder<ConfirmMigrationWorker>()
                .setInputData(workDataOf("status" to migrationStatus))
                .setBackoffCriteria(BackoffPolicy.LINEAR, 30, TimeUnit.SECONDS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
        }
    }
}
