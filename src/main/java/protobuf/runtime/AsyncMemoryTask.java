package protobuf.runtime;

/** Takes one sample from the collector and queues it there. */
public final class AsyncMemoryTask implements Runnable {

  /** The collector that takes and stores the sample. */
  public final GaugeSampleCollector owner;

  /** The time reference for the sample. */
  public final MemoryContext request;

  @Override
  public final void run() {
    GaugeSampleCollector jvmMemorySampler = owner;
    MemoryContext request = this.request;

    GaugeSample memorySample = jvmMemorySampler.collectSample(request);
    if (memorySample != null) {
      jvmMemorySampler.samples.add(memorySample);
    }
  }

  public AsyncMemoryTask(GaugeSampleCollector jvmMemorySampler, MemoryContext request) {
    this.owner = jvmMemorySampler;
    this.request = request;
  }
}
