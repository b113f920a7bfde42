package app.di.modules;

import api.BaseEndPoints;
import app.network.api.SharingApi;
import app.core.api.services.SharingEndpoints;
import p0.f.a.d.i.g.s0_2;

public final class ReportServiceProvider implements q0.a.c {
  public final ApiModule module;

  public final u0.a.a<a1.x_2> retrofitProvider;

  public final u0.a.a<BaseEndPoints> baseEndPointsProvider;

  public ReportServiceProvider(ApiModule module,
      u0.a.a<a1.x_2> retrofitProvider,
      u0.a.a<BaseEndPoints> baseEndPointsProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.baseEndPointsProvider = baseEndPointsProvider;
  }

  @Override
  public Object get() {
    ApiModule module = this.module;
    a1.x_2 retrofit = retrofitProvider.get();
    BaseEndPoints baseEndPoints = baseEndPointsProvider.get();
    if (module == null) {
      throw null;
    }
    if (retrofit == null) {
      x.v.c.h.a("retrofit");
      throw null;
    }
    if (baseEndPoints == null) {
      x.v.c.h.a("baseEndPoints");
      throw null;
    }
    SharingApi sharingApi = (SharingApi) retrofit.a(SharingApi.class);
    SharingEndpoints reportEndpoints = new SharingEndpoints(baseEndPoints, sharingApi);
    s0_2.c(reportEndpoints, "Cannot return null from a non-@Nullable @Provides method");
    return reportEndpoints;
  }
}
