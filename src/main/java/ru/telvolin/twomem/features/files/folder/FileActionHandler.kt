package ru.telvolin.twomem.features.files.folder

import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.widgets.CustomRefreshLayout
import x.a.a.a.x0.m.j1.b

// mode 0 handles a click on a file, mode 1 a long click
class FileActionHandler(private val mode: Int, private val target: Any) :
    (BaseListItem, Int) -> Unit {

    override fun invoke(item: BaseListItem, position: Int) {
        when (mode) {
            0 -> (target as FolderFragment).getViewModel().onFileClick(item, position)
            1 -> {
                val folderFragment = target as FolderFragment
                if (!folderFragment.getViewModel().isSelectionMode()) {
                    val context = folderFragment.context
                    if (context != null) {
                        b.a(context)
                    }
                }
                (folderFragment.getViewById(R.id.refresh) as CustomRefreshLayout).setEnabled(false)
                folderFragment.getViewModel().onFileLongClick(item, position)
            }
            else -> throw KotlinNullPointerException()
        }
    }
}
