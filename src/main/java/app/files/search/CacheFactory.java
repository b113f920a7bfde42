/*
 * Produces a new FilesSearchPager on each get() by combining a FileRepository, a TextFormatter and
 * a FolderItemMapper; CacheComponentFactory takes this pager type for the fragment it builds.
 */
package app.files.search;

import app.di.factories.FolderItemMapper;
import app.di.providers.TextFormatter;
import app.files.data.FileRepository;

public final class CacheFactory implements q0.a.c {

    public final u0.a.a<FileRepository> loaderProvider;
    public final u0.a.a<TextFormatter> sourceProvider;
    public final u0.a.a<FolderItemMapper> indexProvider;

    public CacheFactory(u0.a.a<FileRepository> loaderProvider, u0.a.a<TextFormatter> sourceProvider, u0.a.a<FolderItemMapper> indexProvider) {
        this.loaderProvider = loaderProvider;
        this.sourceProvider = sourceProvider;
        this.indexProvider = indexProvider;
    }

    @Override // q0.a.c
    public Object get() {
        // Each source is read once per call, in constructor-argument order, and the result is not
        // cached.
        return new FilesSearchPager(this.loaderProvider.get(), this.sourceProvider.get(), this.indexProvider.get());
    }
}
