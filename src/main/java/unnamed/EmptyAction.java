/*
 * No-op Function0 that returns kotlin.Unit for both kinds; the two shared instances differ only in
 * their kind value.
 */
package unnamed;

public final class EmptyAction extends kotlin.jvm.internal.Lambda<Object> implements kotlin.jvm.functions.Function0<Object> {
    public static final EmptyAction EMPTY_FIRST = new EmptyAction(0);
    public static final EmptyAction EMPTY_SECOND = new EmptyAction(1);
    public final int kind;

    public EmptyAction(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        if (n != 0) {
            if (n != 1) {
                // A kind other than 0 or 1, reachable only through the public constructor, makes
                // invoke raise a NullPointerException.
                throw null;
            }
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
