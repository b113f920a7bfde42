/*
 * Supplies false from invoke through two shared instances, FALSE_ZERO for mode 0 and FALSE_ONE for
 * mode 1.
 */
package unnamed;

public final class AlwaysFalseSupplier extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public static final AlwaysFalseSupplier FALSE_ONE = new AlwaysFalseSupplier(1);
    public static final AlwaysFalseSupplier FALSE_ZERO = new AlwaysFalseSupplier(0);
    /**
     * Only 0 and 1 are handled, and both return false; any other mode reaches throw null and
     * raises NullPointerException.
     */
    public final int mode;

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return false;
            case 1:
                return false;
            default:
                throw null;
        }
    }

    public AlwaysFalseSupplier(int i) {
        super(0);
        this.mode = i;
    }
}
