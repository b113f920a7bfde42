// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2), not served by any registry: helpers for media URIs
// and the HTTP user agent.
package com.google.android.exoplayer2.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.google.android.exoplayer2.C

object Util {

    // The streaming type that the path of the URI names
    @JvmStatic
    fun inferContentType(uri: Uri): Int {
        val path = uri.path?.toLowerCase() ?: return C.TYPE_OTHER
        return when {
            path.endsWith(".mpd") -> C.TYPE_DASH
            path.endsWith(".m3u8") -> C.TYPE_HLS
            path.matches(Regex(".*\\.isml?(/manifest(\\(.+\\))?)?")) -> C.TYPE_SS
            else -> C.TYPE_OTHER
        }
    }

    @JvmStatic
    fun getUserAgent(context: Context, applicationName: String): String {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "?"
        }
        // ExoPlayer appends an ExoPlayerLib/version token, left out here.
        return "$applicationName/$versionName (Linux;Android ${Build.VERSION.RELEASE})"
    }
}
