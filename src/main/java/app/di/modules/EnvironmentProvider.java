/*
 * Chooses which BaseEndPoints implementation backs the network layer, making a new object on each
 * call. Release builds get ProductionEndPoints. Other builds read a saved environment name from
 * shared preferences and map it to production, dev or staging endpoints.
 */
package app.di.modules;

import android.content.Context;

import api.BaseEndPoints;
import app.core.api.DevEndPoints;
import api.ProductionEndPoints;
import api.StagingEndPoints;
import ru.telvolin.twomem.BuildConfig;

public final class EnvironmentProvider implements dagger.internal.Factory<BaseEndPoints> {
  public final ApiModule module;

  public final u0.a.a<Context> contextProvider;

  public EnvironmentProvider(ApiModule module,
      u0.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseEndPoints get() {
    ApiModule module = this.module;
    Context context = contextProvider.get();
    if (module == null) {
      throw null;
    }
    if (context == null) {
      throw new NullPointerException("context");
    }
    BaseEndPoints baseEndPoints;
    // Release builds always use the production endpoints.
    if (BuildConfig.BUILD_TYPE.equalsIgnoreCase("release")) {
      baseEndPoints = new ProductionEndPoints();
    } else {
      // "config" is opened with mode 0, which is private to the app. When no "backendEnvironment"
      // value has been saved, the default "stage" applies.
      String environment = context.getSharedPreferences("config", 0).getString("backendEnvironment", "stage");
      if ("prod".equals(environment)) {
        baseEndPoints = new ProductionEndPoints();
      } else if ("dev".equals(environment)) {
        baseEndPoints = new DevEndPoints();
      } else {
        // Any other stored string, such as "stage" or an unknown name, selects staging.
        baseEndPoints = new StagingEndPoints();
      }
    }
    return baseEndPoints;
  }
}
