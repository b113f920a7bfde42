/*
 * Reacts to any emitted value by sending the event "Show progressCount" with the sending_ellipsis
 * string resource to the ShowAlbumViewModel held in view. The value itself is ignored, and modes 0
 * and 1 act alike.
 */
package unnamed;

import app.media.album.show.ShowAlbumViewModel;

import ru.telvolin.twomem.R;

public final class ProgressShowConsumer<T> implements t0.a.f0.f {
    public final int mode;
    /**
     * Cast to ShowAlbumViewModel on each call, despite the field name.
     */
    public final Object view;

    @Override
    public final void a(Object obj) {
        switch (this.mode) {
            case 0:
                ShowAlbumViewModel showAlbumViewModel = (ShowAlbumViewModel) this.view;
                showAlbumViewModel.onEventWithPayload("Show progressCount", Integer.valueOf(R.string.sending_ellipsis));
                return;
            case 1:
                ShowAlbumViewModel showAlbumViewModel2 = (ShowAlbumViewModel) this.view;
                showAlbumViewModel2.onEventWithPayload("Show progressCount", Integer.valueOf(R.string.sending_ellipsis));
                return;
            default:
                throw null;
        }
    }

    public ProgressShowConsumer(int i, Object obj) {
        this.mode = i;
        this.view = obj;
    }
}
