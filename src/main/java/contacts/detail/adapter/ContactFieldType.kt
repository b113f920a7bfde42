/*
 * Kinds of contact field rows; the click listener picks each icon's action by kind.
 */
package contacts.detail.adapter

enum class ContactFieldType{
    PHONE,
    EMAIL,
    NOTE
}
