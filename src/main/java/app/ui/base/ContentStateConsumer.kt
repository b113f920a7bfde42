/*
 * Sets the view model's nameChanged flag from whether each received Optional holds a value.
 */
package app.ui.base

import app.di.providers.Optional
import t0.a.f0.f

class ContentStateConsumer<T>(val viewModel: NameInputViewModel) : f<Any> {

    override fun a(t: Any) {
        // A non-Optional argument makes this cast throw ClassCastException.
        val optionalName = t as Optional<*>
        viewModel.nameChanged = optionalName.isPresent()
    }
}
