package app.contacts.copy

import t0.a.f0.n

class PermissionCheckMapper(val presenter: ContactsCopyViewModel) : n<Boolean, Any> {
    override fun apply(granted: Boolean): Any = if (granted) {
        presenter.contentPages.b(ContentPagesMapper)
    } else {
        t0.a.t.c(false)
    }
}
