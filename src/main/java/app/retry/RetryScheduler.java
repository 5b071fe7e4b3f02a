/*
 * Bundles an executor, a listener and numeric delay settings with mutable scheduling state. The
 * constructor stores the six settings as given, with no range checks, so callers must supply
 * sensible values such as maxDelay at least initialDelay.
 */
package app.retry;

import app.listener.RetryListener;

import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class RetryScheduler {
    public final ScheduledExecutorService executor;
    public final RetryListener listener;
    public final long initialDelay;
    public final long maxDelay;
    public final double multiplier;
    public final double jitter;
    /**
     * Starts at 0, not at initialDelay, because the constructor never assigns it.
     */
    public long currentDelay;
    /**
     * Null until a task is scheduled.
     */
    public ScheduledFuture scheduledTask;
    public final Random random = new Random();
    public boolean enabled = true;

    public RetryScheduler(
            ScheduledExecutorService executor,
            RetryListener listener,
            long initialDelay,
            long maxDelay,
            double multiplier,
            double jitter) {
        this.executor = executor;
        this.listener = listener;
        this.initialDelay = initialDelay;
        this.maxDelay = maxDelay;
        this.multiplier = multiplier;
        this.jitter = jitter;
    }
}
