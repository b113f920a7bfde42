package app.curtain;

import dagger.internal.Factory;

public final class FeatureFactory implements Factory<CurtainHolder> {
  public static final FeatureFactory INSTANCE = new FeatureFactory();

  @Override
  public CurtainHolder get() {
    return new CurtainHolder();
  }
}
