package app.provider.cache;

import api.NetworkStatusProvider;

import o0.b0.u;

public final class ServiceFactory implements q0.a.c {
    public final u0.a.a<NetworkStatusProvider> clientProvider;
    public final u0.a.a<u> dispatcherProvider;

    public ServiceFactory(u0.a.a<NetworkStatusProvider> clientProvider, u0.a.a<u> dispatcherProvider) {
        this.clientProvider = clientProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public Object get() {
        return new SyncManager(this.clientProvider.get(), this.dispatcherProvider.get());
    }
}
