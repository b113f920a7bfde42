/*
 * Moshi adapter carrying BigDecimal as JSON strings, which keeps exact decimal digits.
 */
package ru.telvolin.api.converters

import java.math.BigDecimal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BigDecimalConverter {
    @FromJson
    fun fromJson(value: String): BigDecimal {
        // Malformed text makes the constructor throw NumberFormatException.
        return BigDecimal(value)
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        return value.toString()
    }
}
