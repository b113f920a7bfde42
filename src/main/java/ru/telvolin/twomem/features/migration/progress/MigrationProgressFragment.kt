/*
 * Shows the migration progress dialog and redraws it from a ProgressState, taken first from the
 * fragment arguments and then from each update of the view model's migrationStatus. renderState
 * fills the title and progress and re-anchors the cancel button. It then switches on the status
 * string to pick the image and texts, and which of the message, image, percent group, cancel
 * button and contact link are visible. showStartState and showFinishedState cover the start and
 * finished variants. Every branch sets the visibility of all five of those views, so none carries
 * over from an earlier state. A null state dismisses the dialog.
 */
package ru.telvolin.twomem.features.migration.progress

import aj.ContactUsListener
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import fo.ProgressState
import il.hide
import il.show
import ko.MigrationProgressViewModel
import ko.ProgressClickListener
import ru.telvolin.twomem.R
import ru.telvolin.twomem.common.presentation.flow.ScreenDialogFragment
import uj.ProgressMapper
import yc.UiSchedulers

class MigrationProgressFragment :
    ScreenDialogFragment<MigrationProgressViewModel>(MigrationProgressViewModel::class.java) {

    companion object {
        const val initialIndex = 0
    }


    /**
     * Same id-to-view cache as the feedback screen: misses are not stored, and onDestroyView
     * empties it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T = viewCache.getOrElse(id) {
        view?.findViewById<View>(id)?.also { viewCache[id] = it }
    } as T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_migration_progress, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The contact listener is attached before the argument check, so it is set even when no
        // state was passed.
        findCachedView<TextView>(R.id.contactUs).setOnClickListener(
            ContactUsListener(this)
        )

        // Without a state argument the view stays unrendered until the subscription delivers one.
        val migrationState = arguments?.getParcelable<ProgressState>("Extras key - data") ?: return


        renderState(migrationState)
    }

    override fun subscribeToEvents() {
        super.subscribeToEvents()
        viewModel.let {
            // Each status update is mapped into a box whose value may be null and rendered on the
            // main thread.
            it.migrationStatus.observe(true)
                .map(ProgressMapper.INSTANCE)
                .observeOn(UiSchedulers.main())
                .subscribeNext { box ->
                    renderState(box.value)
                }
                .bindLifecycle()
        }
    }

    private fun renderState(migrationState: ProgressState?) {
        // A missing state closes the dialog instead of drawing anything.
        if (migrationState == null) {
            dismiss()
            return
        }
        with(findCachedView<TextView>(R.id.title)) { text = migrationState.title }
        with(findCachedView<ProgressBar>(R.id.progress)) {
            // A null progress falls back to 0; on API 24 and later the bar animates to the value,
            // on older versions it jumps there.
            val value = migrationState.progress ?: initialIndex
            if (Build.VERSION.SDK_INT >= 24) {
                setProgress(value, true)
            } else {
                progress = value
            }
        }
        // Shows the raw value with a percent sign: 42 gives "42%" and null gives "0%".
        with(findCachedView<TextView>(R.id.percent)) { text = "${migrationState.progress ?: 0}%" }


        // Only the exact status "finished" counts; "approveRequired" shows the finished layout but
        // keeps the unfinished anchoring.
        val isFinished =
            migrationState.status == "finished"


        // Re-anchor the cancel button depending on whether the migration has finished
        with(findCachedView<TextView>(R.id.cancelButton)) {
            (layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.i =
                    if (isFinished) {
                        ConstraintLayout.LayoutParams.UNSET
                    } else {
                        R.id.positiveButton
                    }
                params.u =
                    if (isFinished) {
                        ConstraintLayout.LayoutParams.UNSET
                    } else {
                        R.id.positiveButton
                    }
                params.j =
                    if (isFinished) {
                        R.id.contactUs
                    } else {
                        ConstraintLayout.LayoutParams.UNSET
                    }
                params.v =
                    if (isFinished) {
                        R.id.positiveButton
                    } else {
                        ConstraintLayout.LayoutParams.UNSET
                    }
                // Reassigning layoutParams makes the view request a new layout, so the changed
                // constraints take effect. In each state, two of the four fields point at a view
                // and the other two are UNSET.
                layoutParams = params
            }
        }

        // "awaiting" and "startRequired" go to showStartState with false and true, "finished" and
        // "approveRequired" to showFinishedState with false and true; any status not listed gets
        // the progress-only view.
        when (migrationState.status) {
            "awaiting" -> showStartState(false)
            "finished" -> showFinishedState(false)
            "startRequired" ->
                showStartState(true)

            "approveRequired" ->
                showFinishedState(true)
            "failedByAuth" -> {

                // Auth failure: error image and message, an authorise button and the contact link,
                // with the progress figures and cancel button hidden.
                with(findCachedView<ImageView>(R.id.dialogImage)) {
                    setImageResource(R.drawable.ic_error_big)
                }
                with(findCachedView<TextView>(R.id.message)) {
                    setText(R.string.msg_transfer_auth_error)
                }
                with(findCachedView<TextView>(R.id.positiveButton)) {
                    setText(R.string.authorise)
                }

                with(findCachedView<TextView>(R.id.message)) { show() }
                with(findCachedView<ImageView>(R.id.dialogImage)) { show() }
                with(findCachedView<Group>(R.id.percentGroup)) { hide() }
                with(findCachedView<TextView>(R.id.cancelButton)) {
                    hide()
                }
                with(findCachedView<TextView>(R.id.contactUs)) { show() }
            }
            "default" -> {

                // The literal status "default" shows the pre-migration picture and text with only
                // the positive button, and the contact link is hidden.
                with(findCachedView<ImageView>(R.id.dialogImage)) {
                    setImageResource(R.drawable.pic_migration_process)
                }
                with(findCachedView<TextView>(R.id.message)) {
                    setText(R.string.msg_pre_migration)
                }
                with(findCachedView<TextView>(R.id.positiveButton)) {
                    setText(R.string.excellent)
                }

                with(findCachedView<TextView>(R.id.message)) { show() }
                with(findCachedView<ImageView>(R.id.dialogImage)) { show() }
                with(findCachedView<Group>(R.id.percentGroup)) { hide() }
                with(findCachedView<TextView>(R.id.cancelButton)) {
                    hide()
                }
                with(findCachedView<TextView>(R.id.contactUs)) { hide() }
            }
            else -> {

                // Progress-only view: the image and message keep what they showed before but are
                // hidden, leaving the title, bar, percentage and positive button.
                with(findCachedView<TextView>(R.id.positiveButton)) {
                    setText(R.string.understand)
                }

                with(findCachedView<TextView>(R.id.message)) { hide() }
                with(findCachedView<ImageView>(R.id.dialogImage)) { hide() }
                with(findCachedView<Group>(R.id.percentGroup)) { show() }
                with(findCachedView<TextView>(R.id.cancelButton)) {
                    hide()
                }
                with(findCachedView<TextView>(R.id.contactUs)) { hide() }
            }
        }

        // Listeners are rebuilt on every render, so clicks act on the latest state; 0 and 1 tell
        // the positive and cancel buttons apart.
        with(findCachedView<TextView>(R.id.positiveButton)) {
            setOnClickListener(
                ProgressClickListener(
                    this@MigrationProgressFragment,
                    migrationState,
                    0
                )
            )
        }
        with(findCachedView<TextView>(R.id.cancelButton)) {
            setOnClickListener(
                ProgressClickListener(
                    this@MigrationProgressFragment,
                    migrationState,
                    1
                )
            )
        }
    }

    /**
     * Finished layout. With isStartRequired true (the approveRequired case) the cancel button is
     * hidden and its text is left as it was; otherwise it reads close. The percent group stays
     * visible, so the last figure remains on screen.
     */
    private fun showFinishedState(isStartRequired: Boolean) {
        with(findCachedView<ImageView>(R.id.dialogImage)) {
            setImageResource(R.drawable.ic_done_48)
        }
        with(findCachedView<TextView>(R.id.message)) {
            setText(R.string.subtitle_migration_finished)
        }
        with(findCachedView<TextView>(R.id.positiveButton)) {
            setText(R.string.all_in)
        }
        with(findCachedView<TextView>(R.id.cancelButton)) {
            if (!isStartRequired) {
                setText(R.string.common_close)
            }
        }

        with(findCachedView<TextView>(R.id.message)) { show() }
        with(findCachedView<ImageView>(R.id.dialogImage)) { show() }
        with(findCachedView<Group>(R.id.percentGroup)) { show() }
        findCachedView<TextView>(R.id.cancelButton).isVisible = !isStartRequired
        with(findCachedView<TextView>(R.id.contactUs)) { show() }
    }

    /**
     * Start layout. True picks the require-start message and a delete label on cancel; false picks
     * the plain start message and later. Progress figures are hidden, and the cancel button is
     * shown.
     */
    private fun showStartState(isStartRequired: Boolean) {

        with(findCachedView<ImageView>(R.id.dialogImage)) {
            setImageResource(R.drawable.pic_migration)
        }
        with(findCachedView<TextView>(R.id.message)) {
            setText(
                if (isStartRequired) {
                    R.string.msg_migration_require_start
                } else {
                    R.string.msg_migration_start
                }
            )
        }
        with(findCachedView<TextView>(R.id.positiveButton)) {
            setText(R.string.common_move)
        }
        with(findCachedView<TextView>(R.id.cancelButton)) {
            setText(
                if (isStartRequired) {
                    R.string.delete
                } else {
                    R.string.later
                }
            )
        }

        with(findCachedView<TextView>(R.id.message)) { show() }
        with(findCachedView<ImageView>(R.id.dialogImage)) { show() }
        with(findCachedView<Group>(R.id.percentGroup)) { hide() }
        with(findCachedView<TextView>(R.id.cancelButton)) { show() }
        with(findCachedView<TextView>(R.id.contactUs)) { hide() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * Returns true, where the feedback dialog returns false.
     */
    override fun isBackDismissible() = true
}
