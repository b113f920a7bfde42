/*
 * Removes an album: both modes call ShowAlbumViewModel.removeAlbum with the view model in owner
 * and the Album in item.
 */
package unnamed;

import app.album.data.Album;
import app.media.album.show.ShowAlbumViewModel;

public final class DialogDismissAction extends x.v.c.i implements x.v.b.a<x.o> {
    public final int mode;
    /**
     * Both fields are cast only when a() runs, so wrong types surface then as ClassCastException.
     */
    public final Object owner;
    public final Object item;

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                ShowAlbumViewModel.removeAlbum((ShowAlbumViewModel) this.owner, (Album) this.item);
                return x.o.a;
            case 1:
                ShowAlbumViewModel.removeAlbum((ShowAlbumViewModel) this.owner, (Album) this.item);
                return x.o.a;
            default:
                throw null;
        }
    }

    public DialogDismissAction(int i, Object obj, Object obj2) {
        super(0);
        this.mode = i;
        this.owner = obj;
        this.item = obj2;
    }
}
