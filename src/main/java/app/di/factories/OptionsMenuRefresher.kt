/*
 * A Runnable that asks the fragment's activity to rebuild its options menu.
 */
package app.di.factories

import ru.telvolin.twomem.features.files.folder.FolderFragment

class OptionsMenuRefresher(private val owner: FolderFragment) : Runnable {
    override fun run() = owner.activity.invalidateOptionsMenu()
}
