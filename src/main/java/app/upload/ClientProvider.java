/*
 * Assembles an UploadInfoTracker from an Uploader, a ContactsRepository and a
 * NavigationInfoProvider, read from the stored handles in that constructor order.
 */
package app.upload;

import app.contacts.factory.dao.ContactsRepository;
import app.navigation.NavigationInfoProvider;

public final class ClientProvider implements dagger.internal.Factory {
    public final u0.a.a<Uploader> uploaderProvider;
    public final u0.a.a<ContactsRepository> clientProvider;
    public final u0.a.a<NavigationInfoProvider> fileSourceProvider;

    public ClientProvider(u0.a.a<Uploader> uploaderProvider, u0.a.a<ContactsRepository> clientProvider, u0.a.a<NavigationInfoProvider> fileSourceProvider) {
        this.uploaderProvider = uploaderProvider;
        this.clientProvider = clientProvider;
        this.fileSourceProvider = fileSourceProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached, so two get() calls yield two trackers, each holding whatever the
        // handles returned at that moment.
        return new UploadInfoTracker(this.uploaderProvider.get(), this.clientProvider.get(), this.fileSourceProvider.get());
    }
}
