// Stand-in for the tamir7 Contacts library's Email (com.github.tamir7.contacts), not served by any registry.
package com.github.tamir7.contacts

class Email internal constructor(val address: String?, val type: Type) {

    /** E-mail kinds in the order of the ContactsContract Email.TYPE_* codes (the ordinal is the code). */
    enum class Type {
        CUSTOM, HOME, WORK, OTHER, MOBILE;

        internal companion object {
            fun of(code: Int): Type = values().getOrElse(code) { OTHER }
        }
    }
}
