package anim.core.listener;

/**
 * Hears one transition: when it begins and when it completes; toTag is the target of the state.
 */
public class SimpleListener {
    public void onBegin(Object toTag) {
    }

    public void onComplete(Object toTag) {
    }
}
