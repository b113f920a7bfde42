/*
 * Forwards one event to the callbacks of the AlertParams held in owner: mode 0 passes true to
 * onResult, mode 1 passes false, and mode 2 calls onDismiss.
 */
package unnamed;

import app.ui.base.AlertParams;

public final class CallbackInvoker extends x.v.c.i implements x.v.b.a<x.o> {
    public final int mode;
    public final Object owner;

    @Override
    public final Object a() {
        // Callbacks are read from owner on each call, so ones set after construction are used.
        switch (this.mode) {
            case 0:
                x.v.b.l onResult = ((AlertParams) this.owner).onResult;
                // A missing callback is skipped, so the action still returns x.o.a when the alert
                // has no handler set.
                if (onResult != null) {
                    onResult.invoke(true);
                }
                return x.o.a;
            case 1:
                x.v.b.l onResult2 = ((AlertParams) this.owner).onResult;
                if (onResult2 != null) {
                    onResult2.invoke(false);
                }
                return x.o.a;
            case 2:
                x.v.b.a<x.o> onDismiss = ((AlertParams) this.owner).onDismiss;
                if (onDismiss != null) {
                    onDismiss.a();
                }
                return x.o.a;
            default:
                throw null;
        }
    }

    public CallbackInvoker(int i, Object obj) {
        super(0);
        this.mode = i;
        this.owner = obj;
    }
}
