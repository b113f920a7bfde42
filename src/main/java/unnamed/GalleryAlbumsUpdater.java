/*
 * Callback that pushes a new list of BaseListItem into one of a GalleryFragment's adapters and
 * then calls a_4.b() on it. Kind 1 uses the adapter from moreAdapterDelegate. Kind 0 uses
 * albumAdapterDelegate and then asks the albums RecyclerView to recompute its item decorations.
 * Each adapter is read from its delegate field through getValue, once for the list and once for
 * the follow-up call.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ResourceIds;
import app.ui.decoration.BaseListItem;

import java.util.List;

import ru.telvolin.twomem.features.media.item.gallery.GalleryFragment;

public final class GalleryAlbumsUpdater extends x.v.c.i implements x.v.b.l<List<? extends BaseListItem>, x.o> {
    public final Object target;
    public final int kind;

    public GalleryAlbumsUpdater(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object object) {
        int n = this.kind;
        if (n != 0) {
            if (n != 1) {
                throw null;
            }
            List list = (List)object;
            if (list == null) {
                x.v.c.h.a("it");
                throw null;
            }
            x.e e = ((GalleryFragment)this.target).moreAdapterDelegate;
            x.a.l l2 = GalleryFragment.properties[3];
            ((p0.g.a.e)e.getValue()).a(list);
            x.e e2 = ((GalleryFragment)this.target).moreAdapterDelegate;
            x.a.l l3 = GalleryFragment.properties[3];
            ((p0.g.a.e)e2.getValue()).a_4.b();
            return x.o.a;
        }
        List list = (List)object;
        if (list == null) {
            x.v.c.h.a("it");
            throw null;
        }
        x.e e = ((GalleryFragment)this.target).albumAdapterDelegate;
        x.a.l l4 = GalleryFragment.properties[1];
        ((p0.g.a.e)e.getValue()).a(list);
        x.e e2 = ((GalleryFragment)this.target).albumAdapterDelegate;
        x.a.l l5 = GalleryFragment.properties[1];
        ((p0.g.a.e)e2.getValue()).a_4.b();
        // getView returns null when the fragment has no view, before creation or after it is
        // destroyed. In that case decorations are skipped, but the adapter has already received
        // the list.
        View view = ((GalleryFragment)this.target).getView();
        if (view != null) {
            // If the view tree has no albumsRecycler view, findViewById returns null and this step
            // is skipped as well.
            RecyclerView recycler = (RecyclerView)view.findViewById(ResourceIds.albumsRecycler);
            if (recycler != null) {
                // This runs after the adapter update so that decoration offsets are recomputed for
                // the new items.
                recycler.invalidateItemDecorations();
            }
        }
        return x.o.a;
    }
}
