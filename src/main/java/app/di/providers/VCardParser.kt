package app.di.providers

import android.util.Base64
import ezvcard.Ezvcard
import ezvcard.VCard
import ru.telvolin.twomem.R

/**
 * Разбор текста vCard контакта (ez-vcard).
 */
object VCardParser {

    /**
     * Первый контакт из текста [vCard]; [isBase64] - текст пришёл в Base64 (с сервера или с устройства).
     * [systemId] - id контакта, которому принадлежит текст.
     */
    fun parse(vCard: String?, systemId: String, isBase64: Boolean): VCard? {
        // A null text gives a null contact, not a parse error.
        vCard ?: return null
        // Base64.DEFAULT decoding throws IllegalArgumentException on malformed input. The bytes
        // become a String in the platform default charset.
        val text = if (isBase64) String(Base64.decode(vCard, Base64.DEFAULT)) else vCard
        return Ezvcard.parse(text).first()
    }

    fun parseVCard(vCard: String?, systemId: String, isBase64: Boolean): VCard? = parse(vCard, systemId, isBase64)

    /**
     * Имя контакта для показа: полное имя, иначе составное, иначе первый телефон или почта.
     */
    fun nameOf(resources: ResourcesProvider, vCard: VCard?): String {
        // Parts are joined with single spaces. For example, prefix "Dr", given "Ann", family "Lee"
        // gives "Dr Ann Lee".
        val structured = vCard?.structuredName?.run {
            (prefixes + listOfNotNull(given) + additionalNames + listOfNotNull(family) + suffixes).joinToString(" ")
        }
        // Blank values are skipped at every step, so an empty formatted name falls through to the
        // composed name, then to the phone, then to the email.
        return vCard?.formattedName?.value?.takeIf { it.isNotBlank() }
            ?: structured?.takeIf { it.isNotBlank() }
            ?: vCard?.telephoneNumbers?.firstOrNull { !it.text.isNullOrBlank() }?.text
            ?: vCard?.emails?.firstOrNull { !it.value.isNullOrBlank() }?.value
            ?: resources.getString(R.string.contact_without_name)
    }
}
