/*
 * Returns the object held in value, cast to x.a.a.a.x0.b.h0, in both modes.
 */
package unnamed;

public final class ValueSupplier extends x.v.c.i implements x.v.b.a<x.a.a.a.x0.b.h0> {
    public final int mode;
    /**
     * Cast on each call, so a value of another type fails only when a() runs.
     */
    public final Object value;

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                return (x.a.a.a.x0.b.h0) this.value;
            case 1:
                return (x.a.a.a.x0.b.h0) this.value;
            default:
                throw null;
        }
    }

    public ValueSupplier(int i, Object obj) {
        super(0);
        this.mode = i;
        this.value = obj;
    }
}
