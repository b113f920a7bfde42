/*
 * Contract for items that supply a normalized text form of their label.
 */
package restore.contacts.list.items

interface DisplayTextProvider {
    fun getNormalizedText(): String
}
