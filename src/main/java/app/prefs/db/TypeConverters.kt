/*
 * Converts stored primitive forms to and from app types: DateTime to epoch millis, numeric strings
 * to ChangeType, Uri to string, and string lists to JSON arrays. Null passes through, except that
 * a null JSON string gives an empty list.
 */
package app.prefs.db

import android.net.Uri
import app.storage.response.ChangeType
import com.squareup.moshi.Moshi
import org.joda.time.DateTime

class TypeConverters {

	fun longToDateTime(value: Long?): DateTime? {
		return value?.let { DateTime(it) }
	}

	fun dateTimeToLong(dateTime: DateTime?): Long? {
		return dateTime?.millis
	}

	fun parseActionType(type: String): ChangeType {
		// Only "1" and "2" are known. Other numbers throw IllegalStateException, and non-numeric
		// text throws NumberFormatException from toInt.
		return when (type.toInt()) {
			1 -> ChangeType.DELETE
			2 -> ChangeType.CREATE
			else -> throw IllegalStateException("unknown actionType")
		}
	}

	fun parseUri(uri: String?): Uri? {
		return uri?.let { Uri.parse(uri) }
	}

	fun uriToString(uri: Uri?): String? {
		return uri?.toString()
	}

    @Suppress("UNCHECKED_CAST")
    fun jsonToStringList(value: String?): ArrayList<String> {
        val moshi = Moshi.Builder().build()
        // The cast is unchecked, so element types are not verified. For example, ["a","b"] yields
        // a list holding a and b.
        val list = value?.let { moshi.adapter(List::class.java).fromJson(it) } as List<String>?

        return list?.let { ArrayList(it) } ?: ArrayList()
    }

    fun stringListToJson(list: ArrayList<String>?): String? {

        val moshi = Moshi.Builder().build()

        return list?.let { moshi.adapter(List::class.java).toJson(it) }
    }
}
