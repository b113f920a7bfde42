package app.di.provider.navigation

import android.content.ClipboardManager
import android.content.Context
import p0.f.a.d.i.g.s0_2

class ClipboardManagerProvider(
    val module: ModuleO0,
    val contextProvider: u0.a.a<Context>
) : q0.a.c<ClipboardManager> {

    override fun get(): ClipboardManager {
        val context = contextProvider.get()
        val manager = context.getSystemService("clipboard") as ClipboardManager
        s0_2.c(manager, "Cannot return null from a non-@Nullable @Provides method")
        return manager
    }
}
