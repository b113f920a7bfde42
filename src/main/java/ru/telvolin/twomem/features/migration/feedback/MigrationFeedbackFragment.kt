/*
 * Shows a feedback dialog that back presses and outside touches cannot close, where the user types
 * a message and an email and ticks three sections. Each edit or tick is pushed into the view
 * model, and the form is restyled from what the model streams back. onViewCreated wires the
 * listeners: message edits go to setMessage, email edits to emailSubject, the three checkboxes
 * share one SectionCheckedListener, and the two buttons get FeedbackClickListener instances told
 * apart by 0 and 1. subscribeToEvents restyles the email field from EmailChecker results and
 * toggles the send button from SendEnabledCombiner. Views are found through a cache that
 * onDestroyView empties.
 */
package ru.telvolin.twomem.features.migration.feedback

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import bn.SendEnabledCombiner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.FeedbackClickListener
import io.FeedbackViewModel
import io.SectionCheckedListener
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import tn.EmailChecker
import io.reactivex.rxkotlin.Observables
import threading.UiSchedulers
import util.subscribeNext
import yg.setupInput

class MigrationFeedbackFragment : ScreenDialogFragment<FeedbackViewModel>(FeedbackViewModel::class.java) {
    companion object {
        const val initialIndex = 0
    }

    /**
     * Maps a view id to its view in the current hierarchy; only views that were found get stored,
     * so a failed lookup is retried on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T = viewCache.getOrElse(id) {
        view?.findViewById<View>(id)?.also { viewCache[id] = it }
    } as T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_migration_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isBackDismissible returns false here, so the dialog is not cancelable.
        isCancelable = isBackDismissible()

        // Index 0 marks the send button to the shared listener class; goBack gets 1.
        findCachedView<TextView>(R.id.send).setOnClickListener(
            FeedbackClickListener(this, 0)
        )

        findCachedView<TextInputEditText>(R.id.message).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                val typed = "" + text

                if (typed.isEmpty()) {
                    viewModel.setMessage(null)
                } else {
                    // Whitespace-only input such as "   " counts as no message: the model gets
                    // null and the field is emptied. Emptying it calls this method again with
                    // empty text, which takes the first branch and stops there.
                    val empty = typed.trim().isEmpty()

                    if (empty) {
                        viewModel.setMessage(null)
                        findCachedView<TextInputEditText>(R.id.message).setText(null)
                    } else {
                        // Non-blank text goes through unchanged, so "hi " keeps its trailing
                        // space.
                        viewModel.setMessage(text)
                    }
                }
            }
        })


        findCachedView<TextView>(R.id.goBack).setOnClickListener(
            FeedbackClickListener(this, 1)
        )

        findCachedView<TextInputEditText>(R.id.email).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text is sent as an empty string, so the subject always receives a non-null
                // value.
                viewModel.emailSubject.onNext((text ?: "").toString())
            }
        })

        with(
            SectionCheckedListener(this)
        ) {
            // One listener instance serves all three section checkboxes.
            findCachedView<CheckBox>(R.id.sectionMedia).setOnCheckedChangeListener(this)
            findCachedView<CheckBox>(R.id.sectionContacts).setOnCheckedChangeListener(this)
            findCachedView<CheckBox>(R.id.sectionFiles).setOnCheckedChangeListener(this)
        }

        findCachedView<TextInputEditText>(R.id.email).setupInput()
        findCachedView<TextInputEditText>(R.id.message).setupInput()

        findCachedView<TextInputEditText>(R.id.email).clearFocus()
        findCachedView<TextInputEditText>(R.id.message).clearFocus()
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        viewModel.let {
            // Each email value becomes hint, colour and stroke settings; distinctUntilChanged
            // drops results equal to the previous one, and observeOn moves the view updates to the
            // main thread.
            it.emailSubject
                .map(EmailChecker(it))
                .distinctUntilChanged()
                .observeOn(UiSchedulers.main())
                .subscribeNext { properties ->
                    findCachedView<TextInputLayout>(R.id.emailContainer).isHintEnabled = true
                    findCachedView<TextInputLayout>(R.id.emailContainer).hint = properties.hint
                    findCachedView<TextInputLayout>(R.id.emailContainer).defaultHintTextColor =
                        ColorStateList.valueOf(properties.hintColor)
                    findCachedView<TextInputLayout>(R.id.emailContainer).boxStrokeColor =
                        properties.strokeColor
                }
                .add()

            // combineLatest emits only after validation, email and message have each emitted at
            // least once, then again on any change, so the send button is left as the layout set
            // it until all three have a value.
            Observables
                .combineLatest(
                    it.validation.distinctUntilChanged(),
                    it.emailSubject,
                    it.messageSubject,
                    SendEnabledCombiner(it)
                )
                .subscribeNext { enabled ->
                    findCachedView<TextView>(R.id.send).isEnabled = enabled
                }
                .add()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache stops views of the destroyed hierarchy from being returned once a new
        // view is created.
        viewCache.clear()
    }

    fun isBackDismissible() = false
}
