/*
 * Builds a new ScreenEventLogger on each get() call, handing it whatever AnalyticsManager the
 * injected provider supplies at that moment.
 */
package analytics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LimitsPresenterFactory implements Factory<ScreenEventLogger> {
  public final Provider<AnalyticsManager> analyticsManagerProvider;

  public LimitsPresenterFactory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public ScreenEventLogger get() {
    return new ScreenEventLogger(analyticsManagerProvider.get());
  }
}
