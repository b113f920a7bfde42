/*
 * Holds one contact of a stored copy: display fields, its serialized vCard, a placeholder colour
 * and its phone numbers.
 */
package app.contacts.copy2

data class Contact(
    val id: String,
    val photo: String?,
    val nameContact: String,
    val contactCopyId: String,
    val email: String?,
    val isEmail: Boolean,
    val vCardContact: String?,
    val placeHolderColor: Int,
    val phones: ArrayList<String>
)
