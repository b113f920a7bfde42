package app.contacts.detail.domain

import app.di.providers.ResourcesProvider

/**
 * Ресурсы для полей контакта и названия типов телефонов и почты из vCard (параметр TYPE).
 */
class ContactDetailDependencies(val resourcesProvider: ResourcesProvider) {

    /**
     * key is the lowercase vCard TYPE value, title the label shown for it.
     */
    enum class PhoneType(val key: String, val title: String) {
        CELL("cell", "Мобильный"),
        HOME("home", "Домашний"),
        WORK("work", "Рабочий"),
        FAX("fax", "Факс"),
        PAGER("pager", "Пейджер")
    }

    /**
     * Only home and work have their own labels here.
     */
    enum class EmailType(val key: String, val title: String) {
        HOME("home", "Личная почта"),
        WORK("work", "Рабочая почта")
    }
}
