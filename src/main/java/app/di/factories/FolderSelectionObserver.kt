/*
 * Reacts to select-all changes in FolderFragment. On a full selection it sets a left-menu click
 * listener, and otherwise it clears the left-menu name, pushing the navigation info in both cases.
 */
package app.di.factories

import ru.telvolin.twomem.features.files.folder.FolderFragment

class FolderSelectionObserver(val fragment: FolderFragment) : Function1<Boolean, Unit> {
    override fun invoke(isFullSelect: Boolean) {
        if (isFullSelect) {
            fragment.navigationInfoBuilder
                .apply { navigationInfo.leftMenuItemClickListener = SelectionCountListener(this@FolderSelectionObserver) }
                .pushNavigationInfo()
        } else {
            fragment.navigationInfoBuilder
                .apply { navigationInfo.leftMenuItemName = null }
                .pushNavigationInfo()
        }
        // Rebinds every row with a payload so holders can update their check state without a full
        // rebind.
        fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.itemCount, "Payload: check changed")
    }
}
