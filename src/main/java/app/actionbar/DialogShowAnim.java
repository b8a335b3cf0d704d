package app.actionbar;

/**
 * Holder of the dialog show-animation listener ({@link Listener}), the name the popup animations use.
 */
public final class DialogShowAnim {
    private DialogShowAnim() {
    }

    /**
     * Told when a dialog's show animation starts ({@link #onShowStart()}) and when it has completed
     * ({@link #onShowComplete()}).
     */
    public interface Listener {
        void onShowComplete();

        void onShowStart();
    }
}
