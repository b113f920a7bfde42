/*
 * Factory whose get pulls a Context from contextProvider on every call and returns that Context's
 * "clipboard" system service as a ClipboardManager.
 */
package app.di.provider.navigation

import android.content.ClipboardManager
import android.content.Context
import dagger.internal.Preconditions

class ClipboardManagerProvider(
    val module: ModuleO0,
    val contextProvider: u0.a.a<Context>
) : dagger.internal.Factory<ClipboardManager> {

    override fun get(): ClipboardManager {
        val context = contextProvider.get()
        val manager = context.getSystemService("clipboard") as ClipboardManager
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method")
        return manager
    }
}
