package app.di.modules;

import p0.f.a.d.i.g.s0_2;
import p0.j.a.d0;

import app.json.ListJsonAdapter;
import ru.telvolin.api.converters.BigDecimalConverter;
import ru.telvolin.api.converters.JsonDateTimeConverter;
import ru.telvolin.api.converters.JsonUriConverter;
import ru.telvolin.api.converters.TypeDiagramConverter;

public final class MoshiProvider implements q0.a.c {
  public final RetrofitModule module;

  public MoshiProvider(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    if (module == null) {
      throw null;
    }
    d0.a builder = new d0.a();
    builder.a_4.add(ListJsonAdapter.FACTORY);
    builder.a(new JsonUriConverter());
    builder.a(new JsonDateTimeConverter());
    builder.a(new TypeDiagramConverter());
    builder.a(new BigDecimalConverter());
    d0 moshi = new d0(builder);
    x.v.c.h.a(moshi, "Moshi.Builder()\n        …erter())\n        .build()");
    s0_2.c(moshi, "Cannot return null from a non-@Nullable @Provides method");
    return moshi;
  }
}
