package app.di.providers

import ezvcard.VCard

/**
 * Контакт из текста vCard (см. [VCardParser.parse]); [isBase64] - текст пришёл в Base64.
 */
fun parseContactData(vCard: String, systemId: String, isBase64: Boolean): VCard? =
    VCardParser.parse(vCard, systemId, isBase64)

/**
 * Имя контакта для показа (см. [VCardParser.nameOf]).
 */
fun contactDisplayName(resources: ResourcesProvider, contact: VCard?): String = VCardParser.nameOf(resources, contact)
