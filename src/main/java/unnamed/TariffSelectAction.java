/*
 * Callback that animates a TariffSelectView toward the position of a given View through the static
 * animateToPositionOf. Kinds 0 and 1 make the same call; any other kind raises a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import ru.telvolin.twomem.features.tariff.TariffSelectView;

public final class TariffSelectAction extends x.v.c.i implements x.v.b.a<x.o> {
    public final Object target;
    public final Object view;
    public final int kind;

    public TariffSelectAction(int kind, Object target, Object view) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.view = view;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            // Both stored objects are cast only when the callback runs, so objects of other types
            // fail with a ClassCastException at that point rather than at construction.
            TariffSelectView.animateToPositionOf((TariffSelectView) this.target, (View) this.view);
            return x.o.a;
        }
        TariffSelectView.animateToPositionOf((TariffSelectView) this.target, (View) this.view);
        return x.o.a;
    }
}
