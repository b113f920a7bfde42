/*
 * Lite message whose generic runtime calls dynamicMethod to get its default instance, new
 * instances, builders, parser and message info. The static block registers DEFAULT_INSTANCE in
 * defaultInstanceMap when the class loads, and Builder starts from that same instance. The parser
 * is built once, on first request, and then shared.
 */
package protobuf.runtime;

/**
 * Protobuf-lite message holding one gauge sample.
 */
public final class GaugeSample extends
        GeneratedMessageLite<GaugeSample, GaugeSample.Builder>
        implements MessageLiteOrBuilder {

    /**
     * Set on the first GET_PARSER request; volatile, so a thread that sees it non-null also sees
     * the fully built parser.
     */
    public static volatile MessageParser<GaugeSample> PARSER;

    public static final GaugeSample DEFAULT_INSTANCE = new GaugeSample();

    public int bitField0_;
    public long timestamp_;
    public long freeBytes_;
    public long totalBytes_;

    static {
        GeneratedMessageLite.defaultInstanceMap.put(GaugeSample.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            // Always reports the message as initialized, so the matching set request has nothing
            // to store and returns null.
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{"", "", "", ""};
                String info = "";
                return new RawMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case NEW_MUTABLE_INSTANCE: {
                return new GaugeSample();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                MessageParser<GaugeSample> parser = PARSER;
                // Double-checked: the lock is taken only while no parser exists, and the re-read
                // inside it stops two threads from each building one.
                if (parser == null) {
                    synchronized (GaugeSample.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<GaugeSample>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Any request not listed above fails with UnsupportedOperationException.
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<GaugeSample, Builder>
            implements MessageLiteOrBuilder {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
