/*
 * Screen for naming a new folder, built on the generic named-item fragment, which receives this
 * view model class and layout; it supplies the name field, its container and the hint.
 */
package ru.telvolin.twomem.features.files.folder.add

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.view.AddNamedFragment

class AddFolderFragment : AddNamedFragment<AddFolderViewModel>(AddFolderViewModel::class.java, R.layout.fragment_folder_add) {

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // Each emission of the can-save stream invalidates the options menu on the main thread, so
        // the menu's state can follow the current input.
        viewModel.isCanSave()
            .observeOn(AndroidSchedulers.mainThread()).safeSubscribe { activity.invalidateOptionsMenu() }.add()
    }

    /**
     * These getters look up the views on every access and throw if the fragment's view or the view
     * itself is missing.
     */
    override val editName: EditText
        get() = (view?.findViewById(R.id.name) as TextInputEditText)
    override val editNameContainer: TextInputLayout
        get() = (view?.findViewById(R.id.nameContainer) as TextInputLayout)
    override val hint: Int
        get() = R.string.new_folder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editNameContainer.hint = getString(R.string.new_folder)
    }
}
