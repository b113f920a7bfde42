/*
 * Turns a list of image items into one fetch for a grid: each Uri item is swapped for a per-cell
 * resized Uri when the resizer returns one, a cache key is built from the items, and both go into
 * the returned n.a with a MultipleDataFetcher. Factory builds one loader from a Context and
 * returns it on every request.
 */
package app.image.grid;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import p0.b.a.n.n.g;
import p0.b.a.n.n.n;
import p0.b.a.n.n.o;
import p0.b.a.n.n.r;

public class UriGridLoader implements n<List, InputStream> {
    public SizeParamUriBuilder uriResizer = new SizeParamUriBuilder();

    @Override
    public n.a<InputStream> a(List model, int width, int height, p0.b.a.n.h options) {
        // Lay the images out in a near-square grid.
        int gridSize = (int) Math.ceil(Math.sqrt(model.size()));
        // For 5 items, gridSize = ceil(sqrt 5) = 3 columns and rowSize = ceil(5/3) = 2 rows, so
        // each cell is width/3 by height/2.
        int rowSize = (int) Math.ceil((double) model.size() / (double) gridSize);
        List<Object> croppedUris = new ArrayList<>(model.size());
        for (Object item : model) {
            if (item instanceof Uri) {
                Uri resizedUri = uriResizer.withSizeParameters((Uri) item, width / gridSize, height / rowSize);
                if (resizedUri != null) {
                    item = resizedUri;
                }
            }
            croppedUris.add(item);
        }
        // The key joins each item's string form in list order, so reordering the same items gives
        // a different key.
        String key = "";
        for (Object uri : croppedUris){
            key += uri;
        }
        g cacheKey = new g(key);
        MultipleDataFetcher multipleImageFetcher = new MultipleDataFetcher(context, croppedUris, width / gridSize, height / rowSize, gridSize);
        return new n.a<>(cacheKey, multipleImageFetcher);
    }

    public Context context;

    private UriGridLoader(Context context) {
        this.context = context;
    }

    @Override
    public boolean a(List model) {
        // With an empty list gridSize would be 0 and the divisions in the other a would throw.
        return !model.isEmpty();
    }

    public static class Factory implements o<List, InputStream> {
        public n<List, InputStream> loader;

        public Factory(Context context) {
            loader = new UriGridLoader(context);
        }

        @Override
        public n<List, InputStream> a(r multiFactory) {
            return loader;
        }

        @Override
        public void a() {

        }
    }
}
