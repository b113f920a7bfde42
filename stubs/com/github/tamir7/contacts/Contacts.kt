// Stand-in for the tamir7 Contacts library (com.github.tamir7.contacts), not served by any registry:
// keeps the application context that the library reads contacts with and gives the query over them.
package com.github.tamir7.contacts

import android.content.Context

object Contacts {

    var context: Context? = null
        private set

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    /** A query over all contacts of the device. */
    @JvmStatic
    fun getQuery(): Query = Query(context ?: throw IllegalStateException("Contacts library not initialized"))
}
