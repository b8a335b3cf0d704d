package anim.core.transition;

import java.util.ArrayList;
import java.util.List;

import anim.core.listener.SimpleListener;

/**
 * How a state change runs: after what delay, and who hears its begin and end.
 */
public class Transition {
    private final List<SimpleListener> listeners = new ArrayList<>();
    private long delay;

    public Transition addListener(SimpleListener listener) {
        listeners.add(listener);
        return this;
    }

    public Transition setDelay(long delay) {
        this.delay = delay;
        return this;
    }

    public long getDelay() {
        return delay;
    }

    public List<SimpleListener> getListeners() {
        return listeners;
    }
}
