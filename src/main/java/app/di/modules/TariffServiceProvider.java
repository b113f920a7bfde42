/*
 * Provides a TariffApi2 built from the injected BaseEndPoints and a TariffApi created by the
 * injected Retrofit instance. A null module or input ends the call with a NullPointerException;
 * otherwise a new TariffApi2 is returned each time.
 */
package app.di.modules;

import api.BaseEndPoints;
import app.network.api.TariffApi;
import app.network.api.TariffApi2;
import dagger.internal.Preconditions;

public final class TariffServiceProvider implements dagger.internal.Factory {
  public final ApiModule module;

  public final u0.a.a<retrofit2.Retrofit> retrofitProvider;

  public final u0.a.a<BaseEndPoints> baseEndPointsProvider;

  public TariffServiceProvider(ApiModule module,
      u0.a.a<retrofit2.Retrofit> retrofitProvider,
      u0.a.a<BaseEndPoints> baseEndPointsProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.baseEndPointsProvider = baseEndPointsProvider;
  }

  @Override
  public Object get() {
    ApiModule module = this.module;
    retrofit2.Retrofit retrofit = retrofitProvider.get();
    BaseEndPoints baseEndPoints = baseEndPointsProvider.get();
    if (module == null) {
      throw null;
    }
    if (retrofit == null) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "retrofit");
      throw null;
    }
    if (baseEndPoints == null) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "baseEndPoints");
      throw null;
    }
    TariffApi tariffApi = (TariffApi) retrofit.create(TariffApi.class);
    // The local variable shares its name with its class. In the expressions that follow, Java
    // resolves TariffApi2 to the variable, not the type.
    TariffApi2 TariffApi2 = new TariffApi2(baseEndPoints, tariffApi);
    Preconditions.checkNotNull(TariffApi2, "Cannot return null from a non-@Nullable @Provides method");
    return TariffApi2;
  }
}
