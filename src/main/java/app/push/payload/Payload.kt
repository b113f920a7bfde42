/*
 * Mutable holder for an optional list of ids, null unless set.
 */
package app.push.payload

data class Payload(var ids: List<String>? = null)
