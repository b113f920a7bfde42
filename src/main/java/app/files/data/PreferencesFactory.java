/*
 * Builds a BatchOwner from six dependencies: FileEndpoints, FileDataSource, ShareRepository,
 * TransactionRunner, FileRowMapper and SharedPreferences. Each provider is read once per get(), so
 * every call returns a separate BatchOwner that shares whatever instances those providers hand
 * out.
 */
package app.files.data;

import android.content.SharedPreferences;
import app.network.api.FileEndpoints;
import app.cache.di.TransactionRunner;
import app.settings.data.ShareRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferencesFactory implements Factory {

    public final Provider<FileEndpoints> preferenceStore;
    public final Provider<FileDataSource> pathResolver;
    public final Provider<ShareRepository> taskRunner;
    public final Provider<TransactionRunner> cryptoHelper;
    public final Provider<FileRowMapper> cacheStore;
    public final Provider<SharedPreferences> sharedPreferences;

    public PreferencesFactory(
        Provider<FileEndpoints> preferenceStore,
        Provider<FileDataSource> pathResolver,
        Provider<ShareRepository> taskRunner,
        Provider<TransactionRunner> cryptoHelper,
        Provider<FileRowMapper> cacheStore,
        Provider<SharedPreferences> sharedPreferences
    ) {
        this.preferenceStore = preferenceStore;
        this.pathResolver = pathResolver;
        this.taskRunner = taskRunner;
        this.cryptoHelper = cryptoHelper;
        this.cacheStore = cacheStore;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Object get() {
        // Keep this argument order aligned with the BatchOwner constructor by type. Names such as
        // preferenceStore and cryptoHelper hold FileEndpoints and TransactionRunner, and do not
        // describe those types.
        return new BatchOwner(
            this.preferenceStore.get(),
            this.pathResolver.get(),
            this.taskRunner.get(),
            this.cryptoHelper.get(),
            this.cacheStore.get(),
            this.sharedPreferences.get()
        );
    }
}
