/*
 * Holds two display flags, icons and video length, which are both on by default.
 */
package app.gallery.model

data class AdditionalVisibilityInfo(
    val showIcons: Boolean = true,
    val showVideoLength: Boolean = true
)
