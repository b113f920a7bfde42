package app.storage.response

/**
 * Holds one content identifier string, with a default when omitted.
 */
class ContentRequest(val id: String = "")
