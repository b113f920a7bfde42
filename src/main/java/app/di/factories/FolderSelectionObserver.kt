package app.di.factories

import app.di.providers.dispatch
import ru.telvolin.twomem.features.files.folder.FolderFragment

class FolderSelectionObserver(private val fragment: FolderFragment) : Function1<Boolean, Unit> {
    override fun invoke(isFullSelect: Boolean) {
        if (isFullSelect) {
            fragment.navigationBuilder()
                .setSelectionListener(SelectionCountListener(this))
                .push()
        } else {
            fragment.navigationBuilder()
                .setSelectAllLabel(null)
                .push()
        }
        fragment.getNavigation().dispatch("Selection-Changed")
    }
}
