package app.storage.response

/**
 * Three lowercase constants naming where content comes from.
 */
enum class ContentSource {
    gallery, files, contacts
}
