/*
 * Stream mapper that wraps a loaded list into a Page whose totals come from a count filtered by
 * media types. Kind 1 counts inside one album through the album repository's counter, using the
 * holder's album id. Kind 0 counts across the whole media repository. Both kinds need holder to be
 * an AlbumMediaPager and types to be a List.
 */
package unnamed;

import app.album.data.AlbumRepository;
import app.media.album.show.AlbumMediaPager;

import java.util.List;

import ru.telvolin.api.entities.Page;

public final class AlbumCountPageMapper<T, R> implements t0.a.f0.n<T, R> {
    public final int pageNumber;
    public final int pageSize;
    public final Object holder;
    public final Object types;
    public final int kind;

    public AlbumCountPageMapper(int kind, int pageNumber, int pageSize, Object holder, Object types) {
        this.kind = kind;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.holder = holder;
        this.types = types;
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
            AlbumMediaPager holder = (AlbumMediaPager) this.holder;
            AlbumRepository albumRepository = holder.albumRepository;
            String albumId = holder.album.id;
            List types = (List) this.types;
            // The album id and types are checked only after the holder's fields are read, so a
            // null holder fails earlier, on the field access.
            if (albumId == null) {
                x.v.c.h.a("albumId");
                throw null;
            }
            if (types == null) {
                x.v.c.h.a("types");
                throw null;
            }
            // The count is queried on every apply call, so it reflects the repository when the
            // list arrives, not when the mapper was built.
            int count = albumRepository.counter.countByTypes(albumId, types);
            // The one count fills both total arguments. For example, pageNumber 2, pageSize 20 and
            // a count of 57 give Page(2, 20, 57, 57, list, …).
            return new Page(pageNumber, pageSize, count, Integer.valueOf(count), list, null, null, 96, null);
        }
        List list = (List) input;
        if (list == null) {
            x.v.c.h.a("it");
            throw null;
        }
        // In this branch the list is only null-checked, and the count ignores any album id.
        int count = ((AlbumMediaPager) this.holder).mediaRepository.countByTypes((List) this.types);
        return new Page(pageNumber, pageSize, count, Integer.valueOf(count), list, null, null, 96, null);
    }
}
