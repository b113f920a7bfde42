/*
 * Builds a FilesUploadValidator from a ResourcesProvider and a ContentResolver, and reads neither
 * provider until get() runs.
 */
package app.di.factories;

import android.content.ContentResolver;
import app.di.providers.ResourcesProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContentObserverFactory implements Factory {

    public final Provider<ResourcesProvider> localDatabase;
    public final Provider<ContentResolver> contentResolver;

    public ContentObserverFactory(
        Provider<ResourcesProvider> localDatabase,
        Provider<ContentResolver> contentResolver
    ) {
        this.localDatabase = localDatabase;
        this.contentResolver = contentResolver;
    }

    @Override
    public Object get() {
        // The argument order must match the FilesUploadValidator constructor. The field named
        // localDatabase supplies the ResourcesProvider. MainScreenFactory receives this validator
        // type through its fileSyncer field.
        return new FilesUploadValidator(
            this.localDatabase.get(),
            this.contentResolver.get()
        );
    }
}
