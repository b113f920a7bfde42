/*
 * Single-id request body; as a data class, equal ids give equal requests.
 */
package app.requests

data class ShareAsLinkRequest(val id: String)
