/*
 * Runnable that hands a list of items to TracksAdapter.dispatchAdd when run.
 */
package app.tracks.list;

import java.util.ArrayList;

public final class DispatchAddRunnable implements Runnable
{
    private final TracksAdapter adapter;
    private final ArrayList items;
    
    public DispatchAddRunnable(final TracksAdapter adapter, final ArrayList items) {
        this.adapter = adapter;
        // The list is kept by reference, so changes made before run() are seen.
        this.items = items;
    }
    
    @Override
    public final void run() {
        this.adapter.dispatchAdd(this.items);
    }
}
