/*
 * Runs one Runnable repeatedly on a private single-thread daemon executor. Each period is measured
 * in seconds from the end of one run to the start of the next. start replaces any running
 * schedule, and stop interrupts and discards it.
 */
package app.device;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PeriodicTask {

    private String threadName;
    private Runnable task;
    private ScheduledExecutorService executor;

    public PeriodicTask(String threadName, Runnable task) {
        this.threadName = threadName;
        this.task = task;
    }

    public void start(int initialDelay, int period) {
        stop();
        executor = new ScheduledThreadPoolExecutor(1, new BasicThreadFactory.Builder().namingPattern(threadName).daemon(true).build());
        executor.scheduleWithFixedDelay(task, initialDelay, period, TimeUnit.SECONDS);
    }

    public void stop() {
        if(executor != null) {
            executor.shutdownNow();
        }
        executor = null;

    }
}
