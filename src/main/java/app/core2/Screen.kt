/*
 * Lists the screen identifiers; as an enum, each constant's ordinal follows this declaration
 * order.
 */
package app.core2

enum class Screen {

    GALLERY,
    FROM_GALLERY,
    CONTACTS,
    OPTIMIZATION,
    SEARCH_CONTACTS,
    MORE,
    SHOW_ALBUM,
    ACCESS_SETTINGS,
    PDF_VIEW,
    ABOUT_APP,
    MORE_MEDIA,
    UPLOADS,
    ADD_ALBUM,
    FOLDER,
    SEARCH_FILES,
    BLOCK,
    SHOW_MEDIA,
    AUTH
}
