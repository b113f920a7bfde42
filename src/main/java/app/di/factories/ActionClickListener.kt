/*
 * Forwards a click on any view to the delegate's onMoreClick for one fixed file preview.
 */
package app.di.factories

import android.view.View
import ru.telvolin.twomem.features.files.folder.FilePreview

internal class ActionClickListener(
    private val presenter: FilePreviewDelegate,
    private val item: FilePreview,
    items: List<Any?>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The clicked view is ignored; the constructor's item is always passed.
        presenter.onMoreClick(item)
    }
}
