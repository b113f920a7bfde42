package ru.telvolin.twomem.features.more.send

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import app.support.EmailHintMapper
import app.support.ReviewEmailValidator
import app.support.SendAnimationListener
import app.support.WriteToUsPresenter
import io.reactivex.Observable
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import ru.telvolin.twomem.common.presentation.viewmodel.Event

/**
 * Диалог «Написать нам»: текст обращения и e-mail для ответа уходят в поддержку.
 */
class WriteToUsDialog : ScreenDialogFragment<WriteToUsPresenter>(WriteToUsPresenter::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_write_to_us, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<EditText>(R.id.review).apply {
            // The watcher is attached before setText. Restoring the stored value therefore passes
            // it back into the subject once.
            addTextChangedListener(TextSubjectWatcher { viewModel.textSubject.onNext(it) })
            // This refills the field from the subject, so the text survives the view being
            // recreated.
            setText(viewModel.textSubject.value)
        }
        view.findViewById<EditText>(R.id.email).apply {
            addTextChangedListener(TextSubjectWatcher { viewModel.emailSubject.onNext(it) })
            setText(viewModel.emailSubject.value)
        }
        view.findViewById<View>(R.id.close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.send).setOnClickListener { viewModel.send() }
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        // The hint text and its colour come from the current email: orange on error, grey
        // otherwise.
        viewModel.emailSubject
            .map(EmailHintMapper(viewModel))
            .safeSubscribe { (hint, isError) ->
                requireView().findViewById<TextView>(R.id.addEmailHint).apply {
                    text = hint
                    setTextColor(ContextCompat.getColor(requireContext(), if (isError) R.color.normalOrange else R.color.grey_1))
                }
            }
            .add()
        // combineLatest emits only after both subjects have a value. Send is enabled only while
        // the validator accepts the latest text and email together.
        Observable.combineLatest(viewModel.textSubject, viewModel.emailSubject, ReviewEmailValidator(viewModel))
            .safeSubscribe { requireView().findViewById<View>(R.id.send).isEnabled = it }
            .add()
    }

    override fun obtainEvent(event: Event) {
        super.obtainEvent(event)
        when (event.name) {
            "show_progress" -> setProgress(true)
            "hide_progress" -> setProgress(false)
            "close_self" -> requireView().animate().alpha(0f).setListener(SendAnimationListener(this))
        }
    }

    /**
     * While a request runs, both fields and the send button are disabled so the input cannot
     * change mid-send.
     */
    private fun setProgress(inProgress: Boolean) {
        requireView().findViewById<ContentLoadingProgressBar>(R.id.progress).apply { if (inProgress) show() else hide() }
        requireView().findViewById<View>(R.id.review).isEnabled = !inProgress
        requireView().findViewById<View>(R.id.email).isEnabled = !inProgress
        requireView().findViewById<View>(R.id.send).isEnabled = !inProgress
    }

    private class TextSubjectWatcher(private val onText: (String) -> Unit) : TextWatcher {
        /**
         * A null Editable is passed on as an empty string, so the subjects never receive null.
         */
        override fun afterTextChanged(s: Editable?) = onText(s?.toString() ?: "")
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
}
