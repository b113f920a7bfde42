/*
 * Marker interface with no members; list code tests for it with instanceof.
 */
package protobuf.runtime;

public interface ProtoRandomAccess {}
