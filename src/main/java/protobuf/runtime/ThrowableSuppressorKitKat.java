package protobuf.runtime;

/** An implementation of {@link ThrowableSuppressor} which delegates to {@link Throwable#addSuppressed}. */
public final class ThrowableSuppressorKitKat extends ThrowableSuppressor {

  @Override
  public final void addSuppressed(Throwable parent, Throwable suppressed) {
    parent.addSuppressed(suppressed);
  }
}
