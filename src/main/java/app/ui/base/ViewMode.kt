/*
 * Screen modes; EDIT is the default in NameInputViewModel, and PROCESS blocks saving there.
 */
package app.ui.base

enum class ViewMode {
    EDIT, SHOW, PROCESS
}
