/*
 * Enum of application process states, each tied to a fixed int number that getNumber returns and
 * toString prints next to the name and identity hash; internalGetVerifier returns one shared
 * verifier instance.
 */
package protobuf.runtime;

/**
 * Process state of the application when a sample was taken.
 */
public enum ApplicationProcessState implements EnumLite {
    APPLICATION_PROCESS_STATE_UNKNOWN(0),
    FOREGROUND(1),
    BACKGROUND(2),
    FOREGROUND_BACKGROUND(3);

    /**
     * The value given in each constant's declaration, kept apart from ordinal so reordering the
     * constants does not change it.
     */
    public final int number;

    ApplicationProcessState(int value) {
        this.number = value;
    }

    public static EnumVerifier internalGetVerifier() {
        return ApplicationProcessStateVerifier.INSTANCE;
    }

    @Override
    public final int getNumber() {
        return this.number;
    }

    @Override
    public final String toString() {
        return "<" + ApplicationProcessState.class.getName() + "@" + Integer.toHexString(System.identityHashCode(this))
                + " number=" + this.number + " name=" + this.name() + ">";
    }
}
