/*
 * Starts a PeriodicTask with a start delay of 0 and a period of 1, then waits until its action has
 * run twice. It then stops the task and checks that the run count stays the same over the next 1.5
 * seconds.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PeriodicTaskTest {
    @Test
    public void runsEveryPeriodUntilStopped() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch twice = new CountDownLatch(2);
        PeriodicTask task = new PeriodicTask("periodic_test", () -> {
            runs.incrementAndGet();
            twice.countDown();
        });

        task.start(0, 1);
        assertTrue(twice.await(5, TimeUnit.SECONDS));
        task.stop();
        int stoppedAt = runs.get();
        Thread.sleep(1500);

        assertEquals(stoppedAt, runs.get());
    }
}
