/*
 * Click listener whose owner and item types depend on mode. Modes 0 to 2 behave alike: owner is a
 * MediaItemViewFactory, and the DuplicateViewState in item plus the clicked view go to its
 * onItemClick through a. Mode 3 treats owner as a Context and item as a PopupWindow, and anchors
 * the popup to the clicked view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.duplicate.state.MediaItemViewFactory;
import app.duplicate.state.DuplicateViewState;

import ru.telvolin.twomem.R;

public final class PopupClickListener implements View.OnClickListener {
    /**
     * Also fixes the types owner and item must have; a mismatch fails with ClassCastException on
     * click.
     */
    public final int mode;
    public final Object owner;
    public final Object item;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                x.v.b.p<DuplicateViewState, View, x.o> pVar = ((MediaItemViewFactory) this.owner).onItemClick;
                DuplicateViewState duplicateViewState = (DuplicateViewState) this.item;
                x.v.c.h.a(view, "it");
                pVar.a(duplicateViewState, view);
                return;
            case 1:
                x.v.b.p<DuplicateViewState, View, x.o> pVar2 = ((MediaItemViewFactory) this.owner).onItemClick;
                DuplicateViewState duplicateViewState2 = (DuplicateViewState) this.item;
                x.v.c.h.a(view, "it");
                pVar2.a(duplicateViewState2, view);
                return;
            case 2:
                x.v.b.p<DuplicateViewState, View, x.o> pVar3 = ((MediaItemViewFactory) this.owner).onItemClick;
                DuplicateViewState duplicateViewState3 = (DuplicateViewState) this.item;
                x.v.c.h.a(view, "it");
                pVar3.a(duplicateViewState3, view);
                return;
            case 3:
                // The y offset is minus the popup height dimension minus the view's height. With
                // 120 px and 48 px it is -168, so the popup's top lands 120 px above the view's
                // top edge.
                x.v.c.h.a(view, "it");
                // Shows the popup above the clicked view
                ((PopupWindow) this.item).showAsDropDown(view, 0, -((Context) this.owner).getResources().getDimensionPixelOffset(R.dimen.optimization_popup_height) - view.getHeight());
                return;
            default:
                throw null;
        }
    }

    public PopupClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.owner = obj;
        this.item = obj2;
    }
}
