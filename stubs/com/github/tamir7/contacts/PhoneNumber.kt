// Stand-in for the tamir7 Contacts library's PhoneNumber (com.github.tamir7.contacts), not served by any registry.
package com.github.tamir7.contacts

class PhoneNumber internal constructor(val number: String?, val type: Type) {

    /** Phone kinds in the order of the ContactsContract Phone.TYPE_* codes (the ordinal is the code). */
    enum class Type {
        CUSTOM, HOME, MOBILE, WORK, FAX_WORK, FAX_HOME, PAGER, OTHER, CALLBACK, CAR, COMPANY_MAIN, ISDN, MAIN,
        OTHER_FAX, RADIO, TELEX, TTY_TDD, WORK_MOBILE, WORK_PAGER, ASSISTANT, MMS;

        internal companion object {
            fun of(code: Int): Type = values().getOrElse(code) { OTHER }
        }
    }
}
