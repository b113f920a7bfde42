/*
 * Holds an id, a type and a write flag, and is Serializable so instances can be put in a Bundle.
 */
package app.access.settings.list

import java.io.Serializable

class AccessSettingsModel(
        val id: String,
        val type: String,
        val writable: Boolean
) : Serializable
