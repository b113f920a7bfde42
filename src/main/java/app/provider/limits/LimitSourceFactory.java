package app.provider.limits;

import app.di.providers.ResourcesProvider;
import app.di.providers.TextFormatter;

public final class LimitSourceFactory implements q0.a.c {
    public final u0.a.a<ResourcesProvider> resourcesProvider;
    public final u0.a.a<TextFormatter> textFormatter;

    public LimitSourceFactory(u0.a.a<ResourcesProvider> resourcesProvider, u0.a.a<TextFormatter> textFormatter) {
        this.resourcesProvider = resourcesProvider;
        this.textFormatter = textFormatter;
    }

    @Override
    public Object get() {
        return new TariffItemFactory(this.resourcesProvider.get(), this.textFormatter.get());
    }
}
