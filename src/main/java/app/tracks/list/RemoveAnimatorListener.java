/*
 * Animation callbacks for the old holder of a TracksAdapter.HolderPair. On end, the animated view
 * is reset and the old holder is reported finished. It is removed from pendingChanges, the same
 * list ChangeAnimatorListener uses for the new holder. dispatchFinishedWhenDone runs last.
 */
package app.tracks.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RemoveAnimatorListener extends TracksAdapter.AnimatorListenerAdapter
{
    public final TracksAdapter parent;
    public final TracksAdapter.HolderPair holder;
    public final o0.i.n.t animator;
    
    public RemoveAnimatorListener(final TracksAdapter parent, final TracksAdapter.HolderPair holder, final o0.i.n.t animator) {
        super(null);
        this.parent = parent;
        this.holder = holder;
        this.animator = animator;
    }
    
    @Override
    public void onAnimationCancel(final View view) {
        final TracksAdapter parent = this.parent;
        // Reading oldHolder throws if holder is null, and a null parent throws through throw null.
        final RecyclerView.e0 oldHolder = this.holder.oldHolder;
        if (parent == null) {
            throw null;
        }
    }
    
    @Override
    public void onAnimationEnd(final View view) {
        this.animator.a((o0.i.n.u)null);
        // Unlike ChangeAnimatorListener, this resets the view passed to the callback rather than a
        // stored one.
        o0.i.n.o.a(view, 1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        this.parent.dispatchAnimationFinished(this.holder.oldHolder);
        // Removal comes before dispatchFinishedWhenDone so that call no longer counts this holder.
        this.parent.pendingChanges.remove(this.holder.oldHolder);
        TracksAdapter.dispatchFinishedWhenDone(this.parent);
    }
}
