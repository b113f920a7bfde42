/*
 * Reads the access and refresh tokens from SharedPreferences on every call, returning null when a
 * key was never stored.
 */
package api

import android.content.SharedPreferences

data class TokenManager(
        private val sharedPreferences: SharedPreferences
) { fun getAccessToken(): String? = sharedPreferences.getString("accessToken", null)

    val refreshToken: String?
        get() = sharedPreferences.getString("refreshToken", null)
}
