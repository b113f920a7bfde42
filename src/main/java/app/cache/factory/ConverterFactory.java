package app.cache.factory;

import p0.j.a.d0;

public final class ConverterFactory implements q0.a.c {
    public final u0.a.a<d0> converter;

    public ConverterFactory(u0.a.a<d0> converterProvider) {
        this.converter = converterProvider;
    }

    @Override
    public Object get() {
        return new SelectionJsonConfig(this.converter.get());
    }
}
