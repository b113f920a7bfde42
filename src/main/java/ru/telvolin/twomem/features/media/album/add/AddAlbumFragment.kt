package ru.telvolin.twomem.features.media.album.add

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.album.add.AddAlbumViewModel
import app.ui.base.ViewMode
import kotlinx.android.synthetic.main.fragment_add_album.*
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment

/**
 * Ввод имени нового альбома или нового имени альбома.
 */
class AddAlbumFragment : ScreenFragment<AddAlbumViewModel>(AddAlbumViewModel::class.java, R.layout.fragment_add_album) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored name is set only on first creation, since a recreated field keeps its own
        // text. It is set before the watcher is added, so it does not reach onNameChanged.
        viewModel.getName()?.let { if (savedInstanceState == null) name.setText(it) }
        name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) = viewModel.onNameChanged(s)
        })
    }

    override fun updateNavigationComponents() {
        navigationInfoBuilder.reset()
            .clearTabItemId()
            .withHomeIndicator()
            .apply {
                // The title depends on album: with one the screen renames it, without one it
                // creates an album.
                navigationInfo.title = getString(if (viewModel.album != null) R.string.rename_album else R.string.create_album)
                navigationInfo.menuRes = R.menu.add_album
            }
            .pushNavigationInfo()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // Invalidating the menu calls onPrepareOptionsMenu, which re-reads isCanSave for the done
        // item.
        viewModel.observeCanSave().safeSubscribe { activity.invalidateOptionsMenu() }.add()
        viewModel.viewMode().safeSubscribe { mode ->
            progress.setVisible(mode == ViewMode.PROCESS)
            // The field is locked while the save is in progress.
            name.isEnabled = mode != ViewMode.PROCESS
        }.add()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // A menu without the done item is left alone.
        menu.findItem(R.id.done)?.isEnabled = viewModel.isCanSave
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.done -> {
            viewModel.onSaveClick()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
