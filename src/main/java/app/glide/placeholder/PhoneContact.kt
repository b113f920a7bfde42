/*
 * Contact data for a placeholder: a validity flag, an identifier, a display name and initials.
 */
package app.glide.placeholder

interface PhoneContact {

    val isValid: Boolean

    val id: String

    val name: String

    val initials: String
}
