/*
 * Maps a storage-space response with Moshi: the amount stored per content source, plus optional
 * tariff usage entries that the helper lookups search by their tariffDetail key.
 */
package ru.telvolin.api.entities.response

import app.storage.response.ContentSource
import com.squareup.moshi.Json

class StorageSpaceResponse(
    @Json(name = "storageItems")
    val storageItems: List<StorageInfo>,
    @Json(name = "tariffUsageDetails")
    val tariffUsageDetails: List<TariffUsageDetail>?
) {
    /**
     * Returns null if tariffUsageDetails is null or no entry has the key photoCount; if several
     * entries share that key, the first one in list order is returned.
     */
    fun getPhotoCountDetail(): TariffUsageDetail? =
        tariffUsageDetails?.find { it.tariffDetail == "photoCount" }

    fun getSizeDetail(): TariffUsageDetail? =
        tariffUsageDetails?.find { it.tariffDetail == "size" }

    class StorageInfo(
        @Json(name = "name")
        val name: ContentSource,
        @Json(name = "value")
        val value: Long
    )

    class TariffUsageDetail(
        @Json(name = "tariffDetail")
        val tariffDetail: String,
        @Json(name = "total")
        val total: Long,
        @Json(name = "used")
        val used: Long
    )
}
