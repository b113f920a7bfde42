package protobuf.runtime;

/** Shared {@link EnumVerifier} instance. */
public final class DefaultSchemaHolder implements EnumVerifier {
    public static final EnumVerifier DEFAULT = new DefaultSchemaHolder();
}
