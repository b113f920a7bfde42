/*
 * Chooses the toolbar home icon from picker state alone: none at root and a back arrow otherwise,
 * while the incoming folder id is ignored.
 */
package app.di.factories.files

import app.di.providers.Optional
import io.reactivex.functions.Function
import ru.telvolin.twomem.R

class HomeIconMapper(private val picker: FolderPicker) : Function<String, Optional<Int>> {
    override fun apply(id: String): Optional<Int> {
        return when (picker.isRoot) {
            true -> Optional.empty()
            false -> Optional.of(R.drawable.ic_arrow_back)
        }
    }
}
