/*
 * Creates a new SelectionJsonConfig on every get() call, handing it the Moshi instance that the
 * injected holder returns at that moment.
 */
package app.cache.factory;

import com.squareup.moshi.Moshi;

public final class ConverterFactory implements dagger.internal.Factory {
    public final u0.a.a<Moshi> converter;

    public ConverterFactory(u0.a.a<Moshi> converterProvider) {
        this.converter = converterProvider;
    }

    @Override
    public Object get() {
        return new SelectionJsonConfig(this.converter.get());
    }
}
