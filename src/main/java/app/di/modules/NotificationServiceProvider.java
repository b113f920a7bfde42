/*
 * Wires the notification service. get() obtains Retrofit and BaseEndPoints from the injected
 * sources and rejects nulls with a NullPointerException. It then has Retrofit create a
 * NotificationApi and returns it wrapped, with the endpoints, in a new UserApi.
 */
package app.di.modules;

import api.BaseEndPoints;
import app.network.api.NotificationApi;
import app.network.api.UserApi;
import dagger.internal.Preconditions;

public final class NotificationServiceProvider implements dagger.internal.Factory {
  public final ApiModule module;

  public final u0.a.a<retrofit2.Retrofit> retrofitProvider;

  public final u0.a.a<BaseEndPoints> baseEndPointsProvider;

  public NotificationServiceProvider(ApiModule module,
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
    // Retrofit builds a dynamic proxy for the interface, so every UserApi this factory returns
    // comes with its own NotificationApi.
    NotificationApi notificationApi = (NotificationApi) retrofit.create(NotificationApi.class);
    UserApi userApi = new UserApi(baseEndPoints, notificationApi);
    // Preconditions.checkNotNull throws a NullPointerException with this message if it is given
    // null.
    Preconditions.checkNotNull(userApi, "Cannot return null from a non-@Nullable @Provides method");
    return userApi;
  }
}
