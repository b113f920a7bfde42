/*
 * Forwards a click on a list cell to the OnItemClickListener of the PreviewDelegate in host. It
 * passes the clicked view, the bound item and the position of the LayoutContainerViewHolder in
 * owner; modes 0 and 1 act alike.
 */
package unnamed;

import android.view.View;

import app.gallery.model.MediaItem;
import app.gallery.model.PreviewDelegate;
import app.toolbar.holder.LayoutContainerViewHolder;
import app.ui.listener.OnItemClickListener;

public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;
    public final Object host;
    public final Object item;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // The listener is fetched on each click, so one set or cleared after binding is
                // honoured, and a null listener makes the click a no-op.
                OnItemClickListener onItemClickListener = ((PreviewDelegate) this.host).getOnItemClickListener();
                if (onItemClickListener != null) {
                    // The position is read at click time, not stored at construction, so the value
                    // passed is whatever getPosition returns at that moment.
                    onItemClickListener.onItemClick(view, this.item, ((LayoutContainerViewHolder) this.owner).getPosition());
                    return;
                }
                return;
            case 1:
                OnItemClickListener onItemClickListener2 = ((PreviewDelegate) this.host).getOnItemClickListener();
                if (onItemClickListener2 != null) {
                    onItemClickListener2.onItemClick(view, this.item, ((LayoutContainerViewHolder) this.owner).getPosition());
                    return;
                }
                return;
            default:
                throw null;
        }
    }

    public ItemClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.mode = i;
        this.owner = obj;
        this.host = obj2;
        this.item = obj3;
    }
}
