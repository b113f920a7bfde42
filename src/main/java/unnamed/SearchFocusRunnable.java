/*
 * Manages focus on the search field of the fragment held by the SelectionChangeHandler in owner.
 * Mode 0 hands the whole search view to x.a.a.a.x0.m.j1.b.b. Mode 1 focuses the view's search edit
 * text and then hands that edit text to x.a.a.a.x0.m.j1.b.c.
 */
package unnamed;

import android.widget.EditText;

import app.core.ResourceIds;
import app.files.search.SelectionChangeHandler;

import ru.telvolin.twomem.common.presentation.ui.views.TwoMemSearchView;

public final class SearchFocusRunnable implements Runnable {
    public final int mode;
    public final Object owner;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The search view is looked up on every run rather than kept, so the runnable uses
                // whatever view the fragment holds when it runs.
                TwoMemSearchView twoMemSearchView = (TwoMemSearchView) ((SelectionChangeHandler) this.owner).fragment.findViewById(ResourceIds.searchView);
                x.v.c.h.a(twoMemSearchView, "searchView");
                // Hides the keyboard
                x.a.a.a.x0.m.j1.b.b(twoMemSearchView);
                return;
            case 1:
                TwoMemSearchView twoMemSearchView2 = (TwoMemSearchView) ((SelectionChangeHandler) this.owner).fragment.findViewById(ResourceIds.searchView);
                x.v.c.h.a(twoMemSearchView2, "searchView");
                ((EditText) twoMemSearchView2.findCachedView(ResourceIds.searchEditText)).requestFocus();
                // Focus is requested before the final call, so the field handed on has already
                // asked for focus.
                TwoMemSearchView twoMemSearchView3 = (TwoMemSearchView) ((SelectionChangeHandler) this.owner).fragment.findViewById(ResourceIds.searchView);
                x.v.c.h.a(twoMemSearchView3, "searchView");
                EditText editText = (EditText) twoMemSearchView3.findCachedView(ResourceIds.searchEditText);
                x.v.c.h.a(editText, "searchView.searchEditText");
                // Shows the keyboard for the focused field
                x.a.a.a.x0.m.j1.b.c(editText);
                return;
            default:
                throw null;
        }
    }

    public SearchFocusRunnable(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }
}
