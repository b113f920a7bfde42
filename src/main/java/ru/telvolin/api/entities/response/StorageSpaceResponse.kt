package ru.telvolin.api.entities.response

import p0.j.a.q

class StorageSpaceResponse(
    @q(name = "storageItems")
    val storageItems: List<StorageInfo>,
    @q(name = "tariffUsageDetails")
    val tariffUsageDetails: List<TariffUsageDetail>?
) {
    fun getPhotoCountDetail(): TariffUsageDetail? =
        tariffUsageDetails?.find { it.tariffDetail == "photoCount" }

    fun getSizeDetail(): TariffUsageDetail? =
        tariffUsageDetails?.find { it.tariffDetail == "size" }

    class StorageInfo(
        @q(name = "name")
        val name: TypeDiagram,
        @q(name = "value")
        val value: Long
    )

    class TariffUsageDetail(
        @q(name = "tariffDetail")
        val tariffDetail: String,
        @q(name = "total")
        val total: Long,
        @q(name = "used")
        val used: Long
    )
}
