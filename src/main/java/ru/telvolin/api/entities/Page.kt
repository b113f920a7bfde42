/*
 * A generic page of items from a paged response, read by Moshi through its Json-annotated
 * constructor parameters, with value equality over all seven fields.
 */
package ru.telvolin.api.entities

import com.squareup.moshi.Json

open class Page<out T>(
        @param:Json(name = "from") val from: Int,
        @param:Json(name = "to") val to: Int,
        @param:Json(name = "totalCount") val totalCount: Int,
        @param:Json(name = "modifiedCount") val modifiedCount: Int?,
        @param:Json(name = "items") val items: List<T>,
        @param:Json(name = "modifyPeriod") val modifyPeriod: String? = "earliest",
        @param:Json(name = "modifiedFrom") val modifiedFrom: Long? = 0
) {
    /**
     * Requires the exact same runtime class, so a subclass instance never equals a plain Page,
     * even when its fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Page<*>

        if (from != other.from) return false
        if (to != other.to) return false
        if (totalCount != other.totalCount) return false
        if (modifiedCount != other.modifiedCount) return false
        if (items != other.items) return false
        if (modifyPeriod != other.modifyPeriod) return false
        if (modifiedFrom != other.modifiedFrom) return false

        return true
    }

    /**
     * Folds the same fields that equals compares with a 31 multiplier, so equal pages give equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = from
        result = 31 * result + to
        result = 31 * result + totalCount
        // A null count contributes 0, the same as an actual zero.
        result = 31 * result + (modifiedCount ?: 0)
        result = 31 * result + items.hashCode()
        result = 31 * result + (modifyPeriod?.hashCode() ?: 0)
        result = 31 * result + (modifiedFrom?.hashCode() ?: 0)
        return result
    }
}
