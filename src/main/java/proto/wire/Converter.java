/*
 * Declares a single-method conversion of one object into another through apply.
 */
package proto.wire;

public interface Converter {
    Object apply(Object obj);
}
