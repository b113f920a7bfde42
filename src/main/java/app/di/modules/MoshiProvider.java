/*
 * Configures the app's Moshi instance and builds a new one on every get(). A null RetrofitModule
 * is rejected. Then the list factory, four converters and the reflective Kotlin factory are
 * registered.
 */
package app.di.modules;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import app.json.ListJsonAdapter;
import ru.telvolin.api.converters.BigDecimalConverter;
import ru.telvolin.api.converters.JsonDateTimeConverter;
import ru.telvolin.api.converters.JsonUriConverter;
import ru.telvolin.api.converters.TypeDiagramConverter;

public final class MoshiProvider implements dagger.internal.Factory<Moshi> {
  public final RetrofitModule module;

  public MoshiProvider(RetrofitModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    if (module == null) {
      throw null;
    }
    Moshi.Builder builder = new Moshi.Builder();
    // Moshi tries factories in the order they are added. ListJsonAdapter.FACTORY therefore gets
    // the first chance at List types, and KotlinJsonAdapterFactory comes last among those added
    // here.
    builder.add(ListJsonAdapter.FACTORY);
    builder.add(new JsonUriConverter());
    builder.add(new JsonDateTimeConverter());
    builder.add(new TypeDiagramConverter());
    builder.add(new BigDecimalConverter());
    // Kotlin classes are read through kotlin-reflect (the original build generated their adapters)
    builder.add(new KotlinJsonAdapterFactory());
    Moshi moshi = builder.build();
    return moshi;
  }
}
