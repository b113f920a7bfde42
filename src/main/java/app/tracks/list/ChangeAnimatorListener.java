/*
 * Animation callbacks for the new holder of a TracksAdapter.HolderPair. On end, the stored
 * itemView is restored and the new holder is reported finished and removed from pendingChanges.
 * Then dispatchFinishedWhenDone is called. Cancel does nothing beyond null checks.
 */
package app.tracks.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChangeAnimatorListener extends TracksAdapter.AnimatorListenerAdapter
{
    public final TracksAdapter parent;
    public final TracksAdapter.HolderPair holder;
    public final o0.i.n.t animator;
    public final View itemView;
    
    public ChangeAnimatorListener(final TracksAdapter parent, final TracksAdapter.HolderPair holder, final o0.i.n.t animator, final View itemView) {
        super(null);
        this.parent = parent;
        this.holder = holder;
        this.animator = animator;
        this.itemView = itemView;
    }
    
    @Override
    public void onAnimationCancel(final View view) {
        final TracksAdapter parent = this.parent;
        // Reading newHolder throws if holder is null, and a null parent then throws through throw
        // null.
        final RecyclerView.e0 newHolder = this.holder.newHolder;
        if (parent == null) {
            throw null;
        }
    }
    
    @Override
    public void onAnimationEnd(final View view) {
        this.animator.a((o0.i.n.u)null);
        // The stored itemView is reset, not the view argument. Translation goes back to 0 so a
        // reused view is not left offset.
        o0.i.n.o.a(this.itemView, 1.0f);
        this.itemView.setTranslationX(0.0f);
        this.itemView.setTranslationY(0.0f);
        this.parent.dispatchAnimationFinished(this.holder.newHolder);
        this.parent.pendingChanges.remove(this.holder.newHolder);
        // Runs after the removal so the call no longer counts this new holder.
        TracksAdapter.dispatchFinishedWhenDone(this.parent);
    }
}
