/*
 * Splits a comma-separated string into parsed Uris, returning null for null input.
 */
package app.album.data

import android.net.Uri

class UriListParser {

    fun parse(string: String?): List<Uri>? = string?.split(',')?.map {
        Uri.parse(it)
    }
}
