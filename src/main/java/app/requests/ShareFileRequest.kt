/*
 * One-id request body; data class, so it compares and hashes by id.
 */
package app.requests

data class ShareFileRequest(val id: String)
