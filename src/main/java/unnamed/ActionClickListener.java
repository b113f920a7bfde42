/*
 * Click listener that, for kind 0 or 1, casts its target to EmptyStateAction and calls a() on that
 * action's callback; both kinds make the same call.
 */
package unnamed;

import android.view.View;

import app.client.core.features.media.progress.EmptyStateAction;

public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Any kind other than 0 or 1 raises a NullPointerException on the click, not when
                // the listener is built.
                throw null;
            }
            ((EmptyStateAction) this.target).callback.a();
            return;
        }
        ((EmptyStateAction) this.target).callback.a();
    }
}
