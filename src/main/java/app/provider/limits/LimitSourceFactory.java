/*
 * Supplies a new TariffItemFactory on each get() call, built from a ResourcesProvider and a
 * SpannableFormatter taken from the two stored u0.a.a holders.
 */
package app.provider.limits;

import app.di.providers.ResourcesProvider;
import app.di.providers.SpannableFormatter;

public final class LimitSourceFactory implements dagger.internal.Factory {
    public final u0.a.a<ResourcesProvider> resourcesProvider;
    public final u0.a.a<SpannableFormatter> textFormatter;

    public LimitSourceFactory(u0.a.a<ResourcesProvider> resourcesProvider, u0.a.a<SpannableFormatter> textFormatter) {
        this.resourcesProvider = resourcesProvider;
        this.textFormatter = textFormatter;
    }

    @Override
    public Object get() {
        // The argument order must match TariffItemFactory's constructor: resources first, then the
        // formatter.
        return new TariffItemFactory(this.resourcesProvider.get(), this.textFormatter.get());
    }
}
