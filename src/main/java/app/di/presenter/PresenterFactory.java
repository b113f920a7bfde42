/*
 * Dagger factory that builds a GetStartFlowUseCase from four injected dependencies. The
 * constructor only stores the four u0.a.a handles, and nothing is resolved until get() runs. get()
 * then calls get() on each handle and passes the results in this order: AuthRepository,
 * SecurityManager, UserRepository, NavigationInfoBuilder.
 */
package app.di.presenter;

import app.navigation.NavigationInfoBuilder;
import app.data.SecurityManager;
import app.feature.user.dao.AuthRepository;
import app.feature.user.dao.UserRepository;

public final class PresenterFactory implements dagger.internal.Factory {
    public final u0.a.a<AuthRepository> hostProvider;
    public final u0.a.a<NavigationInfoBuilder> holderProvider;
    public final u0.a.a<SecurityManager> repositoryProvider;
    public final u0.a.a<UserRepository> useCaseProvider;
    
    /**
     * Parameter order follows the argument order used in get(), not the order the fields are
     * declared in.
     */
    public PresenterFactory(final u0.a.a<AuthRepository> hostProvider, final u0.a.a<SecurityManager> repositoryProvider, final u0.a.a<UserRepository> useCaseProvider, final u0.a.a<NavigationInfoBuilder> holderProvider) {
        super();
        this.hostProvider = hostProvider;
        this.repositoryProvider = repositoryProvider;
        this.useCaseProvider = useCaseProvider;
        this.holderProvider = holderProvider;
    }
    
    @Override
    public Object get() {
        // A new GetStartFlowUseCase is made on every call, because this class caches no result.
        return new GetStartFlowUseCase(this.hostProvider.get(), this.repositoryProvider.get(), this.useCaseProvider.get(), this.holderProvider.get());
    }
}
