package app.storage.response

/**
 * isSuccess is true only when resultType is exactly "success", case-sensitive.
 */
data class TrashResponse(val contentId: String, val contentStatus: String, val resultType: String) {

    val isSuccess: Boolean
        get() = resultType == "success"
}
