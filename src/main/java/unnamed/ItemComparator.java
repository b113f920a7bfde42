/*
 * Orders AlbumContent entries: ADDED_DESCENDING puts larger getAdded values first, and BY_ITEM_ID
 * sorts by getItemId ascending.
 */
package unnamed;

import app.album.data.AlbumContent;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator {
    public static final ItemComparator ADDED_DESCENDING = new ItemComparator<>(0);
    public static final ItemComparator BY_ITEM_ID = new ItemComparator<>(1);
    public final int mode;

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                AlbumContent albumContent = (AlbumContent) obj;
                AlbumContent albumContent2 = (AlbumContent) obj2;
                // Negating the natural comparison reverses it. If one entry's added value is 5 and
                // the other's is 9, compareTo is negative, the negation is positive, and the entry
                // with 9 sorts first.
                return -albumContent.getAdded().compareTo(albumContent2.getAdded());
            case 1:
                AlbumContent albumContent3 = (AlbumContent) obj;
                AlbumContent albumContent4 = (AlbumContent) obj2;
                return albumContent3.getItemId().compareTo(albumContent4.getItemId());
            default:
                throw null;
        }
    }

    public ItemComparator(int i) {
        this.mode = i;
    }
}
