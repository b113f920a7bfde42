/*
 * Runnable that hands a list of items to TracksAdapter.dispatchRemove when run.
 */
package app.tracks.list;

import java.util.ArrayList;

public final class DispatchRemoveRunnable implements Runnable
{
    private final TracksAdapter adapter;
    private final ArrayList items;
    
    public DispatchRemoveRunnable(final TracksAdapter adapter, final ArrayList items) {
        this.adapter = adapter;
        // The list is kept by reference, so changes made before run() are seen.
        this.items = items;
    }
    
    @Override
    public final void run() {
        this.adapter.dispatchRemove(this.items);
    }
}
