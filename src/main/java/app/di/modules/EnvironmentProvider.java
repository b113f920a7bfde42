package app.di.modules;

import android.content.Context;

import api.BaseEndPoints;
import app.core.api.DevEndPoints;
import api.ProductionEndPoints;
import api.StagingEndPoints;
import p0.f.a.d.i.g.s0_2;

public final class EnvironmentProvider implements q0.a.c {
  public final ApiModule module;

  public final u0.a.a<Context> contextProvider;

  public EnvironmentProvider(ApiModule module,
      u0.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    ApiModule module = this.module;
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    if (context == null) {
      x.v.c.h.a("context");
      throw null;
    }
    BaseEndPoints baseEndPoints;
    // Release builds always use the production endpoints.
    if (x.z.r.a((CharSequence) "release", (CharSequence) "release", true)) {
      baseEndPoints = new ProductionEndPoints();
    } else {
      String environment = context.getSharedPreferences("config", 0).getString("backendEnvironment", "stage");
      if ("prod".equals(environment)) {
        baseEndPoints = new ProductionEndPoints();
      } else if ("dev".equals(environment)) {
        baseEndPoints = new DevEndPoints();
      } else {
        baseEndPoints = new StagingEndPoints();
      }
    }
    s0_2.c(baseEndPoints, "Cannot return null from a non-@Nullable @Provides method");
    return baseEndPoints;
  }
}
