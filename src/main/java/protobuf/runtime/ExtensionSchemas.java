package protobuf.runtime;

public final class ExtensionSchemas {
  public static final ExtensionSchema<?> LITE_SCHEMA = new LiteExtensionSchema();

  /** Schema for the full runtime, or null if it could not be loaded. */
  public static final ExtensionSchema<?> FULL_SCHEMA;

  static {
    ExtensionSchema schema = null;
    try {
      schema = (ExtensionSchema) Class.forName("com.google.protobuf.ExtensionSchemaFull").getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      // Left null when the class cannot be loaded or created.
    }
    FULL_SCHEMA = schema;
  }
}
