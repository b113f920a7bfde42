/*
 * Completion action that, for kind 0 or 1, passes its ShowAlbumViewModel target and the text "Hide
 * progressCount" to x.a.a.a.x0.m.j1.b.a. The target is cast only when run is called, so a wrong
 * target type fails at that point.
 */
package unnamed;

import app.media.album.show.ShowAlbumViewModel;

public final class ProgressHideAction implements t0.a.f0.a {
    public final Object target;
    public final int kind;

    public ProgressHideAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            x.a.a.a.x0.m.j1.b.a((ShowAlbumViewModel) this.target, "Hide progressCount", null, 2, null);
            return;
        }
        x.a.a.a.x0.m.j1.b.a((ShowAlbumViewModel) this.target, "Hide progressCount", null, 2, null);
    }
}
