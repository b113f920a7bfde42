package io

import android.widget.CompoundButton
import ru.telvolin.twomem.features.migration.feedback.MigrationFeedbackFragment

/** Флажки разделов, в которых не хватает данных. */
class SectionCheckedListener(private val fragment: MigrationFeedbackFragment) : CompoundButton.OnCheckedChangeListener {
    /**
     * The checkbox's view id is used as the section id, so the checkbox ids must match the ids
     * that send() looks up.
     */
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) = fragment.viewModel.setSection(button.id, checked)
}
