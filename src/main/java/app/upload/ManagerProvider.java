/*
 * Creates an Uploader on each get() from seven dependencies read through the stored handles, in
 * the order the Uploader constructor expects. Two different UploadRepository classes are involved,
 * one from app.service.wrapper and one from this package, and both are passed in.
 */
package app.upload;

import app.di.providers.BaseSchedulerExecutor;
import app.cache.di.TransactionRunner;
import app.contacts.sync.UploadContactsUseCase;
import app.service.wrapper.UploadItemMapper;
import analytics.ScreenEventLogger;

public final class ManagerProvider implements q0.a.c {
    public final u0.a.a<BaseSchedulerExecutor> deviceProvider;
    /**
     * Written fully qualified because this package has its own UploadRepository, held by
     * repositoryProvider. The two are distinct types, so each field must keep its own
     * qualification.
     */
    public final u0.a.a<app.service.wrapper.UploadRepository> syncProvider;
    public final u0.a.a<TransactionRunner> dataProvider;
    public final u0.a.a<UploadRepository> repositoryProvider;
    public final u0.a.a<UploadContactsUseCase> policyProvider;
    public final u0.a.a<UploadItemMapper> uploadProvider;
    public final u0.a.a<ScreenEventLogger> reporterProvider;

    public ManagerProvider(u0.a.a<BaseSchedulerExecutor> deviceProvider, u0.a.a<app.service.wrapper.UploadRepository> syncProvider, u0.a.a<TransactionRunner> dataProvider, u0.a.a<UploadRepository> repositoryProvider, u0.a.a<UploadContactsUseCase> policyProvider, u0.a.a<UploadItemMapper> uploadProvider, u0.a.a<ScreenEventLogger> reporterProvider) {
        this.deviceProvider = deviceProvider;
        this.syncProvider = syncProvider;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
        this.policyProvider = policyProvider;
        this.uploadProvider = uploadProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public Object get() {
        // The result is the Uploader type that ClientProvider, ActivityProvider and
        // SessionProvider take as a dependency. A new one is created on every call.
        return new Uploader(this.deviceProvider.get(), this.syncProvider.get(), this.dataProvider.get(), this.repositoryProvider.get(), this.policyProvider.get(), this.uploadProvider.get(), this.reporterProvider.get());
    }
}
