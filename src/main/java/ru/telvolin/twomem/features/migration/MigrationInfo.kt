/*
 * Parcelable snapshot of migration progress holding a status string with item and byte counters
 * that default to zero; visibility and finality are decided by MigrationStatus, while canceled and
 * approved are exact string comparisons.
 */
package ru.telvolin.twomem.features.migration

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

import migration.MigrationStatus

@Keep
@Parcelize
data class MigrationInfo(
    @MigrationStatus val status: String,
    val allCount: Int = 0,
    val currentCount: Int = 0,
    val allBytes: Long = 0,
    val currentBytes: Long = 0
) : Parcelable {

    fun isVisible() : Boolean {
        return MigrationStatus.isVisible(status)
    }

    fun isFinal() : Boolean {
        return MigrationStatus.isFinal(status)
    }

    fun isCanceled() : Boolean {
        return status == "canceled"
    }

    fun isApproved() : Boolean {
        return status == "approved"
    }

}
