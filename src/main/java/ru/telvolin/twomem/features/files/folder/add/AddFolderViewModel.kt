package ru.telvolin.twomem.features.files.folder.add

import android.app.Activity
import android.os.Bundle
import app.files.data.FileRepository
import app.ui.base.BaseFragment2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.view.AddNamedFragment
import ru.telvolin.twomem.features.files.data.FolderAlreadyExistException

/**
 * Создание папки в папке из аргумента «Extras key - id»: папка создаётся на сервере и сохраняется в БД, экран
 * возвращает её ИД. Имя, которое в папке уже есть, показывается ошибкой под полем.
 */
class AddFolderViewModel(private val filesRepository: FileRepository) : BaseFragment2(), AddNamedFragment.NamedModel {

    private var parentId = ""
    private val name = BehaviorSubject.createDefault("")
    private val processing = BehaviorSubject.createDefault(false)
    private val nameErrors = BehaviorSubject.createDefault<CharSequence>("")

    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        parentId = arguments?.getString("Extras key - id").orEmpty()
    }

    /**
     * The emitted values are ignored and canSave is re-read from the subjects' current values.
     * Only changes get through.
     */
    fun isCanSave(): Observable<Boolean> =
        Observable.combineLatest(name, processing, BiFunction { _: String, _: Boolean -> canSave }).distinctUntilChanged()

    /**
     * A blank name or a save in progress disables saving.
     */
    override val canSave: Boolean
        get() = name.value.orEmpty().isNotBlank() && processing.value != true

    override fun onNameChanged(name: String) {
        this.name.onNext(name)
        // Editing clears the previous error under the field.
        nameErrors.onNext("")
    }

    override fun nameErrors(): Observable<CharSequence> = nameErrors.hide()

    override fun onSaveClick() {
        // The name is sent trimmed. Blank names were already rejected by canSave.
        val folderName = name.value.orEmpty().trim()
        // While processing is true, repeated clicks are ignored.
        if (!canSave) return
        processing.onNext(true)
        // doFinally resets processing after success, error or disposal, so saving is enabled
        // again.
        filesRepository.createFolder(folderName, parentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { processing.onNext(false) }
            .subscribe({ id ->
                onResult(Activity.RESULT_OK, Bundle().apply { putString("Extras key - id", id) })
            }, { error ->
                if (error is FolderAlreadyExistException) {
                    // An existing name is shown under the field instead of the generic error.
                    nameErrors.onNext(getFormattedString(R.string.folder_already_exists, error.folderName))
                } else {
                    // Other errors go to obtainError with a lambda that repeats the save.
                    obtainError(R.string.error_create_folder) { onSaveClick() }(error)
                }
            })
            .add()
    }
}
