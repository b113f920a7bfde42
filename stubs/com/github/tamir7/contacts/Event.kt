// Stand-in for the tamir7 Contacts library's Event (com.github.tamir7.contacts), not served by any registry.
package com.github.tamir7.contacts

class Event internal constructor(val startDate: String?, val type: Type) {

    /** Event kinds in the order of the ContactsContract Event.TYPE_* codes (the ordinal is the code). */
    enum class Type {
        CUSTOM, ANNIVERSARY, OTHER, BIRTHDAY;

        internal companion object {
            fun of(code: Int): Type = values().getOrElse(code) { OTHER }
        }
    }
}
