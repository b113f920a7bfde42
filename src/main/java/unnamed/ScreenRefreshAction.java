/*
 * Callback that calls refresh on its Screen target for kind 0 or 1 and returns x.o.a; other kinds
 * raise a NullPointerException when invoked.
 */
package unnamed;

import app.di.services.Screen;

public final class ScreenRefreshAction extends x.v.c.i implements x.v.b.a<x.o> {
    public final Object target;
    public final int kind;

    public ScreenRefreshAction(int kind, Object target) {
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
            ((Screen) this.target).refresh();
            return x.o.a;
        }
        ((Screen) this.target).refresh();
        return x.o.a;
    }
}
