/*
 * Creates view models by looking up a provider under the exact requested class; an unregistered
 * class throws IllegalArgumentException, and the unchecked cast relies on each provider returning
 * its key's type.
 */
package app.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel>create(modelClass: Class<T>): T {
        val provider = viewModels[modelClass] ?: throw IllegalArgumentException("model class " + modelClass + " not found")

        return provider.get() as T
    }
}
