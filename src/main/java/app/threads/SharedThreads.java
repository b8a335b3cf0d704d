/*
 * Hands out Loopers of named background HandlerThreads shared by reference count: the first
 * acquire of a name starts a thread, later acquires raise the count, and each release lowers it,
 * quitting the thread and removing it from the map at zero. Both methods synchronize on the class
 * to guard the shared map, so acquire and release calls must be paired.
 */
package app.threads;

import android.os.HandlerThread;
import android.os.Looper;
import android.util.ArrayMap;

import java.util.Map;

public class SharedThreads {

    public final static String DEFAULT_NAME = "common_work";

    private static final Map<String, SharedThread> threads = new ArrayMap<String, SharedThread>();

    private SharedThreads() {

    }

    /**
     * 根据名称获取 Looper.
     *
     * @param name thread name
     * @return Looper of thread
     */
    public synchronized static Looper acquire(String name) {
        SharedThread sharedThread = threads.get(name);
        if (sharedThread == null) {
            sharedThread = new SharedThread(name);
            threads.put(name, sharedThread);
        } else {
            sharedThread.refCount++;
        }
        return sharedThread.thread.getLooper();
    }

    /**
     * 释放之前申请的线程.
     *
     * @param name thread name
     */
    public synchronized static void release(String name) {
        final SharedThread sharedThread = threads.get(name);
        // Releasing an unknown or already removed name does nothing.
        if (sharedThread != null && --sharedThread.refCount == 0) {
            threads.remove(name);
            sharedThread.thread.quitSafely();
        }
    }

    public static class SharedThread {
        public final HandlerThread thread;
        /**
         * Starts at 1 because a SharedThread is only built by the first acquire, which counts as
         * one reference.
         */
        public int refCount = 1;

        public SharedThread(String name) {
            thread = new HandlerThread(name);
            thread.start();
        }
    }
}
