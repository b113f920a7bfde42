package unnamed;

public final class EmptyAction extends x.v.c.i implements x.v.b.a<x.o> {
    public static final EmptyAction EMPTY_FIRST = new EmptyAction(0);
    public static final EmptyAction EMPTY_SECOND = new EmptyAction(1);
    public final int kind;

    public EmptyAction(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object a() {
        int n = this.kind;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            return x.o.a;
        }
        return x.o.a;
    }
}
