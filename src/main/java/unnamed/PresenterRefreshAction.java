/*
 * Zero-argument callback that calls refreshItems on its ContactsCopyViewModel target for kind 0 or
 * 1 and returns x.o.a. Any other kind raises a NullPointerException when invoked.
 */
package unnamed;

import app.client.core.features.contacts.copy.ContactsCopyViewModel;

public final class PresenterRefreshAction extends x.v.c.i implements x.v.b.a<x.o> {
    public final Object target;
    public final int kind;

    public PresenterRefreshAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            ((ContactsCopyViewModel) this.target).refreshItems();
            return x.o.a;
        }
        ((ContactsCopyViewModel) this.target).refreshItems();
        return x.o.a;
    }
}
