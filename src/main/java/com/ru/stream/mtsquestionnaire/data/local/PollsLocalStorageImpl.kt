/*
 * Keeps polls as one JSON string under the key polls in the private preferences file tnps_cache,
 * written and read with Gson.
 */
package com.ru.stream.mtsquestionnaire.data.local

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ru.stream.mtsquestionnaire.data.models.Poll

internal const val TNPS_SHARED_NAME = "tnps_cache"

internal class PollsLocalStorageImpl(private val context: Context) : PollsLocalStorage {

    private val sharedPreferences = context.getSharedPreferences(TNPS_SHARED_NAME, Context.MODE_PRIVATE)
    private val pollsTag = "polls"
    private val typeToken = object : TypeToken<List<Poll>>() {}

    override fun cachePolls(polls: List<Poll>) {
        val pollsString = Gson().toJson(polls)
        // commit writes synchronously, so a following getPolls sees the new list.
        sharedPreferences.edit().putString(pollsTag, pollsString).commit()
    }

    /**
     * A missing key or unparsable JSON both yield an empty list rather than an error.
     */
    override fun getPolls(): List<Poll> {
        return sharedPreferences.getString(pollsTag, null)?.let {
            try {
                Gson().fromJson<List<Poll>>(it, typeToken.type).toMutableList()
            } catch (ex: Exception) {
                arrayListOf<Poll>()
            }
        } ?: arrayListOf()
    }

    override fun removePolls() {
        // clear wipes every key in the file, not just polls, and apply writes in the background.
        sharedPreferences.edit().clear().apply()
    }

}
