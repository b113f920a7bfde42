/*
 * Shows a dialog that reports a data migration, with its date formatted as dd.MM.yyyy, and lets
 * the user choose between all data and part of it, with an optional comment. The view model's
 * screen-state stream drives the UI. Each emission shows or hides the comment field, rebinds the
 * click and text listeners, and syncs the radio selection. Radio changes are pushed into the view
 * model's stateSubject. A separate stream enables or disables the notify button. Both
 * subscriptions are released through disposeOnDestroy.
 */
package ru.telvolin.twomem.features.migration.notify

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.di.providers.setTextListeners
import app.migration.notify.AllDataState
import app.migration.notify.NotifyMigrationViewModel
import app.migration.notify.PartDataState
import io.reactivex.disposables.Disposable
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment

class NotifyMigrationFragment :
    ScreenDialogFragment<NotifyMigrationViewModel>(NotifyMigrationViewModel::class.java) {

    // Lets the comment field scroll instead of the surrounding container
    private object CommentTouchListener : View.OnTouchListener {

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(view: View, event: MotionEvent): Boolean {
            // Only the comment field is affected. The parent is asked not to intercept, so drags
            // inside the field scroll its text.
            if (view.id == R.id.comment) {
                view.parent.requestDisallowInterceptTouchEvent(true)
                // Masking strips the pointer-index bits, so the comparison sees only the action
                // type.
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_SCROLL -> {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        // On ACTION_SCROLL, such as a mouse wheel, interception is allowed again.
                        // Returning false in every branch leaves the EditText's own touch handling
                        // in place.
                        return false
                    }
                }
            }
            return false
        }
    }

    /**
     * Maps the checked radio id to the matching state object. Any other id is ignored.
     */
    private val onCheckedChangeListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        when (checkedId) {
            R.id.allData -> viewModel.stateSubject.onNext(AllDataState)
            R.id.partData -> viewModel.stateSubject.onNext(PartDataState)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialog_notify_migration, container, false)
        view.findViewById<TextView>(R.id.message).text = viewModel.getFormattedString(
            R.string.msg_notify_migration,
            viewModel.migrationInfo.migratedAt.toString("dd.MM.yyyy")
        )
        view.findViewById<EditText>(R.id.comment).setOnTouchListener(CommentTouchListener)

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Resizing the window for the soft keyboard keeps the comment field visible while the
            // user types.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        disposeOnDestroy(viewModel.screenState().safeSubscribe { state ->
            requireView().findViewById<EditText>(R.id.comment).visibility =
                if (state.screenId == R.id.allData) View.GONE else View.VISIBLE
            requireView().findViewById<EditText>(R.id.comment).setTextListeners(null) { text ->
                viewModel.onCommentChanged(text)
            }
            requireView().findViewById<TextView>(R.id.close).setOnClickListener {
                viewModel.onClose()
            }
            // The listener is detached before check() so that setting the selection in code does
            // not push a state back into stateSubject. It is reattached afterwards.
            requireView().findViewById<RadioGroup>(R.id.choiceContainer).setOnCheckedChangeListener(null)
            requireView().findViewById<RadioGroup>(R.id.choiceContainer).check(state.screenId)
            requireView().findViewById<RadioGroup>(R.id.choiceContainer).setOnCheckedChangeListener(
                onCheckedChangeListener,
            )

            requireView().findViewById<TextView>(R.id.notify).setOnClickListener {
                viewModel.onAccept()
            }
        })

        // Each emitted boolean enables or disables the notify button, which triggers onAccept when
        // clicked.
        val states = viewModel.notifyEnabled()
        disposeOnDestroy(states.safeSubscribe { enabled ->
            requireView().findViewById<TextView>(R.id.notify).isEnabled = enabled
        })
    }
}
