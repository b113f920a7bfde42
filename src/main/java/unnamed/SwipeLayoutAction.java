/*
 * Callbacks for a BucketTutorialAction that look up the swipe layout among its fragment's cached
 * views. Kind 0 calls the layout's b(); kinds 1 and 2 call its a(). When no layout is found, each
 * kind does nothing and still returns x.o.a.
 */
package unnamed;

import com.daimajia.swipe.SwipeLayout;

import app.core.ResourceIds;
import app.di.factory.BucketTutorialAction;

public final class SwipeLayoutAction extends x.v.c.i implements x.v.b.a<x.o> {
    public final Object target;
    public final int kind;

    public SwipeLayoutAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    throw null;
                }
                // The cast is applied to the lookup result, and the null check covers a layout
                // that is not in the fragment's cache.
                SwipeLayout layout = (SwipeLayout) ((BucketTutorialAction) this.target).fragment.findCachedView(ResourceIds.swipeLayout);
                if (layout != null) {
                    layout.a();
                }
                return x.o.a;
            }
            SwipeLayout layout = (SwipeLayout) ((BucketTutorialAction) this.target).fragment.findCachedView(ResourceIds.swipeLayout);
            if (layout != null) {
                layout.a();
            }
            return x.o.a;
        }
        SwipeLayout layout = (SwipeLayout) ((BucketTutorialAction) this.target).fragment.findCachedView(ResourceIds.swipeLayout);
        if (layout != null) {
            layout.b();
        }
        return x.o.a;
    }
}
