/*
 * While FolderFragment is in selection mode, sets the left menu label to deselect after a full
 * selection and to select all otherwise, then pushes the navigation info. Outside selection mode
 * it does nothing.
 */
package app.di.factories

import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.files.folder.FolderFragment

class SelectAllLabelUpdater(private val fragment: FolderFragment) : Function1<Boolean, Unit> {
    override fun invoke(isFullSelect: Boolean) {
        if (fragment.viewModel.isInSelectionMode()) {
            fragment.navigationInfoBuilder
                .apply { navigationInfo.leftMenuItemName =
                    if (isFullSelect) {
                        fragment.getString(R.string.action_deselect)
                    } else {
                        fragment.getString(R.string.action_select_all)
                    }
                }
                .pushNavigationInfo()
        }
    }
}
