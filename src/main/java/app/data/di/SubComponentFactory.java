/*
 * Each get() fetches a SecurityManager from the held source and returns a new PinRetryTimer built
 * around it.
 */
package app.data.di;

import app.data.SecurityManager;

public final class SubComponentFactory implements dagger.internal.Factory {
    public final u0.a.a<SecurityManager> manageActivationProvider;

    public SubComponentFactory(u0.a.a<SecurityManager> provider) {
        this.manageActivationProvider = provider;
    }

    @Override
    public Object get() {
        SecurityManager manageActivation = this.manageActivationProvider.get();
        return new PinRetryTimer(manageActivation);
    }
}
