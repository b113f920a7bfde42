/*
 * Holds two int constants, assigned 1 and 2 in a static initializer.
 */
package protobuf.runtime;

public final class FieldFlags {
    public static final int ONE;
    public static final int TWO;

    static {
        ONE = 1;
        TWO = 2;
    }
}
