/*
 * Builds a MediaRepository from ten stored suppliers, one for each constructor argument. The
 * constructor only keeps the suppliers. Nothing is resolved until get() runs, and each get() call
 * resolves all ten and constructs a new repository. The field names do not follow the types they
 * hold, so go by each field's generic type to see which argument it feeds.
 */
package app.data.store;

import android.content.Context;

import api.BaseEndPoints;
import app.files.data.FileDataSource;
import app.network.api.RequestBuilder;
import app.settings.data.ShareRepository;

public final class CoreFactory implements dagger.internal.Factory {

    /**
     * Each field is set once, in the constructor, and never reassigned. None is checked for null,
     * so a null supplier shows up only later, as a NullPointerException inside get().
     */
    public final u0.a.a<Context> context;
    public final u0.a.a<RequestBuilder> connectivity;
    public final u0.a.a<MediaItemRepository> prefs;
    public final u0.a.a<FileDataSource> settings;
    public final u0.a.a<MediaDataSource> repository;
    public final u0.a.a<MediaItemMapper> cache;
    public final u0.a.a<MediaCountProvider> logger;
    public final u0.a.a<AuthDataSourceFactory> analytics;
    public final u0.a.a<BaseEndPoints> clock;
    public final u0.a.a<ShareRepository> resolver;

    public CoreFactory(u0.a.a<Context> context, u0.a.a<RequestBuilder> connectivity, u0.a.a<MediaItemRepository> prefs,
                       u0.a.a<FileDataSource> settings, u0.a.a<MediaDataSource> repository, u0.a.a<MediaItemMapper> cache,
                       u0.a.a<MediaCountProvider> logger, u0.a.a<AuthDataSourceFactory> analytics, u0.a.a<BaseEndPoints> clock,
                       u0.a.a<ShareRepository> resolver) {
        this.context = context;
        this.connectivity = connectivity;
        this.prefs = prefs;
        this.settings = settings;
        this.repository = repository;
        this.cache = cache;
        this.logger = logger;
        this.analytics = analytics;
        this.clock = clock;
        this.resolver = resolver;
    }

    @Override
    public Object get() {
        // The arguments are resolved left to right, in the order MediaRepository's constructor
        // takes them. The declared return type is Object, so a caller must cast the result to use
        // it as a MediaRepository.
        return new MediaRepository(
                context.get(),
                connectivity.get(),
                prefs.get(),
                settings.get(),
                repository.get(),
                cache.get(),
                logger.get(),
                analytics.get(),
                clock.get(),
                resolver.get());
    }
}
