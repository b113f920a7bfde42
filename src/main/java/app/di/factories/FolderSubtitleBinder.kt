package app.di.factories

import android.widget.TextView
import ru.telvolin.twomem.common.extensions.setVisible
import ru.telvolin.twomem.R
import ru.telvolin.twomem.features.files.folder.FolderFragment

internal class FolderSubtitleBinder(private val fragment: FolderFragment) :
    (Pair<String?, Int>) -> Unit {

    /**
     * Make visible or hide subtitle by its presence.
     * Set subtitle text or clear if it is null, and set its drawable
     * @param data subtitle text and drawable resource
     */
    override
    fun invoke(data: Pair<String?, Int>) {
        val (text, resId) = data
        // Nothing is updated while curtainContent is null.
        fragment.curtainContent?.let {
            it.findViewById<TextView>(R.id.subtitle).setVisible(text != null)
            it.findViewById<TextView>(R.id.subtitle).text = text
            // resId becomes the left drawable; passing 0 shows no icon.
            it.findViewById<TextView>(R.id.subtitle)
                .setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
        }
    }
}
