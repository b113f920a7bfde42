/*
 * Samples the heap used by this process on one single-thread scheduled executor, either once or
 * repeatedly at a fixed rate, and gathers the results as GaugeMetric messages in a concurrent
 * queue. The scheduling methods are synchronized and only hand tasks to the executor; the one-off
 * task calls createGaugeMetric and queues any non-null result in metricsQueue. A rejected task is
 * logged as a warning rather than thrown.
 */
package protobuf.runtime;

import android.annotation.SuppressLint;
import android.util.Log;

import common.collect.ImmutableJavaUtil;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Samples the used heap memory, once or at a fixed rate, into a queue of metrics. */
public final class MemoryCollector {

    @SuppressLint({"StaticFieldLeak"})
    public static final MemoryCollector instance = new MemoryCollector();

    public final ScheduledExecutorService executor;
    public final ConcurrentLinkedQueue<GaugeMetric> metricsQueue;

    public ScheduledFuture collectionFuture;
    public long collectionIntervalMs;
    public final Runtime runtime;

    public MemoryCollector() {
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        Runtime runtime = Runtime.getRuntime();
        collectionFuture = null;
        // -1 marks that no fixed-rate collection has been started.
        collectionIntervalMs = -1L;
        executor = service;
        metricsQueue = new ConcurrentLinkedQueue<>();
        this.runtime = runtime;
    }

    /**
     * True for zero and every negative value.
     */
    public static boolean isNonPositive(long value) {
        return value <= 0L;
    }

    public final synchronized void startMemoryCollection(long memoryMetricCollectionRateMs, MemoryContext memoryInfo) {
        collectionIntervalMs = memoryMetricCollectionRateMs;
        try {
            // The interval is stored before this attempt, so it changes even if scheduling is
            // rejected; initial delay 0 takes the first sample at once.
            collectionFuture = executor.scheduleAtFixedRate(
                    new ScheduledMemoryTask(this, memoryInfo),
                    0L,
                    memoryMetricCollectionRateMs,
                    TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            // String.valueOf turns a null message into "null", so only an empty message leaves the
            // bare prefix.
            String message = String.valueOf(e.getMessage());
            Log.w("FirebasePerformance",
                    message.length() != 0 ? "Unable to start collecting Memory Metrics: ".concat(message) : new String("Unable to start collecting Memory Metrics: "));
        }
    }

    public final GaugeMetric createGaugeMetric(MemoryContext memoryContext) {
        if (memoryContext == null) {
            return null;
        } else {
            // Sample time in microseconds: a base of 1,000,000 plus 250 elapsed gives 1,000,250.
            long timestampUs = memoryContext.baseTimeUs + memoryContext.elapsedUs();
            GeneratedMessageLite.Builder builder = (GaugeMetric.Builder) GaugeMetric.DEFAULT_INSTANCE.createBuilder();
            // If the builder's instance was already built, it is copied before the write so the
            // built message stays unchanged.
            if (builder.isBuilt) {
                builder.copyOnWriteInternal();
                builder.isBuilt = false;
            }

            GaugeMetric metric = (GaugeMetric) builder.instance;
            // Bit 1 records that timestampUs_ was set; bit 2 below does the same for
            // usedMemoryKb_.
            metric.bitField0_ |= 1;
            metric.timestampUs_ = timestampUs;
            // Used heap is total minus free bytes, converted to kilobytes and saturated to fit an
            // int.
            final int usedMemoryKb = ImmutableJavaUtil.saturatedCast(StorageUnit.BYTES.toKilobytes(runtime.totalMemory() - runtime.freeMemory()));
            if (builder.isBuilt) {
                builder.copyOnWriteInternal();
                builder.isBuilt = false;
            }

            metric = (GaugeMetric) builder.instance;
            metric.bitField0_ |= 2;
            metric.usedMemoryKb_ = usedMemoryKb;
            return (GaugeMetric) builder.buildPartial();
        }
    }

    public final synchronized void collectMemoryMetricOnce(MemoryContext context) {
        try {
            executor.schedule(new AsyncLiteMemoryTask(this, context), 0L, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            String message = String.valueOf(e.getMessage());
            Log.w("FirebasePerformance",
                    message.length() != 0 ? "Unable to collect Memory Metric: ".concat(message) : new String("Unable to collect Memory Metric: "));
        }

    }
}
