/*
 * Hands out one shared queue per name from a static map. Each queue is backed by a started
 * HandlerThread whose Looper runs posted tasks one at a time, in the order they were posted.
 */
package org.ralberel;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/** One worker thread per name; its tasks run there in turn. */
public class NamedTaskQueue {

    private static final Map<String, NamedTaskQueue> QUEUES = new HashMap<>();

    private final Handler handler;

    private NamedTaskQueue(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * The method is synchronized because the map is a plain HashMap. Two callers asking for the
     * same new name therefore get one queue and one thread.
     */
    public static synchronized NamedTaskQueue get(String name) {
        return QUEUES.computeIfAbsent(name, NamedTaskQueue::new);
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void remove(Runnable task) {
        handler.removeCallbacks(task);
    }

    public void clear() {
        handler.removeCallbacksAndMessages(null);
    }
}
