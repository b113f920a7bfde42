package ru.telvolin.twomem.common.presentation.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.Observable
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenFragment
import ru.telvolin.twomem.common.presentation.viewmodel.BaseFragmentViewModel

/**
 * Экран ввода имени нового объекта (например, папки): поле имени, ошибка под ним и кнопка «Готово» на панели.
 */
abstract class AddNamedFragment<VM>(viewModelType: Class<VM>, layout: Int) : ScreenFragment<VM>(viewModelType, layout)
        where VM : BaseFragmentViewModel, VM : AddNamedFragment.NamedModel {

    /** Модель экрана ввода имени */
    interface NamedModel {
        /** Имя можно сохранить */
        val canSave: Boolean
        /**
         * Gets the whole current text after every edit, never null.
         */
        fun onNameChanged(name: String)
        fun onSaveClick()
        /** Ошибки имени, пустая строка - ошибки нет */
        fun nameErrors(): Observable<CharSequence>
    }

    abstract val editName: EditText
    abstract val editNameContainer: TextInputLayout
    /**
     * String resource that getString turns into the screen title.
     */
    abstract val hint: Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Edits made by code also go to the model, so it always sees the text shown.
        editName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // A null text is sent as an empty string, so the model always gets a string.
            override fun afterTextChanged(s: Editable?) = viewModel.onNameChanged(s?.toString().orEmpty())
        })
    }

    override fun updateNavigationComponents() {
        navigationInfoBuilder.reset()
            .clearTabItemId()
            .withHomeIndicator()
            .apply {
                navigationInfo.title = getString(hint)
                // This menu holds the done item that onPrepareOptionsMenu enables.
                navigationInfo.menuRes = R.menu.add_album
            }
            .pushNavigationInfo()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // An empty string becomes null, which clears the error shown under the field.
        viewModel.nameErrors().safeSubscribe { editNameContainer.error = it.takeIf { error -> error.isNotEmpty() } }.add()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // canSave is read only when the menu is prepared.
        menu.findItem(R.id.done)?.isEnabled = viewModel.canSave
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.done -> {
            viewModel.onSaveClick()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
