package app.di.factories

import app.di.providers.dispatch
import app.list.ListItem
import ru.telvolin.twomem.features.files.folder.FolderFragment

class ItemOpenHandler(private val fragment: FolderFragment) : Function1<ListItem, Unit> {
    override fun invoke(item: ListItem) {
        fragment.getNavigation().dispatch(item)
    }
}
