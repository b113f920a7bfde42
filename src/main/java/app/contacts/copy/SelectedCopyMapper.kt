package app.contacts.copy

import app.contacts.copy2.ContactCopy
import app.di.providers.Optional
import io.reactivex.functions.Function

/** Выбрана копия с контактами, и сейчас контакты не восстанавливаются. */
class SelectedCopyMapper(private val viewModel: ContactsCopyViewModel) : Function<Optional<ContactCopy>, Boolean> {
    /**
     * No copy or a zero count gives false; a null appBarLocked counts as unlocked, so only an
     * explicit true blocks.
     */
    override fun apply(copy: Optional<ContactCopy>): Boolean =
        (copy.value?.contactsCount ?: 0) > 0 && viewModel.appBarLocked.value != true
}
