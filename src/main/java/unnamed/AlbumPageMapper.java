/*
 * Stream mapper that turns a loaded list into a Page for an AlbumMediaPager. Kind 1 takes the
 * first total from the album's stored contentCount and the second from the album repository
 * counter's count for the album id. Kind 0 counts the media repository with x.r.m.c as the filter
 * and uses that count for both totals.
 */
package unnamed;

import app.album.data.Album;
import app.album.data.AlbumRepository;
import app.media.album.show.AlbumMediaPager;

import java.util.List;

import ru.telvolin.api.entities.Page;

public final class AlbumPageMapper<T, R> implements t0.a.f0.n<T, R> {
    public final int pageNumber;
    public final int pageSize;
    public final Object holder;
    public final int kind;

    public AlbumPageMapper(int kind, int pageNumber, int pageSize, Object holder) {
        this.kind = kind;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.holder = holder;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            List list = (List) input;
            if (list == null) {
                x.v.c.h.a("list");
                throw null;
            }
            int pageNumber = this.pageNumber;
            int pageSize = this.pageSize;
            AlbumMediaPager holder = (AlbumMediaPager) this.holder;
            Album album = holder.album;
            // The first total comes from the in-memory Album field and the fourth argument from
            // the counter, so nothing here ties the two values together.
            int contentCount = album.contentCount;
            AlbumRepository albumRepository = holder.albumRepository;
            String albumId = album.id;
            if (albumId == null) {
                x.v.c.h.a("albumId");
                throw null;
            }
            return new Page(pageNumber, pageSize, contentCount, albumRepository.counter.count(albumId), list, null, null, 96, null);
        }
        List list = (List) input;
        if (list == null) {
            x.v.c.h.a("it");
            throw null;
        }
        int size = ((AlbumMediaPager) this.holder).mediaRepository.countByTypes(x.r.m.c);
        // For example, a count of 12 yields Page(pageNumber, pageSize, 12, 12, list, …).
        return new Page(this.pageNumber, this.pageSize, size, Integer.valueOf(size), list, null, null, 96, null);
    }
}
