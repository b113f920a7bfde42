/*
 * PhenotypeFlag typed to Long whose constructor passes null for every superclass argument.
 */
package proto.wire;

public final class LongFlag extends PhenotypeFlag<Long> {
    protected LongFlag() {
        super(null, null, null, null);
    }
}
