/*
 * Declares a message that is also Cloneable and returns a CloneableMessage from copy().
 */
package proto.wire;

public interface CloneableMessage extends MessageLite, Cloneable {
    CloneableMessage copy();
}
