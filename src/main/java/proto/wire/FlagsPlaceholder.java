/*
 * Empty final class that declares no fields or methods.
 */
package proto.wire;

public final class FlagsPlaceholder {
}
