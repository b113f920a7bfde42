/*
 * UnknownFieldSchema specialized to UnknownFieldSet for both type parameters, with no members of
 * its own.
 */
package proto.wire;

public final class UnknownFieldSetSchema extends UnknownFieldSchema<UnknownFieldSet, UnknownFieldSet> {
}
