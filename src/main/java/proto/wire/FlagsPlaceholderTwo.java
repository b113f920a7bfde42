/*
 * Empty final class; LazyEntry's constructor accepts one as an argument but ignores it.
 */
package proto.wire;

public final class FlagsPlaceholderTwo {
}
