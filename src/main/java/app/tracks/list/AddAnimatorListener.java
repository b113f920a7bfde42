/*
 * Tracks one view holder's animation for TracksAdapter. When it ends, the holder is reported
 * finished, removed from the adapter's pendingMoves, and the adapter is asked to dispatch if all
 * work is done. When it is cancelled, 0 is passed per axis whose delta is nonzero.
 */
package app.tracks.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AddAnimatorListener extends TracksAdapter.AnimatorListenerAdapter
{
    public final TracksAdapter parent;
    public final RecyclerView.e0 holder;
    public final int deltaX;
    public final int deltaY;
    public final o0.i.n.t animator;
    
    public AddAnimatorListener(final TracksAdapter parent, final RecyclerView.e0 holder, final int deltaX, final int deltaY, final o0.i.n.t animator) {
        super(null);
        this.parent = parent;
        this.holder = holder;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.animator = animator;
    }
    
    @Override
    public void onAnimationStart(final View view) {
        if (this.parent == null) {
            throw null;
        }
    }
    
    @Override
    public void onAnimationEnd(final View view) {
        this.animator.a((o0.i.n.u)null);
        this.parent.dispatchAnimationFinished(this.holder);
        // Removal comes before dispatchFinishedWhenDone, so that call sees pendingMoves without
        // this holder.
        this.parent.pendingMoves.remove(this.holder);
        TracksAdapter.dispatchFinishedWhenDone(this.parent);
    }
    
    @Override
    public void onAnimationCancel(final View view) {
        // Each axis gets 0.0f only when its delta is nonzero. With deltaX 0 and deltaY 0, cancel
        // does nothing.
        if (this.deltaX != 0) {
            o0.i.n.o.c(view, 0.0f);
        }
        if (this.deltaY != 0) {
            o0.i.n.o.d(view, 0.0f);
        }
    }
}
