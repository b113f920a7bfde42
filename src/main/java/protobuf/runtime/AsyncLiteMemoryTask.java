package protobuf.runtime;

/**
 * Implementation of a {@link Runnable} that creates one memory gauge metric and stores it inside
 * the collector's metrics queue.
 */
public final class AsyncLiteMemoryTask implements Runnable {

  /** Reference to the {@link MemoryCollector} that initiated the metric gathering. */
  public final MemoryCollector owner;

  public final MemoryContext request;

  @Override
  public final void run() {
    MemoryCollector memoryMetricCollector = this.owner;
    GaugeMetric gaugeMetric = memoryMetricCollector.createGaugeMetric(this.request);

    if (gaugeMetric != null) {
      memoryMetricCollector.metricsQueue.add(gaugeMetric);
    }
  }

  public AsyncLiteMemoryTask(MemoryCollector ownerProvider, MemoryContext requestProvider) {
    this.owner = ownerProvider;
    this.request = requestProvider;
  }
}
